/*
 * Global settings of the library that Umgebung reads and writes. Each constant is registered by
 * code in the static map at class initialisation.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eEinstellung extends Aufzaehlung {
	private eEinstellung(int code) {
		super(code);
	}
	private static eEinstellung enumFabrik(int code) {
		eEinstellung o = new eEinstellung(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eEinstellung>();
		enumMap.put(code, o);
		return o;
	}
	private static Map<Integer, eEinstellung> enumMap = null;
	public static eEinstellung getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eEinstellung");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Ressourcenverzeichnis der Bibliothek (Text)
	 */
	public static final eEinstellung pRessourcen = enumFabrik(0);
	/**
	 * Schlüsseltabellen bei der XML-Ausgabe in die verweisende Eigenschaft einbetten (Wahrheitswert)
	 */
	public static final eEinstellung pSchluesseltabelleneinbettung = enumFabrik(1);
}
