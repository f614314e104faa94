/*
 * Shared constants: run status codes, a platform selector, enable flags as text, the regex used to
 * split task lines, and fixed text codes and ids used across the plugin.
 */
package sse.ngts.mtt.plugin.data;

public class Constants {

	public static final int START_STATUS = 1;
	public static final int STOP_STATUS = 2;

	public static final int MAC = 1;
	public static final int WIN = 2;
	/**
	 * Fixed to WIN, so PLAT is 2.
	 */
	public static final int PLAT = WIN;

	/**
	 * These are strings, so they compare with equals against text, unlike the int status codes
	 * that share the values 1 and 2.
	 */
	public static final String ENABLE = "1";
	public static final String DISABLE = "2";

	/**
	 * This is a regex for a literal pipe. An unescaped "|" would match the empty string, and split
	 * would then break between every character.
	 */
	public static final String SPLIT = "\\|";

	public final static String S1_1 = "000000";
	public final static String S1_4 = "0";
	public final static String S1_10_FLAG = "E";
	/**
	 * Ten characters, each a "1".
	 */
	public final static String S1_10_CLOSE = "1111111111";
	public final static String S1_10_NOCLOSE = "0";

	public final static String TRAILER = "TRAILER";

	public final static float SYL = 0f;

	public static final int TRADED_MAX_LENGTH = 12;
	/**
	 * The largest number with TRADED_MAX_LENGTH digits: twelve nines.
	 */
	public static final long TRADED_MAX_VALUE = 999999999999L;

	public static final String MD001 = "MD001";
	public static final String MD004 = "MD004";

	public static final String SSFLAG = "1";
	public static final String TPFLAG = "P";
	
	/**
	 * Each two-letter code equals its own name as text.
	 */
	public static final String IN = "IN";
	public static final String IS = "IS";
	public static final String PH = "PH";
	public static final String KK = "KK";
	public static final String HK = "HK";
	public static final String CV = "CV";
	public static final String CR = "CR";

	public static final String R1 = "R1";
	public static final String R2 = "R2";
	public static final String R3 = "R3";
	public static final String R4 = "R4";

	public static final String OS = "OS";
	public static final String OC = "OC";
	public static final String OR = "OR";
	public static final String OD = "OD";
	public static final String OT = "OT";
	public static final String OV = "OV";

	public static final String EC = "EC";
	public static final String ER = "ER";
	public static final String EZ = "EZ";

	public static final String VT="VT";

	public static final String BD = "BD";
	public static final String BW = "BW";

	public static final String FS = "FS";
	public static final String FC = "FC";

	public static final String ST = "ST";
	public static final String SR = "SR";

	public static final String CI = "CI";
	public static final String CO = "CO";

	public static final String SI = "SI";
	public static final String SO = "SO";

	public static final String PA = "PA";
	public static final String DT = "DT";
	public static final String DC = "DC";
	
	public static final String QT = "QT";

	/**
	 * Each id string equals the digits in its constant's name.
	 */
	public static final String ID_799996 = "799996";
	public static final String ID_799988 = "799988";
	public static final String ID_939988 = "939988";

	public static final String ID_799998 = "799998";
	public static final String ID_799999 = "799999";
}
