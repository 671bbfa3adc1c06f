/*
 * Transaction of a Datenbestand. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class Transaktion extends PrilevexObjekt {
	private Transaktion(long aIdent) {
		super(aIdent);
	}
}
