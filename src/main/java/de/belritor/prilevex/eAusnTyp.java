/*
 * Kinds of exceptions of the library. Each constant is registered by code in the static map at
 * class initialisation.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eAusnTyp extends Aufzaehlung {
	private eAusnTyp(int code) {
		super(code);
	}
	private static eAusnTyp enumFabrik(int code) {
		eAusnTyp o = new eAusnTyp(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eAusnTyp>();
		enumMap.put(code, o);
		return o;
	}
	private static Map<Integer, eAusnTyp> enumMap = null;
	public static eAusnTyp getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eAusnTyp");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Allgemeiner Fehler
	 */
	public static final eAusnTyp allgemein = enumFabrik(0);
}
