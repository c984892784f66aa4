/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 */
package com.weibo.net;

public class AccessToken {
	private final String token;
	private long expiresIn;

	public AccessToken(String token, String secret) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	@Override
	public String toString() {
		return "AccessToken[expiresIn=" + expiresIn + "]";
	}
}
