/*
 * Enumerator over Fachobjekt elements whose stepping, end test, rewind and access are implemented
 * natively.
 */
package de.belritor.prilevex;

public class ExportEnumerator extends Enumerator<Fachobjekt> {
	private ExportEnumerator(long aIdent) {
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
