/*
 * Helpers for OAuth signing: random nonce strings drawn from SecureRandom, and HMAC-SHA1
 * signatures encoded through Base64Encoder.
 */
package cn.obrevik.pingpang.qq;

import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final SecureRandom RANDOM = new SecureRandom();

	/** A nonce of letters and digits. */
	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 letters and digits, using nextInt(62).
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/** Base64 of the HMAC-SHA1 of base under key ("consumer secret&token secret"). */
	public static String getSignature(String base, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			// The 20-byte HMAC-SHA1 digest becomes a 28-character Base64 string, padding included.
			return new String(Base64Encoder.encode(mac.doFinal(base.getBytes("UTF-8"))));
		} catch (Exception e) {
			// Every failure is rethrown unchecked, so callers handle no checked exception.
			throw new RuntimeException(e);
		}
	}
}
