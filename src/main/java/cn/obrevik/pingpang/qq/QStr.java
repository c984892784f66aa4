/*
 * Percent-encoding for OAuth signing, built on URLEncoder.
 */
package cn.obrevik.pingpang.qq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QStr {
	/** RFC 3986 percent-encoding of the UTF-8 bytes. */
	public static String encode(String s) {
		try {
			// URLEncoder turns "a b*~" into "a+b*%7E", and the three replacements give
			// "a%20b%2A~".
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
