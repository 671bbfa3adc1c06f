/*
 * Attribute types of the BELRITOR syntax, coded 10 to 32 without gaps. Each constant is built by
 * enumFabrik, which stores it in a static map keyed by its code. getEnum resolves a code to the
 * shared constant and throws on anything unregistered. GibAlleCodes returns the map's key set, so
 * callers can enumerate the 23 valid codes.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * \u00dcber diese Typen werden die Attributarten der BELRITOR-Syntax beschrieben.
 * 
 */

public class eTyp extends Aufzaehlung {

	private eTyp(int code) {
		super(code);
	}

	/**
	 * The map is created lazily here, because the first call comes from the first constant while
	 * enumMap is still null. The put makes each constant reachable through getEnum.
	 */
	private static eTyp enumFabrik(int code) {
		eTyp o = new eTyp(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eTyp>();
		}
		enumMap.put(code, o);
		return o;
	}

	/**
	 * Declared before the constants on purpose. Moving a constant above this line would let its
	 * registration be discarded when the null initialiser runs afterwards.
	 */
	private static Map<Integer, eTyp> enumMap = null;

	/**
	 * The lookup is by boxed Integer key. For example, getEnum(12) gives doubleType, but
	 * getEnum(0) throws, because the codes here start at 10.
	 */
	public static eTyp getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eTyp");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		// The returned set is a view backed by the static map, not a separate collection.
		return enumMap.keySet();
	}

	/**
	 * Kein Typ
	 * 
	 */
	public static final eTyp nilType = enumFabrik(10);
	/**
	 * Ganzzahliger Datentyp
	 * 
	 */
	public static final eTyp intType = enumFabrik(11);
	/**
	 * Gleitkomma-Datentyp (doppelte Genauigkeit)
	 * 
	 */
	public static final eTyp doubleType = enumFabrik(12);
	/**
	 * Gleitkomma-Datentyp (einfache Genauigkeit)
	 * 
	 */
	public static final eTyp floatType = enumFabrik(13);
	/**
	 * Boolesche Variablen, die Wahr oder Falsch bedeuten
	 * 
	 */
	public static final eTyp boolType = enumFabrik(14);
	/**
	 * Datumsattribute
	 * 
	 */
	public static final eTyp dateType = enumFabrik(15);
	/**
	 * Koordinate
	 * 
	 */
	public static final eTyp koordType = enumFabrik(16);
	/**
	 * Textattribut
	 * 
	 */
	public static final eTyp stringType = enumFabrik(17);
	/**
	 * Zusammengesetzter Datentyp
	 * 
	 */
	public static final eTyp objectType = enumFabrik(18);
	/**
	 * Geometrisches Merkmal
	 * 
	 */
	public static final eTyp geoType = enumFabrik(19);
	/**
	 * Code 20 sits between geoType at 19 and longIntType at 21. It is registered like its
	 * neighbours, so getEnum(20) returns binaryType.
	 */
	public static final eTyp binaryType = enumFabrik(20);
	/**
	 * Ganzzahliger Datentyp (64 Bit)
	 * 
	 */
	public static final eTyp longIntType = enumFabrik(21);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Punkt-Element_
	 * 
	 */
	public static final eTyp gPointType = enumFabrik(22);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Kurven-Element_
	 * 
	 */
	public static final eTyp gPathType = enumFabrik(23);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Linien-Element_
	 * 
	 */
	public static final eTyp gLineType = enumFabrik(24);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Kubisches Element_
	 * 
	 */
	public static final eTyp gCubicType = enumFabrik(25);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Kreisbogen-Element_
	 * 
	 */
	public static final eTyp gArcType = enumFabrik(26);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _Fl\u00e4chen-Element_
	 * 
	 */
	public static final eTyp gSurfaceType = enumFabrik(27);
	/**
	 * Geometrischer Datentyp f\u00fcr ein _K\u00f6rper-Element_
	 * 
	 */
	public static final eTyp gSolidType = enumFabrik(28);
	/**
	 * Geometrischer Datentyp f\u00fcr eine _Multipunkt-Menge_
	 * 
	 */
	public static final eTyp gMultiPointType = enumFabrik(29);
	/**
	 * Geometrischer Datentyp f\u00fcr eine _Multi-Linien-Menge_
	 * 
	 */
	public static final eTyp gMultiLineType = enumFabrik(30);
	/**
	 * Geometrischer Datentyp f\u00fcr eine _Multi-Fl\u00e4chen-Menge_
	 * 
	 */
	public static final eTyp gMultiSurfaceType = enumFabrik(31);
	/**
	 * Geometrischer Datentyp f\u00fcr eine _Multi-K\u00f6rper-Menge_
	 * 
	 */
	public static final eTyp gMultiSolidType = enumFabrik(32);

}
