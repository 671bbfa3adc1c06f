/*
 * Defines the message kinds as registered constants with codes -1, 0, 2 and 4 to 7; getEnum maps
 * such a code back to its constant and throws a checked Exception for anything else.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eMeldTyp extends Aufzaehlung {
	private eMeldTyp(int code) {
		super(code);
	}
	private static eMeldTyp enumFabrik(int code) {
		eMeldTyp o = new eMeldTyp(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eMeldTyp>();
		enumMap.put(code, o);
		return o;
	}
	private static Map<Integer, eMeldTyp> enumMap = null;
	public static eMeldTyp getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eMeldTyp");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Ausführung abgebrochen
	 */
	public static final eMeldTyp abbruch = enumFabrik(-1);
	/**
	 * Codes 1 and 3 are skipped, so getEnum(1) and getEnum(3) throw even though both lie inside
	 * the range in use.
	 */
	public static final eMeldTyp fehler = enumFabrik(0);
	public static final eMeldTyp warnung = enumFabrik(2);
	public static final eMeldTyp info = enumFabrik(4);
	public static final eMeldTyp debug = enumFabrik(5);
	public static final eMeldTyp logging = enumFabrik(6);
	public static final eMeldTyp statistik = enumFabrik(7);
}
