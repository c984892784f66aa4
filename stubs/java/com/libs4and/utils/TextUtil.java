// Replacement of the outside library libs4and (com.libs4and.utils.TextUtil): no registry serves it.
package com.libs4and.utils;

public class TextUtil {

	/** The first max characters plus suffix when text is longer than max; null stays null. */
	public static String truncate2(String text, int max, String suffix) {
		if (text == null || text.length() <= max) {
			return text;
		}
		return text.substring(0, max) + suffix;
	}
}
