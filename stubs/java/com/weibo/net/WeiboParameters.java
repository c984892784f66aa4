/*
 * Stand-in for the Sina Weibo Android SDK v1 (package com.weibo.net), which no registry serves.
 * Its server is the loopback stand-in at System property app.provider.server (path weibo/).
 */
package com.weibo.net;

import java.util.LinkedHashMap;

/** Request parameters, in the order added. */
public class WeiboParameters extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;

	public void add(String key, String value) {
		put(key, value);
	}
}
