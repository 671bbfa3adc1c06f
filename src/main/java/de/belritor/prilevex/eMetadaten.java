/*
 * Defines the metadata entries as constants, each registered through enumFabrik in a static map
 * that getEnum and GibAlleCodes read; the map is declared above the constants so its null
 * initializer runs first and the entries added afterwards survive.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eMetadaten extends Aufzaehlung {
	private eMetadaten(int code) {
		super(code);
	}
	private static eMetadaten enumFabrik(int code) {
		eMetadaten o = new eMetadaten(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eMetadaten>();
		enumMap.put(code, o);
		return o;
	}
	private static Map<Integer, eMetadaten> enumMap = null;
	public static eMetadaten getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eMetadaten");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Wie im Element steht 
	 */
	public static final eMetadaten description = enumFabrik(0);
	/**
	 * Wie im Element steht 
	 */
	public static final eMetadaten author = enumFabrik(1);
	/**
	 * Wie im Element steht 
	 */
	public static final eMetadaten organization = enumFabrik(2);
	/**
	 * Code 3 is never assigned, so the registry holds nine codes from 0 to 9 and getEnum(3) throws
	 * a checked Exception.
	 */
	public static final eMetadaten originating_system = enumFabrik(4);
	public static final eMetadaten authorization = enumFabrik(5);
	public static final eMetadaten schema_identifiers = enumFabrik(6);
	/**
	 * Wie im Element steht 
	 */
	public static final eMetadaten preprocessor_version = enumFabrik(7);
	/**
	 * Datum und Uhrzeit
	 */
	public static final eMetadaten time_stamp = enumFabrik(8);
	/**
	 * Wie im Element steht 
	 */
	public static final eMetadaten name = enumFabrik(9);
	
}
