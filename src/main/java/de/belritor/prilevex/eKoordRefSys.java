/*
 * Defines the fixed set of coordinate and height reference system codes as constants of a closed
 * class, each created through enumFabrik and registered in a static code-to-instance map. Class
 * initialization runs the constant initializers in textual order, so the map is filled before any
 * caller can reach getEnum or GibAlleCodes. getEnum turns an integer code back into one of these
 * constants and throws for any code that was never registered. Horizontal and height systems share
 * one map and therefore one code space, so a code number reused anywhere in the class changes what
 * getEnum returns for it.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each instance carries only the integer handed to the superclass constructor; this class adds the
 * registry and the list of permitted codes.
 */
public class eKoordRefSys extends Aufzaehlung {
	/**
	 * Private, so new values can only come from enumFabrik inside this class, which keeps every
	 * instance registered in enumMap.
	 */
	private eKoordRefSys(int code) {
		super(code);
	}
	/**
	 * Builds a new object on every call, even for a code already present, and records it under its
	 * code; the returned object becomes the public constant.
	 */
	private static eKoordRefSys enumFabrik(int code) {
		eKoordRefSys o = new eKoordRefSys(code);
		// The map is created on the first call, which comes from the Undefiniert initializer; this
		// works only because enumMap's own initializer has already run by then.
		if (enumMap == null)
			enumMap = new HashMap<Integer, eKoordRefSys>();
		// put replaces any earlier entry with the same code, so for a duplicated code the last
		// constant declared is the one getEnum later returns.
		enumMap.put(code, o);
		return o;
	}
	/**
	 * Must stay above all constants: static initializers run top to bottom, and if this
	 * declaration came after them its null initializer would run last, discard the filled map and
	 * make getEnum fail with a NullPointerException.
	 */
	private static Map<Integer, eKoordRefSys> enumMap = null;
	/**
	 * Returns the instance registered for the code, e.g. 4326 gives WGS84 and 28992 gives
	 * Amersfoort; any unregistered code, including null, which a HashMap reports as absent, ends
	 * in a checked Exception whose message names the value and this class.
	 */
	public static eKoordRefSys getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eKoordRefSys");
	}
	/**
	 * Returns the map's live key view rather than a copy, so the result is the same for every
	 * instance, lists each duplicated code once and follows no defined order; removing from it
	 * would also remove entries from the registry.
	 */
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	public static final eKoordRefSys Undefiniert = enumFabrik(0);
	public static final eKoordRefSys Verschieden = enumFabrik(1);

	// Zu jedem Gauß-Krüger-Streifen gibt es zwei Namen mit demselben Code.
	public static final eKoordRefSys GK2DHDN = enumFabrik(31466);
	/**
	 * Creates a second object for 31466, which replaces GK2DHDN in the map: getEnum(31466) returns
	 * DE_DHDN_3GK2, so a looked-up value compared with == against GK2DHDN gives false even though
	 * both carry the same code.
	 */
	public static final eKoordRefSys DE_DHDN_3GK2 = enumFabrik(31466);
	public static final eKoordRefSys GK3DHDN = enumFabrik(31467);
	/**
	 * Same pairing as above: after initialization getEnum(31467) yields DE_DHDN_3GK3, and GK3DHDN
	 * is no longer reachable through the map.
	 */
	public static final eKoordRefSys DE_DHDN_3GK3 = enumFabrik(31467);
	public static final eKoordRefSys GK4DHDN = enumFabrik(31468);
	/**
	 * Likewise getEnum(31468) yields DE_DHDN_3GK4 rather than GK4DHDN.
	 */
	public static final eKoordRefSys DE_DHDN_3GK4 = enumFabrik(31468);
	public static final eKoordRefSys GK5DHDN = enumFabrik(31469);
	/**
	 * getEnum(31469) yields DE_DHDN_3GK5; these four shared codes are why GibAlleCodes reports
	 * four fewer codes than there are constants.
	 */
	public static final eKoordRefSys DE_DHDN_3GK5 = enumFabrik(31469);

	/**
	 * Each code from here to the last constant is declared only once, so getEnum returns exactly
	 * the constant named on its line.
	 */
	public static final eKoordRefSys WGS84 = enumFabrik(4326);
	public static final eKoordRefSys WGS84H = enumFabrik(4979);
	public static final eKoordRefSys ETRS89 = enumFabrik(4258);
	public static final eKoordRefSys ETRS89H = enumFabrik(4937);
	public static final eKoordRefSys UTM32N = enumFabrik(25832);
	public static final eKoordRefSys UTM33N = enumFabrik(25833);
	public static final eKoordRefSys Amersfoort = enumFabrik(28992);			//Rijksdriehoekstelsel
	
	
	public static final eKoordRefSys Pulk42_83_33 = enumFabrik(2397);
	public static final eKoordRefSys Pulk42_83_34 = enumFabrik(2398);
	public static final eKoordRefSys Pulk42_83_35 = enumFabrik(2399);
	public static final eKoordRefSys Pulk42_83_62 = enumFabrik(28462);
	/**
	 * Spread over three lines but an ordinary constant like the others; code 28463 follows 28462
	 * directly.
	 */
	public static
		final eKoordRefSys Pulk42_83_63
			= enumFabrik(28463);
	public static final eKoordRefSys DE_RD_83_3GK4 = enumFabrik(58178);
	public static final eKoordRefSys DE_RD_83_3GK5 = enumFabrik(58179);

	
	/**
	 * Codes in this block run one by one from 57545 to 57579, one per regional suffix, 35 in all;
	 * the blocks for GK3, GK4 and GK5 repeat the same suffixes in the same order, each starting
	 * 100 higher.
	 */
	public static final eKoordRefSys DE_DHDN_3GK2_BE200 = enumFabrik(57545);
	public static final eKoordRefSys DE_DHDN_3GK2_BW100 = enumFabrik(57546);
	public static final eKoordRefSys DE_DHDN_3GK2_BY110 = enumFabrik(57547);
	public static final eKoordRefSys DE_DHDN_3GK2_BY120 = enumFabrik(57548);
	public static final eKoordRefSys DE_DHDN_3GK2_HB100 = enumFabrik(57549);
	public static final eKoordRefSys DE_DHDN_3GK2_HE100 = enumFabrik(57550);
	public static final eKoordRefSys DE_DHDN_3GK2_HE110 = enumFabrik(57551);
	public static final eKoordRefSys DE_DHDN_3GK2_HE120 = enumFabrik(57552);
	public static final eKoordRefSys DE_DHDN_3GK2_HH100 = enumFabrik(57553);
	public static final eKoordRefSys DE_DHDN_3GK2_NI000 = enumFabrik(57554);
	public static final eKoordRefSys DE_DHDN_3GK2_NI100 = enumFabrik(57555);
	public static final eKoordRefSys DE_DHDN_3GK2_NI200 = enumFabrik(57556);
	public static final eKoordRefSys DE_DHDN_3GK2_NI210 = enumFabrik(57557);
	public static final eKoordRefSys DE_DHDN_3GK2_NW101 = enumFabrik(57558);
	public static final eKoordRefSys DE_DHDN_3GK2_NW119 = enumFabrik(57559);
	public static final eKoordRefSys DE_DHDN_3GK2_NW131 = enumFabrik(57560);
	public static final eKoordRefSys DE_DHDN_3GK2_NW133 = enumFabrik(57561);
	public static final eKoordRefSys DE_DHDN_3GK2_NW158 = enumFabrik(57562);
	public static final eKoordRefSys DE_DHDN_3GK2_NW163 = enumFabrik(57563);
	public static final eKoordRefSys DE_DHDN_3GK2_NW166 = enumFabrik(57564);
	public static final eKoordRefSys DE_DHDN_3GK2_NW173 = enumFabrik(57565);
	public static final eKoordRefSys DE_DHDN_3GK2_NW174 = enumFabrik(57566);
	public static final eKoordRefSys DE_DHDN_3GK2_NW175 = enumFabrik(57567);
	public static final eKoordRefSys DE_DHDN_3GK2_NW176 = enumFabrik(57568);
	public static final eKoordRefSys DE_DHDN_3GK2_NW177 = enumFabrik(57569);
	public static final eKoordRefSys DE_DHDN_3GK2_RDN = enumFabrik(57570);
	public static final eKoordRefSys DE_DHDN_3GK2_RP101 = enumFabrik(57571);
	public static final eKoordRefSys DE_DHDN_3GK2_RP180 = enumFabrik(57572);
	public static final eKoordRefSys DE_DHDN_3GK2_SH200 = enumFabrik(57573);
	public static final eKoordRefSys DE_DHDN_3GK2_SH210 = enumFabrik(57574);
	public static final eKoordRefSys DE_DHDN_3GK2_SL159 = enumFabrik(57575);
	public static final eKoordRefSys DE_DHDN_3GK2_SL197 = enumFabrik(57576);
	public static final eKoordRefSys DE_DHDN_3GK2_ST200 = enumFabrik(57577);
	public static final eKoordRefSys DE_DHDN_3GK2_TH200 = enumFabrik(57578);
	/**
	 * TH210 is the last suffix in every block, so its code is 57579 here and 57679, 57779 and
	 * 57879 in the blocks that follow; the codes between blocks, such as 57580 to 57644, stay
	 * unregistered and getEnum rejects them.
	 */
	public static final eKoordRefSys DE_DHDN_3GK2_TH210 = enumFabrik(57579);

	/**
	 * Same suffix order as the GK2 block with 100 added, e.g. BE200 is 57545 there and 57645 here.
	 */
	public static final eKoordRefSys DE_DHDN_3GK3_BE200 = enumFabrik(57645);
	public static final eKoordRefSys DE_DHDN_3GK3_BW100 = enumFabrik(57646);
	public static final eKoordRefSys DE_DHDN_3GK3_BY110 = enumFabrik(57647);
	public static final eKoordRefSys DE_DHDN_3GK3_BY120 = enumFabrik(57648);
	public static final eKoordRefSys DE_DHDN_3GK3_HB100 = enumFabrik(57649);
	public static final eKoordRefSys DE_DHDN_3GK3_HE100 = enumFabrik(57650);
	public static final eKoordRefSys DE_DHDN_3GK3_HE110 = enumFabrik(57651);
	public static final eKoordRefSys DE_DHDN_3GK3_HE120 = enumFabrik(57652);
	public static final eKoordRefSys DE_DHDN_3GK3_HH100 = enumFabrik(57653);
	public static final eKoordRefSys DE_DHDN_3GK3_NI000 = enumFabrik(57654);
	public static final eKoordRefSys DE_DHDN_3GK3_NI100 = enumFabrik(57655);
	public static final eKoordRefSys DE_DHDN_3GK3_NI200 = enumFabrik(57656);
	public static final eKoordRefSys DE_DHDN_3GK3_NI210 = enumFabrik(57657);
	public static final eKoordRefSys DE_DHDN_3GK3_NW101 = enumFabrik(57658);
	public static final eKoordRefSys DE_DHDN_3GK3_NW119 = enumFabrik(57659);
	public static final eKoordRefSys DE_DHDN_3GK3_NW131 = enumFabrik(57660);
	public static final eKoordRefSys DE_DHDN_3GK3_NW133 = enumFabrik(57661);
	public static final eKoordRefSys DE_DHDN_3GK3_NW158 = enumFabrik(57662);
	public static final eKoordRefSys DE_DHDN_3GK3_NW163 = enumFabrik(57663);
	public static final eKoordRefSys DE_DHDN_3GK3_NW166 = enumFabrik(57664);
	public static final eKoordRefSys DE_DHDN_3GK3_NW173 = enumFabrik(57665);
	public static final eKoordRefSys DE_DHDN_3GK3_NW174 = enumFabrik(57666);
	public static final eKoordRefSys DE_DHDN_3GK3_NW175 = enumFabrik(57667);
	public static final eKoordRefSys DE_DHDN_3GK3_NW176 = enumFabrik(57668);
	public static final eKoordRefSys DE_DHDN_3GK3_NW177 = enumFabrik(57669);
	public static final eKoordRefSys DE_DHDN_3GK3_RDN = enumFabrik(57670);
	public static final eKoordRefSys DE_DHDN_3GK3_RP101 = enumFabrik(57671);
	public static final eKoordRefSys DE_DHDN_3GK3_RP180 = enumFabrik(57672);
	public static final eKoordRefSys DE_DHDN_3GK3_SH200 = enumFabrik(57673);
	public static final eKoordRefSys DE_DHDN_3GK3_SH210 = enumFabrik(57674);
	public static final eKoordRefSys DE_DHDN_3GK3_SL159 = enumFabrik(57675);
	public static final eKoordRefSys DE_DHDN_3GK3_SL197 = enumFabrik(57676);
	public static final eKoordRefSys DE_DHDN_3GK3_ST200 = enumFabrik(57677);
	public static final eKoordRefSys DE_DHDN_3GK3_TH200 = enumFabrik(57678);
	public static final eKoordRefSys DE_DHDN_3GK3_TH210 = enumFabrik(57679);

	/**
	 * Again 100 higher than the block before, e.g. NI000 moves from 57554 in the GK2 block to
	 * 57754 here.
	 */
	public static final eKoordRefSys DE_DHDN_3GK4_BE200 = enumFabrik(57745);
	public static final eKoordRefSys DE_DHDN_3GK4_BW100 = enumFabrik(57746);
	public static final eKoordRefSys DE_DHDN_3GK4_BY110 = enumFabrik(57747);
	public static final eKoordRefSys DE_DHDN_3GK4_BY120 = enumFabrik(57748);
	public static final eKoordRefSys DE_DHDN_3GK4_HB100 = enumFabrik(57749);
	public static final eKoordRefSys DE_DHDN_3GK4_HE100 = enumFabrik(57750);
	public static final eKoordRefSys DE_DHDN_3GK4_HE110 = enumFabrik(57751);
	public static final eKoordRefSys DE_DHDN_3GK4_HE120 = enumFabrik(57752);
	public static final eKoordRefSys DE_DHDN_3GK4_HH100 = enumFabrik(57753);
	public static final eKoordRefSys DE_DHDN_3GK4_NI000 = enumFabrik(57754);
	public static final eKoordRefSys DE_DHDN_3GK4_NI100 = enumFabrik(57755);
	public static final eKoordRefSys DE_DHDN_3GK4_NI200 = enumFabrik(57756);
	public static final eKoordRefSys DE_DHDN_3GK4_NI210 = enumFabrik(57757);
	public static final eKoordRefSys DE_DHDN_3GK4_NW101 = enumFabrik(57758);
	public static final eKoordRefSys DE_DHDN_3GK4_NW119 = enumFabrik(57759);
	public static final eKoordRefSys DE_DHDN_3GK4_NW131 = enumFabrik(57760);
	public static final eKoordRefSys DE_DHDN_3GK4_NW133 = enumFabrik(57761);
	public static final eKoordRefSys DE_DHDN_3GK4_NW158 = enumFabrik(57762);
	public static final eKoordRefSys DE_DHDN_3GK4_NW163 = enumFabrik(57763);
	public static final eKoordRefSys DE_DHDN_3GK4_NW166 = enumFabrik(57764);
	public static final eKoordRefSys DE_DHDN_3GK4_NW173 = enumFabrik(57765);
	public static final eKoordRefSys DE_DHDN_3GK4_NW174 = enumFabrik(57766);
	public static final eKoordRefSys DE_DHDN_3GK4_NW175 = enumFabrik(57767);
	public static final eKoordRefSys DE_DHDN_3GK4_NW176 = enumFabrik(57768);
	public static final eKoordRefSys DE_DHDN_3GK4_NW177 = enumFabrik(57769);
	public static final eKoordRefSys DE_DHDN_3GK4_RDN = enumFabrik(57770);
	public static final eKoordRefSys DE_DHDN_3GK4_RP101 = enumFabrik(57771);
	public static final eKoordRefSys DE_DHDN_3GK4_RP180 = enumFabrik(57772);
	public static final eKoordRefSys DE_DHDN_3GK4_SH200 = enumFabrik(57773);
	public static final eKoordRefSys DE_DHDN_3GK4_SH210 = enumFabrik(57774);
	public static final eKoordRefSys DE_DHDN_3GK4_SL159 = enumFabrik(57775);
	public static final eKoordRefSys DE_DHDN_3GK4_SL197 = enumFabrik(57776);
	public static final eKoordRefSys DE_DHDN_3GK4_ST200 = enumFabrik(57777);
	public static final eKoordRefSys DE_DHDN_3GK4_TH200 = enumFabrik(57778);
	public static final eKoordRefSys DE_DHDN_3GK4_TH210 = enumFabrik(57779);

	/**
	 * Last regional block, e.g. RDN is 57570 in the GK2 block and 57870 here.
	 */
	public static final eKoordRefSys DE_DHDN_3GK5_BE200 = enumFabrik(57845);
	public static final eKoordRefSys DE_DHDN_3GK5_BW100 = enumFabrik(57846);
	public static final eKoordRefSys DE_DHDN_3GK5_BY110 = enumFabrik(57847);
	public static final eKoordRefSys DE_DHDN_3GK5_BY120 = enumFabrik(57848);
	public static final eKoordRefSys DE_DHDN_3GK5_HB100 = enumFabrik(57849);
	public static final eKoordRefSys DE_DHDN_3GK5_HE100 = enumFabrik(57850);
	public static final eKoordRefSys DE_DHDN_3GK5_HE110 = enumFabrik(57851);
	public static final eKoordRefSys DE_DHDN_3GK5_HE120 = enumFabrik(57852);
	public static final eKoordRefSys DE_DHDN_3GK5_HH100 = enumFabrik(57853);
	public static final eKoordRefSys DE_DHDN_3GK5_NI000 = enumFabrik(57854);
	public static final eKoordRefSys DE_DHDN_3GK5_NI100 = enumFabrik(57855);
	public static final eKoordRefSys DE_DHDN_3GK5_NI200 = enumFabrik(57856);
	public static final eKoordRefSys DE_DHDN_3GK5_NI210 = enumFabrik(57857);
	public static final eKoordRefSys DE_DHDN_3GK5_NW101 = enumFabrik(57858);
	public static final eKoordRefSys DE_DHDN_3GK5_NW119 = enumFabrik(57859);
	public static final eKoordRefSys DE_DHDN_3GK5_NW131 = enumFabrik(57860);
	public static final eKoordRefSys DE_DHDN_3GK5_NW133 = enumFabrik(57861);
	public static final eKoordRefSys DE_DHDN_3GK5_NW158 = enumFabrik(57862);
	public static final eKoordRefSys DE_DHDN_3GK5_NW163 = enumFabrik(57863);
	public static final eKoordRefSys DE_DHDN_3GK5_NW166 = enumFabrik(57864);
	public static final eKoordRefSys DE_DHDN_3GK5_NW173 = enumFabrik(57865);
	public static final eKoordRefSys DE_DHDN_3GK5_NW174 = enumFabrik(57866);
	public static final eKoordRefSys DE_DHDN_3GK5_NW175 = enumFabrik(57867);
	public static final eKoordRefSys DE_DHDN_3GK5_NW176 = enumFabrik(57868);
	public static final eKoordRefSys DE_DHDN_3GK5_NW177 = enumFabrik(57869);
	public static final eKoordRefSys DE_DHDN_3GK5_RDN = enumFabrik(57870);
	public static final eKoordRefSys DE_DHDN_3GK5_RP101 = enumFabrik(57871);
	public static final eKoordRefSys DE_DHDN_3GK5_RP180 = enumFabrik(57872);
	public static final eKoordRefSys DE_DHDN_3GK5_SH200 = enumFabrik(57873);
	public static final eKoordRefSys DE_DHDN_3GK5_SH210 = enumFabrik(57874);
	public static final eKoordRefSys DE_DHDN_3GK5_SL159 = enumFabrik(57875);
	public static final eKoordRefSys DE_DHDN_3GK5_SL197 = enumFabrik(57876);
	public static final eKoordRefSys DE_DHDN_3GK5_ST200 = enumFabrik(57877);
	public static final eKoordRefSys DE_DHDN_3GK5_TH200 = enumFabrik(57878);
	public static final eKoordRefSys DE_DHDN_3GK5_TH210 = enumFabrik(57879);

	
	
/**
 * Die hier genannten Höhenreferenzsysteme sind für die Haupthöhen flächendeckend für ganz Deutschland definiert. Die Nebenhöhen sind nur für bestimmte Teile definiert und es wird nicht danach unterschieden; somit werden z.B. für alle Höhen des DHHN2012 alle Systeme mit NOH bezeichnet und die Stationsanzahl wird nur informativ angegeben.
 * 
 */
	public static final eKoordRefSys HSYS_DE_DHHN_12_NOH = enumFabrik(100);					//DHHN2012, W.: HSYS_DE_DHHN_12_DHFN-12-001
	/**
	 * The height systems use small codes from 100 to 901 that overlap neither 0 and 1 nor the
	 * horizontal codes, which matters because both groups share enumMap; BW130 follows NOH as 101.
	 */
	public static final eKoordRefSys HSYS_DE_DHHN_12_BW130 = enumFabrik(101);				//DHHN2012, W.: HSYS_DE_DHHN_12_DHFN-12-001-130
	public static final eKoordRefSys HSYS_DE_DHHN_85_NOH = enumFabrik(140);					//DHHN85
	
	public static final eKoordRefSys HSYS_DE_SNN_76_NH = enumFabrik(150);					//SNN76
	public static final eKoordRefSys HSYS_DE_SNN_56_NH = enumFabrik(156);					//SNN56
	public static final eKoordRefSys HSYS_DE_DHHN_92_NH = enumFabrik(160);					//DHHN92
	public static final eKoordRefSys HSYS_DE_DHHN_2016_NH = enumFabrik(170);				//GH2016
	
	public static final eKoordRefSys HSYS_DE_DHHN_12_NOH_NKNI = enumFabrik(800);			//DHHN2012, W.:	HSYS_DE_DHHN_12_DHFN-12-001-NKNI
	public static final eKoordRefSys HSYS_DE_DHHN_12_NOH_NKNII = enumFabrik(801);			//DHHN2012, W.:	HSYS_DE_DHHN_12_DHFN-12-001-NKNII
	
	public static final eKoordRefSys HSYS_DE_NIV60_NOH = enumFabrik(820);					//NivN60
	public static final eKoordRefSys HSYS_DE_OKN_I_NOH = enumFabrik(830);					//OKNI DE
	
	//inoffizielle Werte
	public static final eKoordRefSys HSYS_DE_ALT_NN = enumFabrik(900);						//Mitteleuropäischer Nullhorizont in verschiedenen Systemen. Kann nicht unterschieden werden.
	/**
	 * Last constant: once it is registered, enumMap holds 173 codes for 177 constants, the
	 * difference being the four doubly named strips, and GibAlleCodes reports those 173.
	 */
	public static final eKoordRefSys HSYS_DE_VORL_NOH_BY901 = enumFabrik(901);				//DHHN für Bayern
}
