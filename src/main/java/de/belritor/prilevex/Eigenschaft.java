/*
 * Description of one property of an Objektart. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class Eigenschaft extends PrilevexObjekt {
	private Eigenschaft(long aIdent) {
		super(aIdent);
	}
}
