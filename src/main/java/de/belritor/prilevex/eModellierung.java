/*
 * Two modelling codes as Aufzaehlung instances: EXPRESS is 0 and UML is 1. As the class
 * initialises, each constant goes through enumFabrik into the static map. getEnum looks codes up
 * in that map, and GibAlleCodes exposes its keys.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eModellierung extends Aufzaehlung {

	private eModellierung(int code) {
		super(code);
	}

	/**
	 * Creates the map on the first call, because enumMap is still null when the first constant is
	 * built. A repeated code would replace the earlier entry under that code.
	 */
	private static eModellierung enumFabrik(int code) {
		eModellierung o = new eModellierung(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eModellierung>();
		}
		enumMap.put(code, o);
		return o;
	}

	/**
	 * Keep this above the constants. Static initialisers run in textual order, so a constant
	 * declared before this line would be registered and then lost when this initialiser resets the
	 * map to null.
	 */
	private static Map<Integer, eModellierung> enumMap = null;

	public static eModellierung getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eModellierung");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	public static final eModellierung EXPRESS = enumFabrik(0);
	public static final eModellierung UML = enumFabrik(1);

}
