/*
 * Holds 93 int constants whose values cover every number from 2130903040 to 2130903132, each one
 * held by exactly one field. Nothing here is computed or changed at run time. The fields are
 * declared in seven runs of consecutive values whose order jumps around, so reading them top to
 * bottom gives no sorted view.
 */
package unnamed;

/**
 * Constant table. Each name's number matches the last digits of its value. For example,
 * resourceId66 is 2130903066. itemLayoutId breaks the naming pattern but keeps the sequence:
 * 2130903127 sits between resourceId126 and resourceId128.
 */
public final class LayoutIds {
    /**
     * Declaration order is not numeric and has no effect.
     */
    public static final int resourceId66 = 2130903066;
    /**
     * resourceId67 continues the run begun by resourceId66, and each following field adds exactly
     * 1 until resourceId91 at 2130903091, a run of 26 values.
     */
    public static final int resourceId67 = 2130903067;
    public static final int resourceId68 = 2130903068;
    public static final int resourceId69 = 2130903069;
    public static final int resourceId70 = 2130903070;
    public static final int resourceId71 = 2130903071;
    public static final int resourceId72 = 2130903072;
    public static final int resourceId73 = 2130903073;
    public static final int resourceId74 = 2130903074;
    public static final int resourceId75 = 2130903075;
    public static final int resourceId76 = 2130903076;
    public static final int resourceId77 = 2130903077;
    public static final int resourceId78 = 2130903078;
    public static final int resourceId79 = 2130903079;
    public static final int resourceId80 = 2130903080;
    public static final int resourceId81 = 2130903081;
    public static final int resourceId82 = 2130903082;
    public static final int resourceId83 = 2130903083;
    public static final int resourceId84 = 2130903084;
    public static final int resourceId85 = 2130903085;
    public static final int resourceId86 = 2130903086;
    public static final int resourceId87 = 2130903087;
    public static final int resourceId88 = 2130903088;
    public static final int resourceId89 = 2130903089;
    public static final int resourceId90 = 2130903090;
    public static final int resourceId91 = 2130903091;
    /**
     * resourceId40 holds the lowest value in the table, but the next value up, 2130903041, belongs
     * to resourceId41 near the end of the class, so neighbours in value are not neighbours in the
     * source.
     */
    public static final int resourceId40 = 2130903040;
    /**
     * This run goes from resourceId118 to resourceId126 without a gap and meets itemLayoutId at
     * 2130903127.
     */
    public static final int resourceId118 = 2130903118;
    public static final int resourceId119 = 2130903119;
    public static final int resourceId120 = 2130903120;
    public static final int resourceId121 = 2130903121;
    public static final int resourceId122 = 2130903122;
    public static final int resourceId123 = 2130903123;
    public static final int resourceId124 = 2130903124;
    public static final int resourceId125 = 2130903125;
    public static final int resourceId126 = 2130903126;
    /**
     * These are compile-time constants, so the compiler copies the values into every class that
     * reads them. Changing one value means recompiling all users.
     */
    public static final int itemLayoutId /* Layout Id */ = 2130903127;
    /**
     * resourceId128 to resourceId132 hold the top of the range, and 2130903132 sits 92 above
     * resourceId40's 2130903040, which gives 93 values in all.
     */
    public static final int resourceId128 = 2130903128;
    public static final int resourceId129 = 2130903129;
    public static final int resourceId130 = 2130903130;
    public static final int resourceId131 = 2130903131;
    public static final int resourceId132 = 2130903132;
    /**
     * resourceId92 starts at 2130903092, one past resourceId91, and this run climbs to
     * resourceId117 at 2130903117, one below resourceId118.
     */
    public static final int resourceId92 = 2130903092;
    public static final int resourceId93 = 2130903093;
    public static final int resourceId94 = 2130903094;
    public static final int resourceId95 = 2130903095;
    public static final int resourceId96 = 2130903096;
    public static final int resourceId97 = 2130903097;
    public static final int resourceId98 = 2130903098;
    public static final int resourceId99 = 2130903099;
    /**
     * Subtracting 2130903000 from a value gives the suffix of the field that holds it, for example
     * 2130903100 minus 2130903000 is 100, so resourceId100. The only value this does not work for
     * is 2130903127.
     */
    public static final int resourceId100 = 2130903100;
    public static final int resourceId101 = 2130903101;
    public static final int resourceId102 = 2130903102;
    public static final int resourceId103 = 2130903103;
    public static final int resourceId104 = 2130903104;
    public static final int resourceId105 = 2130903105;
    public static final int resourceId106 = 2130903106;
    public static final int resourceId107 = 2130903107;
    public static final int resourceId108 = 2130903108;
    public static final int resourceId109 = 2130903109;
    public static final int resourceId110 = 2130903110;
    public static final int resourceId111 = 2130903111;
    public static final int resourceId112 = 2130903112;
    public static final int resourceId113 = 2130903113;
    public static final int resourceId114 = 2130903114;
    public static final int resourceId115 = 2130903115;
    public static final int resourceId116 = 2130903116;
    public static final int resourceId117 = 2130903117;
    /**
     * resourceId41 to resourceId65 fill the space between resourceId40 and resourceId66, which
     * closes the last gap, so no value in the range is missing or repeated.
     */
    public static final int resourceId41 = 2130903041;
    public static final int resourceId42 = 2130903042;
    public static final int resourceId43 = 2130903043;
    public static final int resourceId44 = 2130903044;
    public static final int resourceId45 = 2130903045;
    public static final int resourceId46 = 2130903046;
    public static final int resourceId47 = 2130903047;
    public static final int resourceId48 = 2130903048;
    public static final int resourceId49 = 2130903049;
    public static final int resourceId50 = 2130903050;
    public static final int resourceId51 = 2130903051;
    public static final int resourceId52 = 2130903052;
    public static final int resourceId53 = 2130903053;
    public static final int resourceId54 = 2130903054;
    public static final int resourceId55 = 2130903055;
    public static final int resourceId56 = 2130903056;
    public static final int resourceId57 = 2130903057;
    public static final int resourceId58 = 2130903058;
    public static final int resourceId59 = 2130903059;
    public static final int resourceId60 = 2130903060;
    public static final int resourceId61 = 2130903061;
    public static final int resourceId62 = 2130903062;
    public static final int resourceId63 = 2130903063;
    public static final int resourceId64 = 2130903064;
    /**
     * resourceId65 is the last field declared, and its value 2130903065 sits one below
     * resourceId66, the first field declared.
     */
    public static final int resourceId65 = 2130903065;
}
