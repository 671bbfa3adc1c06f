/*
 * List of technical meanings (Fachbedeutungen) that objects are checked against. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class Fachbedeutungsliste extends PrilevexObjekt {
	private Fachbedeutungsliste(long aIdent) {
		super(aIdent);
	}
}
