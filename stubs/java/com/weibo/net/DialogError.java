/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 */
package com.weibo.net;

/** A page of the sign-in dialog that failed to load. */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
