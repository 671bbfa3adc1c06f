/*
 * Defines the three eFortTyp constants with codes 0, 1 and 2. Each is created once during class
 * initialization and registered in a static map, so getEnum can turn a code back into its shared
 * instance and GibAlleCodes can list the codes.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class eFortTyp extends Aufzaehlung {

    private eFortTyp(int value) {
        super(value);
    }

    private static eFortTyp enumFabrik(int value) {
        final eFortTyp x = new eFortTyp(value);
        if (eFortTyp.enumMap==null) eFortTyp.enumMap = new HashMap<>();
        eFortTyp.enumMap.put(value, x);
        return x;
    }
    private static Map<Integer, eFortTyp> enumMap = null;

    public static eFortTyp getEnum(Integer code) throws Exception {
        // getEnum(3) or getEnum(null) finds no key in the map and throws rather than returning
        // null.
        if (eFortTyp.enumMap.containsKey(code)) return enumMap.get(code);
        throw new Exception("Wert " + code + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eFortTyp");
    }
    @Override
    public Set<Integer> GibAlleCodes() {
        return eFortTyp.enumMap.keySet();
    }

    public static final eFortTyp start = enumFabrik(0);
    public static final eFortTyp schritt = enumFabrik(1);
    public static final eFortTyp ende = enumFabrik(2);



/*
  start    Start-Datensatz eines Objektes
  schritt  weiterer Datensatz eines Objektes
  ende     letzter Datensatz eines Objektes
*/
}
