/*
 * Lists the five eKodierung constants with codes 0 to 4. Each is registered in a static map during
 * class initialization, so getEnum can turn a stored code back into the shared instance.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Aufzaehlung der verschiedenen Zeichenkodierungen
 *
*/
public class eKodierung extends Aufzaehlung {

    private eKodierung(int code) {
        super(code);
    }

    private static eKodierung enumFabrik(int code){
        final eKodierung o = new eKodierung(code);
        if (enumMap==null) enumMap = new HashMap<>();
        enumMap.put(code, o);
        return o;
    }
    private static Map<Integer, eKodierung> enumMap = null;

    /**
     * Each code maps to exactly one instance, so results can be compared by reference. An unknown
     * code such as 5 throws an Exception whose message names eKodierung.
     */
    public static eKodierung getEnum(Integer code) throws Exception {
        if (enumMap.containsKey(code)) return enumMap.get(code);
        throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eKodierung");
    }
    @Override
    public Set<Integer> GibAlleCodes() {
        return enumMap.keySet();
    }

    public static final eKodierung ISOLATIN1 = enumFabrik(0);
    public static final eKodierung UTF8 = enumFabrik(1);
    public static final eKodierung WINDOWS1252 = enumFabrik(2);
    public static final eKodierung UTF16LE = enumFabrik(3);
    public static final eKodierung UTF16BE = enumFabrik(4);
}
