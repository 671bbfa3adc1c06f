/*
 * Native-backed byte buffer created through Erzeuge. It can be read as an Eingabe, written as an
 * Ausgabe, duplicated, or copied out as a byte array together with its count.
 */
package de.belritor.prilevex;

public class Binaerdaten extends PrilevexObjekt {  
	private Binaerdaten(long aIdent) {
		super(aIdent);
	}
	
	public static native Binaerdaten Erzeuge() throws Ausnahme;
	public native Binaerdaten Kopiere() throws Ausnahme;
	public native Eingabe GibEingabe() throws Ausnahme;
	public native Eingabe GibEingabe(boolean aPuffern) throws Ausnahme;
	public native Ausgabe GibAusgabe() throws Ausnahme;
	public native int GibAnzahl() throws Ausnahme;
	public native byte[] GibPuffer() throws Ausnahme;
}
