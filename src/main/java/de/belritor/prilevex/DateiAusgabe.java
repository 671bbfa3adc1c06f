/*
 * Output into a file named by its path. Erzeuge only records the path; Oeffne creates the file,
 * and a converter that writes into an output that is not open yet opens it itself.
 */
package de.belritor.prilevex;

public class DateiAusgabe extends Ausgabe {
	private DateiAusgabe(long aIdent) {
		super(aIdent);
	}
	
	public static native DateiAusgabe Erzeuge(String aPfad) throws Ausnahme;
	@Override
	public native void Oeffne() throws Ausnahme;
	@Override
	public native void Schliesse() throws Ausnahme;
	@Override
	public native void SchreibeZeichen(int aZeichen) throws Ausnahme;
	@Override
	public native void Leere() throws Ausnahme;
}
