/*
 * Input from a file named by its path.
 */
package de.belritor.prilevex;

public class DateiEingabe extends Eingabe {
	private DateiEingabe(long aIdent) {
		super(aIdent);
	}
	
	public static native DateiEingabe Erzeuge(String aPfad) throws Ausnahme;
}
