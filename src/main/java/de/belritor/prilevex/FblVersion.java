/*
 * Version of the technical reference literature (Fachbasisliteratur) of a data set. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class FblVersion extends PrilevexObjekt {
	private FblVersion(long aIdent) {
		super(aIdent);
	}
}
