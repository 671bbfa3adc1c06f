/*
 * Defines the seven eGeoTyp constants with codes 0 through 6. Each is built by enumFabrik and
 * stored in a static map from code to instance, so getEnum returns the shared instance for a known
 * code and throws for any other.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eGeoTyp extends Aufzaehlung
{

	private eGeoTyp(int value) {
		super(value);
	}

	private static eGeoTyp enumFabrik(int value){
		final eGeoTyp x = new eGeoTyp(value);
		if (enumMap==null) enumMap = new HashMap<>();
		enumMap.put(value, x);
		return x;
	}
	/**
	 * The map is keyed by the code passed to enumFabrik. A repeated code would replace the earlier
	 * instance, so each constant has to keep a distinct value.
	 */
	private static Map<Integer, eGeoTyp> enumMap = null;

	public static eGeoTyp getEnum(Integer code) throws Exception {
    if (enumMap.containsKey(code)) return enumMap.get(code);
    throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eGeoTyp");
  }

  @Override
  public Set<Integer> GibAlleCodes() {
    return enumMap.keySet();
  }

	/* Erzeugung */
	public static final eGeoTyp Ohne = enumFabrik(0);
	public static final eGeoTyp Punkt = enumFabrik(1);
	public static final eGeoTyp Linie = enumFabrik(2);
	public static final eGeoTyp Flaeche = enumFabrik(3);
	public static final eGeoTyp Rechteck = enumFabrik(4);
	public static final eGeoTyp Volumen = enumFabrik(5);
	public static final eGeoTyp Zeichen = enumFabrik(6);
}
