/*
 * Circular arc, built from an AnyType list of three points: start, end and a point on the arc.
 */
package de.belritor.prilevex;

public class GeoKreisbogen extends Geometrie {
	private GeoKreisbogen(long aIdent) {
		super(aIdent);
	}
	
	public static native GeoKreisbogen Erzeuge(AnyType aPunkte) throws Ausnahme;
}
