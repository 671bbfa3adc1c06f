/*
 * Enumerator over Objektart elements, with all four stepping and access operations implemented
 * natively.
 */
package de.belritor.prilevex;

public class ObjektartEnumerator extends Enumerator<Objektart> {
	private ObjektartEnumerator(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native Objektart GibObjekt() throws Ausnahme;
	@Override
	public native void Weiter() throws Ausnahme;
	@Override
	public native boolean IstBeendet() throws Ausnahme;
	@Override
	public native void ZumAnfang() throws Ausnahme;
}
