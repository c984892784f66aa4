package com.ixrivan.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * A POST request whose body is what was last written to getOutput(); retry sends the same body.
 */
public class HttpPostTask extends HttpTask {

	private ByteArrayOutputStream body = new ByteArrayOutputStream();

	protected HttpPostTask(String url, HttpListener listener) {
		super(url, listener);
	}

	/** A new, empty body for the next execute. */
	public OutputStream getOutput() {
		body = new ByteArrayOutputStream();
		return body;
	}

	@Override
	protected void send(HttpURLConnection connection) throws IOException {
		byte[] bytes = body.toByteArray();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = connection.getOutputStream();
		out.write(bytes);
		out.close();
	}
}
