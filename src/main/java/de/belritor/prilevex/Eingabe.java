/*
 * Abstract base of the inputs that the native library reads from, such as files or byte buffers.
 */
package de.belritor.prilevex;

public abstract class Eingabe extends PrilevexObjekt {
	protected Eingabe(long aIdent) {
		super(aIdent);
	}
}
