/*
 * Filter over object types for enumerating a Datenbestand. The list is handed to the library as
 * an array.
 */
package de.belritor.prilevex;

import java.util.List;

public class Objektartfilter extends PrilevexObjekt {
	private Objektartfilter(long aIdent) {
		super(aIdent);
	}
	
	private static native Objektartfilter Erzeuge_(Objektart[] aObjektarten) throws Ausnahme;
	public static Objektartfilter Erzeuge(List<Objektart> aObjektarten) throws Ausnahme {
		return Erzeuge_(aObjektarten.toArray(new Objektart[0]));
	}
}
