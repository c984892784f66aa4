package com.ixrivan.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that can copy an Input into itself.
 */
public class Output extends BufferedOutputStream {

	public Output(OutputStream out) {
		super(out);
	}

	/** Copies the input to its end; the input stays open. */
	public void writeInputStream(Input input) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = input.read(buffer)) != -1) {
			write(buffer, 0, n);
		}
	}
}
