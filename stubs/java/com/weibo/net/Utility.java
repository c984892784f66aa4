/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 */
package com.weibo.net;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Utility {
	static Oauth2AccessTokenHeader authorization;

	public static void setAuthorization(Oauth2AccessTokenHeader header) {
		authorization = header;
	}

	/** The query and the #fragment parameters of a URL, decoded, in one bundle. */
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int hash = url.indexOf('#');
		int query = url.indexOf('?');
		if (query >= 0 && (hash < 0 || query < hash)) {
			decode(url.substring(query + 1, hash < 0 ? url.length() : hash), values);
		}
		if (hash >= 0) {
			decode(url.substring(hash + 1), values);
		}
		return values;
	}

	private static void decode(String s, Bundle values) {
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					values.putString(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
