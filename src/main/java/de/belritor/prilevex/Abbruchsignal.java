/*
 * Abort signal handed to a converter; it stays the caller's object. Only named in signatures so
 * far.
 */
package de.belritor.prilevex;

public abstract class Abbruchsignal extends PrilevexObjekt {
	protected Abbruchsignal(long aIdent) {
		super(aIdent);
	}
}
