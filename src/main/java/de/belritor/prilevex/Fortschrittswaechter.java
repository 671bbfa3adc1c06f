/*
 * Progress watcher handed to a converter; it stays the caller's object. Only named in signatures
 * so far.
 */
package de.belritor.prilevex;

public abstract class Fortschrittswaechter extends PrilevexObjekt {
	protected Fortschrittswaechter(long aIdent) {
		super(aIdent);
	}
}
