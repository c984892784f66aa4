/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 */
package com.weibo.net;

/** Signs requests the OAuth2 way: header "Authorization: OAuth2 <token>". */
public class Oauth2AccessTokenHeader {
	String getAuthorization(AccessToken token) {
		return "OAuth2 " + token.getToken();
	}
}
