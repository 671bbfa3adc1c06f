/*
 * Defines two eGeoFormat constants, BELRITOR with code 0 and Kompakt with code 1. Both are created
 * during class initialization and kept in a static map from code to instance, which getEnum and
 * GibAlleCodes read.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eGeoFormat extends Aufzaehlung
{
    private eGeoFormat(int value) {
        super(value);
    }

    private static eGeoFormat enumFabrik(int value){
        final eGeoFormat x = new eGeoFormat(value);
        if (enumMap==null) enumMap = new HashMap<>();
        enumMap.put(value, x);
        return x;
    }
    /**
     * This field must stay above the constants. Its null initializer runs in textual order and
     * would otherwise clear the entries already registered.
     */
    private static Map<Integer, eGeoFormat> enumMap = null;

    public static eGeoFormat getEnum(Integer code) throws Exception {
        if (enumMap.containsKey(code)) return enumMap.get(code);
        throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eGeoFormat");
    }
    @Override
    public Set<Integer> GibAlleCodes() {
        return enumMap.keySet();
    }


    public static final eGeoFormat BELRITOR = enumFabrik(0);
    public static final eGeoFormat Kompakt = enumFabrik(1);
}
