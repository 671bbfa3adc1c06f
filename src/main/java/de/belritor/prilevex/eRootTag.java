/*
 * Allowed root tags of the BELRITOR syntax: belritor is 0 and feature is 1. Each constant is
 * registered in the static map at class initialisation. getEnum and GibAlleCodes both read that
 * map.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Liste der erlaubten Root Tags der BELRITOR-Syntax
 * 
 */

public class eRootTag extends Aufzaehlung {

	private eRootTag(int code) {
		super(code);
	}

	private static eRootTag enumFabrik(int code) {
		eRootTag o = new eRootTag(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eRootTag>();
		}
		enumMap.put(code, o);
		return o;
	}

	private static Map<Integer, eRootTag> enumMap = null;

	/**
	 * Any code other than 0 or 1 throws an Exception whose message carries the rejected value.
	 */
	public static eRootTag getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eRootTag");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Standard BELRITOR-Tag
	 * 
	 */
	public static final eRootTag belritor = enumFabrik(0);
	/**
	 * Feature Tag
	 * 
	 */
	public static final eRootTag feature = enumFabrik(1);

}
