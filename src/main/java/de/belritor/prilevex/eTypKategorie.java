/*
 * Categories of attribute types with non-contiguous codes: -1 for unknown, 0 to 13, then 20 to 34.
 * Each constant is registered in the static map during class initialisation. getEnum accepts only
 * those codes, and GibAlleCodes reports exactly that set.
 */
package de.belritor.prilevex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Kategorien der Attributtypen
 * 
 */

public class eTypKategorie extends Aufzaehlung {

	private eTypKategorie(int code) {
		super(code);
	}

	/**
	 * Registers the instance under its code. Negative codes such as -1 are stored the same way,
	 * since the map key is just the boxed integer.
	 */
	private static eTypKategorie enumFabrik(int code) {
		eTypKategorie o = new eTypKategorie(code);
		if (enumMap == null) {
			enumMap = new HashMap<Integer, eTypKategorie>();
		}
		enumMap.put(code, o);
		return o;
	}

	/**
	 * Must precede every constant declaration so that its null initialiser runs first and does not
	 * clear registrations already made.
	 */
	private static Map<Integer, eTypKategorie> enumMap = null;

	/**
	 * For example, getEnum(-1) returns kUnbekannt, while getEnum(15) throws, because 14 to 19 are
	 * never registered.
	 */
	public static eTypKategorie getEnum(Integer value) throws Exception {
		if (enumMap.containsKey(value)) {
			return enumMap.get(value);
		} else {
			throw new Exception("Wert " + value + " ist nicht verf\u00fcgbar in Aufz\u00e4hlung eTypKategorie");
		}
	}

	@Override
	public Set<Integer> GibAlleCodes() {
		return enumMap.keySet();
	}

	/**
	 * Unbekannte Kategorie
	 * 
	 */
	public static final eTypKategorie kUnbekannt = enumFabrik(-1);
	/**
	 * Objektart
	 * 
	 */
	public static final eTypKategorie kObjektart = enumFabrik(0);
	/**
	 * Ganzzahliger Typ
	 * 
	 */
	public static final eTypKategorie kGanz = enumFabrik(1);
	/**
	 * Reeller Typ
	 * 
	 */
	public static final eTypKategorie kReell = enumFabrik(2);
	/**
	 * Reeller Typ, fixiert
	 * 
	 */
	public static final eTypKategorie kReellFixiert = enumFabrik(3);
	/**
	 * Text
	 * 
	 */
	public static final eTypKategorie kText = enumFabrik(4);
	/**
	 * Text mit _maxLaenge_
	 * 
	 */
	public static final eTypKategorie kTextLaenge = enumFabrik(5);
	/**
	 * Analog zum _kTextLaenge_, allerdings mit fester Zeichenanzahl
	 * 
	 */
	public static final eTypKategorie kTextFixiert = enumFabrik(6);
	/**
	 * Abgeleiteter Typ
	 * 
	 */
	public static final eTypKategorie kAbgeleitet = enumFabrik(7);
	/**
	 * Logischer Typ
	 * 
	 */
	public static final eTypKategorie kLogisch = enumFabrik(8);
	/**
	 * Code 9 closes the gap between kLogisch at 8 and kKoordinate at 10.
	 */
	public static final eTypKategorie kBinaer = enumFabrik(9);
	/**
	 * Koordinate
	 * 
	 */
	public static final eTypKategorie kKoordinate = enumFabrik(10);
	/**
	 * Geometrie
	 * 
	 */
	public static final eTypKategorie kGeometrie = enumFabrik(11);
	/**
	 * Codes 12 and 13 end the first run. The next constant jumps to 20, leaving 14 to 19
	 * unassigned.
	 */
	public static final eTypKategorie kGanzLang = enumFabrik(12);
	public static final eTypKategorie kReellEinfach = enumFabrik(13);
	/**
	 * Schl\u00fcsselattribute
	 * 
	 */
	public static final eTypKategorie kSchluessel = enumFabrik(20);
	/**
	 * Aufz\u00e4hlungsattribute
	 * 
	 */
	public static final eTypKategorie kAufzaehlung = enumFabrik(21);
	/**
	 * Konzept des Objektartenwerks (OA)
	 * 
	 */
	public static final eTypKategorie kKonzeptOA = enumFabrik(22);
	/**
	 * Datumsattribute
	 * 
	 */
	public static final eTypKategorie kDatum = enumFabrik(23);
	/**
	 * Uhrzeitattribute
	 * 
	 */
	public static final eTypKategorie kUhrzeit = enumFabrik(24);
	/**
	 * Markiert einen Punkt
	 * 
	 */
	public static final eTypKategorie kPunkt = enumFabrik(25);
	/**
	 * Markiert eine Linie, die aus einer Menge an Punkten besteht
	 * 
	 */
	public static final eTypKategorie kLinie = enumFabrik(26);
	/**
	 * Markiert eine Fl\u00e4che, die aus einer Menge an Linien besteht
	 * 
	 */
	public static final eTypKategorie kFlaeche = enumFabrik(27);
	/**
	 * From here up to kLineLocation the codes run from 28 to 34 without gaps. Each is reachable
	 * through getEnum like the documented ones above.
	 */
	public static final eTypKategorie kVolumen = enumFabrik(28);
	public static final eTypKategorie kMultiPunkt = enumFabrik(29);
	public static final eTypKategorie kMultiLinie = enumFabrik(30);
	public static final eTypKategorie kMultiFlaeche = enumFabrik(31);
	public static final eTypKategorie kMultiVolumen = enumFabrik(32);
	public static final eTypKategorie kPointLocation = enumFabrik(33);
	public static final eTypKategorie kLineLocation = enumFabrik(34);

}
