/*
 * Defines the five line types with codes 0 to 4 as constants registered through enumFabrik in a
 * static map that getEnum searches, throwing a checked Exception for any other code such as 5 or
 * -1; the map declaration must stay above the constants so its null initializer runs before they
 * fill it.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eLinientyp extends Aufzaehlung {
	private eLinientyp(int code) {
		super(code);
	}
	private static eLinientyp enumFabrik(int code) {
		eLinientyp o = new eLinientyp(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eLinientyp>();
		enumMap.put(code, o);
		return o;
	}
	private static Map<Integer, eLinientyp> enumMap = null;
	public static eLinientyp getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eLinientyp");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Keine Linie
	 */
	public static final eLinientyp keine = enumFabrik(0);
	/**
	 * Einfache Linie. keine Bezugslinie
	 */
	public static final eLinientyp Gerade = enumFabrik(1);
	/**
	 * Bezugslinie ist Kreis
	 */
	public static final eLinientyp Kreisbogen = enumFabrik(2);
	/**
	 * Bezugslinie ist Klothoide
	 */
	public static final eLinientyp Klothoide = enumFabrik(3);
	/**
	 * Komplexe Linie ohne einfache Bezugslinie
	 */
	public static final eLinientyp Spline = enumFabrik(4);
}
