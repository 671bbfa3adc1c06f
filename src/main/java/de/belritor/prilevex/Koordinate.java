/*
 * Plane coordinate from which geometry points are built.
 */
package de.belritor.prilevex;

public class Koordinate extends PrilevexObjekt {
	private Koordinate(long aIdent) {
		super(aIdent);
	}
	
	public static native Koordinate Erzeuge(double aX, double aY) throws Ausnahme;
}
