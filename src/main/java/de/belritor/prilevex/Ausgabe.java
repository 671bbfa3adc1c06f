/*
 * Abstract base of the outputs that the native library writes into, such as files or text
 * buffers. Instances are made by the library and wrapped through the identifier constructor.
 */
package de.belritor.prilevex;

public abstract class Ausgabe extends PrilevexObjekt {
	protected Ausgabe(long aIdent) {
		super(aIdent);
	}
	
	public abstract void Oeffne() throws Ausnahme;
	public abstract void Schliesse() throws Ausnahme;
	public abstract void SchreibeZeichen(int aZeichen) throws Ausnahme;
	public abstract void Leere() throws Ausnahme;
}
