/*
 * Line geometry of straight pieces and circular arcs. FuegeHinzu appends a point, which continues
 * the line straight, or an AnyType holding a GeoKreisbogen, which continues it with the arc.
 */
package de.belritor.prilevex;

public class GeoLinie extends Geometrie {
	private GeoLinie(long aIdent) {
		super(aIdent);
	}
	
	public static native GeoLinie Erzeuge() throws Ausnahme;
	public static native GeoLinie Erzeuge(GeoPunkt aStart) throws Ausnahme;
	public native void FuegeHinzu(GeoPunkt aPunkt) throws Ausnahme;
	public native void FuegeHinzu(AnyType aBogen) throws Ausnahme;
}
