package com.cyvino.taobao.demo.m1.thirdparty;

/**
 * A third-party call that failed.
 */
public class ApiException extends Exception {
	private static final long serialVersionUID = 1L;

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
