/*
 * Surface geometry: the first GeoLinie is its outer ring, each one added later a further ring.
 */
package de.belritor.prilevex;

public class GeoFlaeche extends Geometrie {
	private GeoFlaeche(long aIdent) {
		super(aIdent);
	}
	
	public static native GeoFlaeche Erzeuge(GeoLinie aRand) throws Ausnahme;
	public native void FuegeHinzu(GeoLinie aRing) throws Ausnahme;
}
