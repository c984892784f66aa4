package com.ixrivan.io;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that can read itself whole.
 */
public class Input extends FilterInputStream {

	public Input(InputStream in) {
		super(in);
	}

	/** Reads to the end of the stream. */
	public byte[] readAll() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
