/*
 * Kinds of log entries, coded 0 to 4. Each constant registers itself by code in the static map
 * while the class initialises. getEnum maps a stored integer back to the shared instance, so the
 * same code always yields the identical object.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Arten von Protokolleintr\u00e4gen
 * 
 */

public class eProtokollTyp extends Aufzaehlung {

	private eProtokollTyp(int code) {
		super(code);
	}

	private static eProtokollTyp enumFabrik(int code) {
		eProtokollTyp o = new eProtokollTyp(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eProtokollTyp>();
		}
		enumMap.put(code, o);
		return o;
	}

	private static Map<Integer, eProtokollTyp> enumMap = null;

	/**
	 * Returns the instance registered under the code. Any code outside 0 to 4, or null, fails
	 * containsKey and raises a checked Exception naming the value, for example "Wert 7".
	 */
	public static eProtokollTyp getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eProtokollTyp");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		// Returns the key set of the shared static map, so every instance returns the same set,
		// whichever instance it is called on.
		return enumMap.keySet();
	}

	/**
	 * Protokollierte Meldungen
	 * 
	 */
	public static final eProtokollTyp meldungen = enumFabrik(0);
	/**
	 * Protokollierte Funktionsaufrufe
	 * 
	 */
	public static final eProtokollTyp aufrufe = enumFabrik(1);
	/**
	 * Protokoll von statistischen Auswertungen
	 * 
	 */
	public static final eProtokollTyp statistiken = enumFabrik(2);
	/**
	 * Protokoll von kurzen Statusmeldungen, die in einer einzigen Textzeile \u00fcbermittelt werden.
	 * 
	 */
	public static final eProtokollTyp statuszeilen = enumFabrik(3);
	/**
	 * Code 4 is registered like the other four, so getEnum(4) returns it and GibAlleCodes contains
	 * 4.
	 */
	public static final eProtokollTyp ungenutzt = enumFabrik(4);

}
