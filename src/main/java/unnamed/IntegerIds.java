/*
 * Holds 43 named int constants, 17 upper-case and 26 lower-case letter names.
 */
package unnamed;

/**
 * Each field is static final with a literal value, so it is a compile-time constant that Java
 * copies into every class reading it; changing a value needs those classes recompiled.
 */
public final class IntegerIds {
	/**
	 * Letter order does not follow value order: idUpperA is 2131230742, while idLowerF holds the
	 * smallest value, 2131230720.
	 */
	public final static int idUpperA = 2131230742;
	public final static int idUpperB = 2131230743;
	public final static int idUpperC = 2131230744;
	public final static int idUpperD = 2131230737;
	public final static int idUpperE = 2131230735;
	public final static int idUpperF = 2131230729;
	public final static int idUpperG = 2131230733;
	public final static int idUpperH = 2131230726;
	public final static int idUpperI = 2131230725;
	public final static int idUpperJ = 2131230724;
	public final static int idUpperK = 2131230740;
	public final static int idUpperL = 2131230747;
	public final static int idUpperM = 2131230749;
	public final static int idUpperN = 2131230750;
	public final static int idUpperO = 2131230752;
	public final static int idUpperP = 2131230751;
	public final static int idUpperQ = 2131230738;
	/**
	 * The 43 values are all distinct and together fill the contiguous range 2131230720 to
	 * 2131230762, so a new constant cannot reuse one of them without colliding.
	 */
	public final static int idLowerA = 2131230722;
	public final static int idLowerB = 2131230753;
	public final static int idLowerC = 2131230741;
	public final static int idLowerD = 2131230756;
	public final static int idLowerE = 2131230757;
	public final static int idLowerF = 2131230720;
	public final static int idLowerG = 2131230730;
	public final static int idLowerH = 2131230732;
	public final static int idLowerI = 2131230731;
	public final static int idLowerJ = 2131230746;
	public final static int idLowerK = 2131230758;
	public final static int idLowerL = 2131230760;
	public final static int idLowerM = 2131230761;
	public final static int idLowerN = 2131230759;
	public final static int idLowerO = 2131230754;
	public final static int idLowerP = 2131230721;
	public final static int idLowerQ = 2131230762;
	public final static int idLowerR = 2131230748;
	public final static int idLowerS = 2131230745;
	public final static int idLowerT = 2131230755;
	public final static int idLowerU = 2131230739;
	public final static int idLowerV = 2131230723;
	public final static int idLowerW = 2131230727;
	public final static int idLowerX = 2131230734;
	public final static int idLowerY = 2131230728;
	public final static int idLowerZ = 2131230736;
}
