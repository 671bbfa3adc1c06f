/*
 * Provides a fixed set of eEnumeratorTyp instances with integer codes 1 to 12. Each instance is
 * created once during class initialization and registered in a static map from code to instance.
 * enumFabrik builds and registers each constant, getEnum looks an instance up by its code, and
 * GibAlleCodes lists the registered codes. The order of the static initializers matters, because
 * the map field has to be initialized before the constants run.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eEnumeratorTyp extends Aufzaehlung {

    private eEnumeratorTyp(int value) {
        super(value);
    }

    private static eEnumeratorTyp enumFabrik(int value) {
        final eEnumeratorTyp x = new eEnumeratorTyp(value);
        // The map is created on the first registration because the field initializer has already
        // set it to null. If the constants were declared above the enumMap field, that later null
        // assignment would discard the entries they had registered.
        if (eEnumeratorTyp.enumMap==null) eEnumeratorTyp.enumMap = new HashMap<>();
        eEnumeratorTyp.enumMap.put(value, x);
        return x;
    }
    private static Map<Integer, eEnumeratorTyp> enumMap = null;

    public static eEnumeratorTyp getEnum(Integer code) throws Exception {
        // A code outside 1 to 12, including null, is not a key in the map, so the call throws
        // instead of returning null.
        if (eEnumeratorTyp.enumMap.containsKey(code)) return enumMap.get(code);
        throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eEnumeratorTyp");
    }
    @Override
    public Set<Integer> GibAlleCodes() {
        return eEnumeratorTyp.enumMap.keySet();
    }

    public static final eEnumeratorTyp textEnumerator = enumFabrik(1);
    public static final eEnumeratorTyp versionEnumerator = enumFabrik(2);
    public static final eEnumeratorTyp schemaEnumerator = enumFabrik(3);
    public static final eEnumeratorTyp exportEnumerator = enumFabrik(4);

    /*
     * Enumeratorwerte für einen Fachenumerator
     */
    public static final eEnumeratorTyp fachobjektEnumerator = enumFabrik(5);

    /*
     * allgemeine Enumeratorwerte
     */
    public static final eEnumeratorTyp anyEnumerator = enumFabrik(6);

    /*
     * Enumeratorwerte für den Objektartenkatalog
     */
    public static final eEnumeratorTyp objektartEnumerator = enumFabrik(7);

    /*
     * Enumeratorwerte für einen Geometrieenumerator
     */
    public static final eEnumeratorTyp geometrieEnumerator = enumFabrik(8);

    /*
     * allgemeine Geoenumeratorwerte
     */
    public static final eEnumeratorTyp anyGeoEnumerator = enumFabrik(9);
    /*
     * Enumeratorwerte für einen profilOArt-Enumerator
     */
    public static final eEnumeratorTyp profilOartEnumerator = enumFabrik(10);
    /*
     * Enumeratorwerte für einen profilenumerator
     */
    public static final eEnumeratorTyp profilEnumerator = enumFabrik(11);
    /*
     * Enumeratorwerte für einen eigenschaftenumerator
     */
    public static final eEnumeratorTyp eigenschaftEnumerator = enumFabrik(12);
}
