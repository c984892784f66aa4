package unnamed;

/**
 * Which params take part in the signature, and the cleaning of a title put between #...# in a
 * share text.
 */
public class ParamFilter {

	public static boolean accept(String key, String value) {
		return !"sign".equals(key) && value != null && value.length() > 0;
	}

	/** Strips HTML tags and '#'. */
	public static String filter(String text) {
		return text.replaceAll("<[^>]*>", "").replace("#", "");
	}
}
