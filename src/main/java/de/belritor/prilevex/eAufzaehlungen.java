/*
 * Fixed set of numbered constants, one per code from 0 to 28, built like an enum on top of
 * Aufzaehlung. Each constant is made by enumFabrik, which also records it in a static map from
 * code to constant. getEnum and GibAlleCodes read that map. The map field must be initialized
 * before the constants, because static initializers run in the order they appear in the file.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eAufzaehlungen extends Aufzaehlung {
  
  /**
   * Only enumFabrik calls this, so each code has a single instance and callers can compare
   * constants with ==.
   */
  private eAufzaehlungen(int code) {
    super(code);
  }
  
  private static eAufzaehlungen enumFabrik(int code) {
    eAufzaehlungen o = new eAufzaehlungen(code);
    // The map is created lazily by the first constant. At that point enumMap has already been set
    // to null by its own declaration, which comes first in the file.
    if (enumMap == null) {
      enumMap = new HashMap<Integer, eAufzaehlungen>();
    }
    // A repeated code would replace the earlier entry, and getEnum would then return the later
    // object. The codes used below are all distinct.
    enumMap.put(code, o);
    return o;
  }
    
  /**
   * If this declaration were moved below the constants, its "= null" would run last and wipe out
   * the filled map.
   */
  private static Map<Integer, eAufzaehlungen> enumMap = null;

  public static eAufzaehlungen getEnum(Integer value) throws Exception {
    // Looks a code up in the map, for example 4 returns tKoordRefSys. A code not in the map, such
    // as 29, or null reaches the throw below.
    if (enumMap.containsKey(value)) {
      return enumMap.get(value);
    }
    throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eAufzaehlungen");
  }
  
  @Override
  public Set<Integer> GibAlleCodes() {
    // Returns the map's key view, not a copy, so its order follows the HashMap and not the codes.
    return enumMap.keySet();
  }
  
  /**
   * Each line creates a constant and registers it. Codes run from 0 to 28 with no gaps, and the
   * order of these lines is the order of registration.
   */
  public final static eAufzaehlungen tAufzaehlungen          = enumFabrik(0);
  public final static eAufzaehlungen tGeoFormat              = enumFabrik(1);
  public final static eAufzaehlungen tGeoTyp                 = enumFabrik(2);
  public final static eAufzaehlungen tLinientyp              = enumFabrik(3);
  public final static eAufzaehlungen tKoordRefSys            = enumFabrik(4);
  public final static eAufzaehlungen tMeldTyp                = enumFabrik(5);
  public final static eAufzaehlungen tAusnTyp                = enumFabrik(6);
  public final static eAufzaehlungen tFortTyp                = enumFabrik(7);
  public final static eAufzaehlungen tProtokollTyp           = enumFabrik(8);
  public final static eAufzaehlungen tBundesland             = enumFabrik(9);
  public final static eAufzaehlungen tEinheitTyp             = enumFabrik(10);
  public final static eAufzaehlungen tMetadaten              = enumFabrik(11);
  public final static eAufzaehlungen tRootTag                = enumFabrik(12);
  public final static eAufzaehlungen tImplizit               = enumFabrik(13);
  public final static eAufzaehlungen tErweiterung            = enumFabrik(14);
  public final static eAufzaehlungen tLocObjState            = enumFabrik(15);
  public final static eAufzaehlungen tFbGeoTyp               = enumFabrik(16);
  public final static eAufzaehlungen tAktion                 = enumFabrik(17);
  public final static eAufzaehlungen tModellierung           = enumFabrik(18);
  public final static eAufzaehlungen tTypKategorie           = enumFabrik(19);
  public final static eAufzaehlungen tElementtyp             = enumFabrik(20);
  public final static eAufzaehlungen tEnumeratorTyp          = enumFabrik(21);
  public final static eAufzaehlungen tKodierung              = enumFabrik(22);
  public final static eAufzaehlungen tTypkennzeichner        = enumFabrik(23);
  public final static eAufzaehlungen tEinstellung            = enumFabrik(24);
  public final static eAufzaehlungen tTyp                    = enumFabrik(25);
  public final static eAufzaehlungen tSort                   = enumFabrik(26);
  public final static eAufzaehlungen tXmlEigenschaft         = enumFabrik(27);
  public final static eAufzaehlungen tBedingungsTyp          = enumFabrik(28);

}
