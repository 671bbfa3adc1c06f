/*
 * Defines the model properties with consecutive codes 0 to 5 as constants registered in a static
 * map; getEnum returns the constant for a code in that range and throws a checked Exception for
 * any other, while GibAlleCodes exposes the map's live key set of six codes.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eModelleigenschaft extends Aufzaehlung {
	private eModelleigenschaft(int code) {
		super(code);
	}
	private static eModelleigenschaft enumFabrik(int code) {
		eModelleigenschaft o = new eModelleigenschaft(code);
		if (enumMap == null)
			enumMap = new HashMap<Integer, eModelleigenschaft>();
		enumMap.put(code, o);
		return o;
	}
	/**
	 * Declared before the constants so that its null initializer runs first and enumFabrik then
	 * fills the map; declared after them, it would reset the registry to null.
	 */
	private static Map<Integer, eModelleigenschaft> enumMap = null;
	public static eModelleigenschaft getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value))
			return enumMap.get(value);
		else
			throw new Exception("Wert "+value+" ist nicht verfügbar in Aufzählung eModelleigenschaft");
	}
	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Namensraum
	 */
	public static final eModelleigenschaft eXmlNamespace = enumFabrik(0);
	/**
	 * Namensraum-Prefix
	 */
	public static final eModelleigenschaft eXmlNamespacePrefix = enumFabrik(1);
	/** xsi:schemaLocation-URI für den lokalen Teil
	 * 
	 */
	public static final eModelleigenschaft eXmlUri = enumFabrik(2);
	/** Element-Name dieser Metadaten im Element <Okstraxml_Metadaten>
	 * 
	 */
	public static final eModelleigenschaft eXmlMetadataElementName = enumFabrik(3);
	/** Dateiname vom lokalen Schema
	 * 
	 */
	public static final eModelleigenschaft eXmlLocalSchemaLocation = enumFabrik(4);
	/** wird in <Okstraxml_Metadaten> geschrieben
	 * 
	 */
	public static final eModelleigenschaft eXmlPublicSchemaLocation = enumFabrik(5);
}
