/*
 * Type qualifiers that attribute classes can specify, coded 0 to 5. enumFabrik places each
 * constant into the static map at class initialisation. getEnum maps a code back to its constant,
 * and GibAlleCodes returns the registered codes. The map is the only shared state, and all lookups
 * depend on the constants having been created first.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Liste der Typkennzeichner, die in Attributklassen angegeben werden.
 * 
 */

public class eTypkennzeichner extends Aufzaehlung {

	private eTypkennzeichner(int code) {
		super(code);
	}

	/**
	 * Called once per constant, in declaration order. The first call allocates the map, and each
	 * call stores the new instance under its code.
	 */
	private static eTypkennzeichner enumFabrik(int code) {
		eTypkennzeichner o = new eTypkennzeichner(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eTypkennzeichner>();
		}
		enumMap.put(code, o);
		return o;
	}

	private static Map<Integer, eTypkennzeichner> enumMap = null;

	/**
	 * For example, getEnum(5) returns qTypkategorie, while getEnum(6) throws an Exception
	 * mentioning eTypkennzeichner and the value 6.
	 */
	public static eTypkennzeichner getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eTypkennzeichner");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		// Yields the six codes 0 to 5, taken from the same static map for every instance.
		return enumMap.keySet();
	}

	/**
	 * Basistyp des Attributs
	 * 
	 */
	public static final eTypkennzeichner qBasistyp = enumFabrik(0);
	/**
	 * Anzahl der belegten Dezimalstellen (int Wert)
	 * 
	 */
	public static final eTypkennzeichner qDezimalstellen = enumFabrik(1);
	/**
	 * Maximale Textl\u00e4nge (int Wert)
	 * 
	 */
	public static final eTypkennzeichner qMaxLaenge = enumFabrik(2);
	/**
	 * Feste Textl\u00e4nge (boolean Wert)
	 * 
	 */
	public static final eTypkennzeichner qHatFesteLaenge = enumFabrik(3);
	/**
	 * Ma\u00dfeinheit (string Wert)
	 * 
	 */
	public static final eTypkennzeichner qMasseinheit = enumFabrik(4);
	/**
	 * Typkategorie
	 * 
	 */
	public static final eTypkennzeichner qTypkategorie = enumFabrik(5);

}
