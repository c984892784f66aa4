/*
 * Exposes one fixed resource id value as a public static constant.
 */
package unnamed;

public final class Type09Ids {
	public static final int resourceId = 0x7f090000;
}
