/*
 * Point geometry at one Koordinate.
 */
package de.belritor.prilevex;

public class GeoPunkt extends Geometrie {
	private GeoPunkt(long aIdent) {
		super(aIdent);
	}
	
	public static native GeoPunkt Erzeuge(Koordinate aKoordinate) throws Ausnahme;
}
