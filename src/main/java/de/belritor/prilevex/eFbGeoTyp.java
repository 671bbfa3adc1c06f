/*
 * Defines the seven eFbGeoTyp constants with codes 0 to 6. Each is registered in a shared static
 * map as it is created, so getEnum can return the same instance for a code and GibAlleCodes can
 * list every code.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eFbGeoTyp extends Aufzaehlung
{

	private eFbGeoTyp(int value) {
		super(value);
	}

  private static eFbGeoTyp enumFabrik(int value){
    final eFbGeoTyp x = new eFbGeoTyp(value);
    if (enumMap==null) enumMap = new HashMap<>();
    enumMap.put(value, x);
    return x;
  }
  private static Map<Integer, eFbGeoTyp> enumMap = null;

  public static eFbGeoTyp getEnum(Integer code) throws Exception {
    if (enumMap.containsKey(code)) return enumMap.get(code);
    throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eFbGeoTyp");
  }
  @Override
  public Set<Integer> GibAlleCodes() {
    // Every instance returns the same key set, which is a view of the shared map rather than a
    // copy.
    return enumMap.keySet();
  }

	
	public static final eFbGeoTyp fb_Typ_ohne = enumFabrik(0);
	public static final eFbGeoTyp fb_Typ_alle = enumFabrik(1);
	public static final eFbGeoTyp fb_Typ_Punkt = enumFabrik(2);
	public static final eFbGeoTyp fb_Typ_Linie = enumFabrik(3);
	public static final eFbGeoTyp fb_Typ_Flaeche = enumFabrik(4);
	public static final eFbGeoTyp fb_Typ_Volumen = enumFabrik(5);
	public static final eFbGeoTyp fb_Typ_Text = enumFabrik(6);
}
