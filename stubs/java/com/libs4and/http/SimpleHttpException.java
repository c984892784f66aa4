// Replacement of the outside library libs4and (com.libs4and.http.SimpleHttpException): no registry serves it.
package com.libs4and.http;

/** An HTTP answer other than success. */
public class SimpleHttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public SimpleHttpException(int statusCode, String message) {
		super(message);
	}
}
