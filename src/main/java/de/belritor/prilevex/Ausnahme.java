/*
 * Checked exception that wraps a native error object. The identifier parsed from the message
 * addresses that object, and the native getters and SchreibeReport read its details through it.
 */
package de.belritor.prilevex;

public class Ausnahme extends Exception {
	public native String GibMeldungstext() throws Ausnahme;
	public native eMeldTyp GibSchwere() throws Ausnahme;
	public native eAusnTyp GibCode() throws Ausnahme;
	public native PrilevexObjekt GibObjekt() throws Ausnahme;
	public native void SchreibeReport(Ausgabe aAusgabe) throws Ausnahme;
	
	// The first 20 characters of the message hold the identifier, the rest is the text
	protected Ausnahme(String aNachricht) {
		// Example: "00000000000000000042Fehler" gives the text "Fehler" and oIdent 42. A message
		// shorter than 20 characters throws StringIndexOutOfBoundsException, and a non-numeric
		// prefix throws NumberFormatException.
		super(aNachricht.substring(20));
		oIdent = Long.parseLong(aNachricht.substring(0, 20));
	}
	
	private final long oIdent;
	private native void Befreie() throws Ausnahme;
	
	/**
	 * Befreie sits in try, so super.finalize still runs in finally even if releasing throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {Befreie();}
		finally {super.finalize();}
	}
}
