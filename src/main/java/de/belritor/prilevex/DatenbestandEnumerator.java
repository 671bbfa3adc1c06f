/*
 * Enumerator over Fachobjekt elements, with all four stepping and access operations implemented
 * natively.
 */
package de.belritor.prilevex;

public class DatenbestandEnumerator extends Enumerator<Fachobjekt> {
	private DatenbestandEnumerator(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native Fachobjekt GibObjekt() throws Ausnahme;
	@Override
	public native void Weiter() throws Ausnahme;
	@Override
	public native boolean IstBeendet() throws Ausnahme;
	@Override
	public native void ZumAnfang() throws Ausnahme;
}
