/*
 * Holds int constants for two contiguous blocks of resource ids: 68 color ids, COLOR_0 to
 * COLOR_67, and 16 ids named RES_7F0B0000 to RES_7F0B000F. Nothing computes them; each is a
 * literal. Being compile-time constants, they are inlined into any class that reads them, so such
 * a class keeps an old value until it is rebuilt.
 */
package unnamed;

/**
 * Color resource ids, and the ids of resource type 0x7f0a.
 */
public final class ColorIds {
	
	/**
	 * Each COLOR_n equals 2131099648 plus n. For example, COLOR_35 is 2131099648 + 35 =
	 * 2131099683. The constants are not declared in numeric order, so look them up by name.
	 */
	public static final int COLOR_35 = 2131099683;
	
	/**
	 * 2131099648 + 36 = 2131099684, one above COLOR_35.
	 */
	public static final int COLOR_36 = 2131099684;
	
	public static final int COLOR_13 = 2131099661;
	
	public static final int COLOR_14 = 2131099662;
	
	public static final int COLOR_24 = 2131099672;
	
	public static final int COLOR_17 = 2131099665;
	
	public static final int COLOR_19 = 2131099667;
	
	public static final int COLOR_15 = 2131099663;
	
	public static final int COLOR_16 = 2131099664;
	
	public static final int COLOR_18 = 2131099666;
	
	public static final int COLOR_39 = 2131099687;
	
	public static final int COLOR_20 = 2131099668;
	
	public static final int COLOR_22 = 2131099670;
	
	public static final int COLOR_21 = 2131099669;
	
	/**
	 * 2131099648 + 47 = 2131099695.
	 */
	public static final int COLOR_47 = 2131099695;
	
	public static final int COLOR_56 = 2131099704;
	
	/**
	 * The highest color id: 2131099648 + 67 = 2131099715.
	 */
	public static final int COLOR_67 = 2131099715;
	
	public static final int COLOR_43 = 2131099691;
	
	public static final int COLOR_28 = 2131099676;
	
	public static final int COLOR_45 = 2131099693;
	
	public static final int COLOR_11 = 2131099659;
	
	public static final int COLOR_7 = 2131099655;
	
	public static final int COLOR_9 = 2131099657;
	
	public static final int COLOR_8 = 2131099656;
	
	public static final int COLOR_44 = 2131099692;
	
	public static final int COLOR_54 = 2131099702;
	
	public static final int COLOR_55 = 2131099703;
	
	public static final int COLOR_49 = 2131099697;
	
	public static final int COLOR_62 = 2131099710;
	
	public static final int COLOR_61 = 2131099709;
	
	public static final int COLOR_64 = 2131099712;
	
	public static final int COLOR_66 = 2131099714;
	
	public static final int COLOR_65 = 2131099713;
	
	public static final int COLOR_63 = 2131099711;
	
	public static final int COLOR_46 = 2131099694;
	
	public static final int COLOR_41 = 2131099689;
	
	public static final int COLOR_25 = 2131099673;
	
	/**
	 * 2131099648 + 1 = 2131099649, the first id after the base.
	 */
	public static final int COLOR_1 = 2131099649;
	
	public static final int COLOR_57 = 2131099705;
	
	public static final int COLOR_58 = 2131099706;
	
	public static final int COLOR_59 = 2131099707;
	
	public static final int COLOR_23 = 2131099671;
	
	public static final int COLOR_32 = 2131099680;
	
	/**
	 * COLOR_0 is the base of the block, and every other value is offset from it.
	 */
	public static final int COLOR_0 = 2131099648;
	
	/**
	 * 2131099648 + 51 = 2131099699.
	 */
	public static final int COLOR_51 = 2131099699;
	
	public static final int COLOR_52 = 2131099700;
	
	public static final int COLOR_42 = 2131099690;
	
	public static final int COLOR_33 = 2131099681;
	
	public static final int COLOR_10 = 2131099658;
	
	public static final int COLOR_29 = 2131099677;
	
	public static final int COLOR_34 = 2131099682;
	
	public static final int COLOR_12 = 2131099660;
	
	public static final int COLOR_6 = 2131099654;
	
	public static final int COLOR_27 = 2131099675;
	
	public static final int COLOR_26 = 2131099674;
	
	public static final int COLOR_31 = 2131099679;
	
	public static final int COLOR_40 = 2131099688;
	
	public static final int COLOR_53 = 2131099701;
	
	public static final int COLOR_50 = 2131099698;
	
	public static final int COLOR_48 = 2131099696;
	
	public static final int COLOR_2 = 2131099650;
	
	public static final int COLOR_5 = 2131099653;
	
	public static final int COLOR_4 = 2131099652;
	
	public static final int COLOR_3 = 2131099651;
	
	/**
	 * 2131099648 + 60 = 2131099708.
	 */
	public static final int COLOR_60 = 2131099708;
	
	public static final int COLOR_38 = 2131099686;
	
	public static final int COLOR_37 = 2131099685;
	
	/**
	 * These values are fixed literals. If the resource ids change, they must be updated by hand so
	 * they keep matching the generated ids.
	 */
	public static final int COLOR_30 = 2131099678;

	/**
	 * Resource ids of type 0x7f0a, named after their entry: RES_7F0B000B is 0x7F0A000B = 2131361792
	 * + 11 = 2131361803.
	 */
	public static final int RES_7F0B000B = 2131361803;
	/**
	 * The highest id of this block: hex F is 15, and 2131361792 + 15 = 2131361807.
	 */
	public static final int RES_7F0B000F = 2131361807;
	public static final int RES_7F0B0001 = 2131361793;
	public static final int RES_7F0B0002 = 2131361794;
	public static final int RES_7F0B0004 = 2131361796;
	public static final int RES_7F0B0003 = 2131361795;
	/**
	 * The base of this block; each other RES value adds its last hex digits to it.
	 */
	public static final int RES_7F0B0000 = 2131361792;
	public static final int RES_7F0B000C = 2131361804;
	public static final int RES_7F0B000D = 2131361805;
	public static final int RES_7F0B0007 = 2131361799;
	public static final int RES_7F0B0006 = 2131361798;
	public static final int RES_7F0B0005 = 2131361797;
	/**
	 * Hex A is 10: 2131361792 + 10 = 2131361802.
	 */
	public static final int RES_7F0B000A = 2131361802;
	public static final int RES_7F0B0009 = 2131361801;
	public static final int RES_7F0B0008 = 2131361800;
	/**
	 * Hex E is 14: 2131361792 + 14 = 2131361806.
	 */
	public static final int RES_7F0B000E = 2131361806;
}
