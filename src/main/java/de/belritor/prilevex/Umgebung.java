/*
 * Global environment of the native library: settings, concurrency, the Protokollant registered
 * for each eProtokollTyp, and messages. All members are static; extending PrilevexObjekt makes
 * its first use load the library.
 */
package de.belritor.prilevex;

public class Umgebung extends PrilevexObjekt {
	private Umgebung(long aIdent) {
		super(aIdent);
	}
	
	public static native Object GibEinstellung(eEinstellung aEinstellung) throws Ausnahme;
	public static native void SetzeEinstellung(eEinstellung aEinstellung, Object aWert) throws Ausnahme;
	public static native void SetzeNebenlaeufigkeit(boolean aFlag) throws Ausnahme;
	/**
	 * Returns the Protokollant registered before for this type, or null; null unregisters.
	 */
	public static native Protokollant Registriere(Protokollant aProtokollant, eProtokollTyp aTyp) throws Ausnahme;
	public static native void Melde(long aKennung, String aText, eMeldTyp aMeldTyp, eProtokollTyp aTyp) throws Ausnahme;
}
