package unnamed;

/**
 * The feedback form's contact check: an e-mail address or a telephone number.
 */
public class InputPatterns {
	public static final String emailPattern = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
	public static final String phonePattern = "(\\+?86)?1\\d{10}|0\\d{2,3}-?\\d{7,8}";
}
