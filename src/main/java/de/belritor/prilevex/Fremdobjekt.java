/*
 * Object outside the data model that a Fachobjekt can be linked with. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class Fremdobjekt extends PrilevexObjekt {
	private Fremdobjekt(long aIdent) {
		super(aIdent);
	}
}
