/*
 * Ways a feature may be sorted, coded 0 to 5. Each constant is created through enumFabrik, which
 * puts it into the shared static map during class initialisation. getEnum turns a stored code back
 * into the matching constant, and GibAlleCodes lists every registered code.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Erlaubte Angaben, ob und wie ein Merkmal sortiert werden soll.
 * 
 */

public class eSort extends Aufzaehlung {

	private eSort(int code) {
		super(code);
	}

	/**
	 * Registers each new instance under its code. Because constants are declared in code order,
	 * the map ends up holding the six codes 0 through 5.
	 */
	private static eSort enumFabrik(int code) {
		eSort o = new eSort(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eSort>();
		}
		enumMap.put(code, o);
		return o;
	}

	/**
	 * Its null initialiser must run before the constants below, which is why it is declared above
	 * them.
	 */
	private static Map<Integer, eSort> enumMap = null;

	/**
	 * For example, getEnum(2) returns numerisch, while getEnum(6) or getEnum(null) throws an
	 * Exception.
	 */
	public static eSort getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eSort");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Die Daten sollten nicht sortiert werden.
	 * 
	 */
	public static final eSort ohne = enumFabrik(0);
	/**
	 * Die Daten sind alphanumerisch zu sortieren (z.B. Orte oder Firmennamen)
	 * 
	 */
	public static final eSort alphanumerisch = enumFabrik(1);
	/**
	 * Die Daten sind numerisch zu sortieren (z.B. kommt 43 vor 119)
	 * 
	 */
	public static final eSort numerisch = enumFabrik(2);
	/**
	 * Die Daten werden entsprechend der Attributklassenzugeh\u00f6rigkeit geordnet
	 * 
	 */
	public static final eSort klassenweise = enumFabrik(3);
	/**
	 * Die Daten werden nach Norm sortiert
	 * 
	 */
	public static final eSort normiert = enumFabrik(4);
	/**
	 * Die Daten werden chronologisch sortiert
	 * 
	 */
	public static final eSort chronologisch = enumFabrik(5);

}
