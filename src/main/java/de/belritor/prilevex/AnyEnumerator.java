/*
 * Enumerator with a caller-chosen element type, whose element access, stepping, end test and
 * rewind are all native calls.
 */
package de.belritor.prilevex;

public class AnyEnumerator<T> extends Enumerator<T> {
	private AnyEnumerator(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native <T> T GibObjekt() throws Ausnahme;
	@Override
	public native void Weiter() throws Ausnahme;
	@Override
	public native boolean IstBeendet() throws Ausnahme;
	@Override
	public native void ZumAnfang() throws Ausnahme;
}
