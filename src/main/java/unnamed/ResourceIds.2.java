package unnamed;

// Resource ids of the 0x7f0b resource type, named after their values
public final class ResourceIds {
	/**
	 * Each value equals its name read as hex: 0x7F0B0000 = 2131361792, so 0x7F0B000B = 2131361792
	 * + 11 = 2131361803.
	 */
	public static final int RES_7F0B000B = 2131361803;
	public static final int RES_7F0B000F = 2131361807;
	public static final int RES_7F0B0001 = 2131361793;
	public static final int RES_7F0B0002 = 2131361794;
	public static final int RES_7F0B0004 = 2131361796;
	public static final int RES_7F0B0003 = 2131361795;
	public static final int RES_7F0B0000 = 2131361792;
	public static final int RES_7F0B000C = 2131361804;
	public static final int RES_7F0B000D = 2131361805;
	public static final int RES_7F0B0007 = 2131361799;
	public static final int RES_7F0B0006 = 2131361798;
	public static final int RES_7F0B0005 = 2131361797;
	public static final int RES_7F0B000A = 2131361802;
	public static final int RES_7F0B0009 = 2131361801;
	public static final int RES_7F0B0008 = 2131361800;
	public static final int RES_7F0B000E = 2131361806;
}
