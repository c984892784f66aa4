// Replacement of the outside library libs4and (com.libs4and.http.SimpleHttpException): no registry serves it.
package com.libs4and.http;

/** An HTTP answer other than success: the status code and a message. */
public class SimpleHttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public SimpleHttpException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
