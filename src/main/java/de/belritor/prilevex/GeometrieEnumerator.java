/*
 * Enumerator over Geometrie elements, with all four stepping and access operations implemented
 * natively.
 */
package de.belritor.prilevex;

public class GeometrieEnumerator extends Enumerator<Geometrie> {
	private GeometrieEnumerator(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native Geometrie GibObjekt() throws Ausnahme;
	@Override
	public native void Weiter() throws Ausnahme;
	@Override
	public native boolean IstBeendet() throws Ausnahme;
	@Override
	public native void ZumAnfang() throws Ausnahme;
}
