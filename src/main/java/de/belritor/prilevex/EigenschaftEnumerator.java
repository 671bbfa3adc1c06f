/*
 * Enumerator over Eigenschaft elements, with all four stepping and access operations implemented
 * natively.
 */
package de.belritor.prilevex;

public class EigenschaftEnumerator extends Enumerator<Eigenschaft> {
	private EigenschaftEnumerator(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native Eigenschaft GibObjekt() throws Ausnahme;
	@Override
	public native void Weiter() throws Ausnahme;
	@Override
	public native boolean IstBeendet() throws Ausnahme;
	@Override
	public native void ZumAnfang() throws Ausnahme;
}
