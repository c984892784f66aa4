/*
 * Base64 helper that wraps Android's Base64 in NO_WRAP mode, so output has no line breaks.
 */
package cn.obrevik.pingpang.qq;

import android.util.Base64;

public class Base64Encoder {
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
