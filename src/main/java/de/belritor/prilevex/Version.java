/*
 * Version of a data model, given by main version, sub-version and release. A version that the
 * model catalogue of the library does not know gives a text containing "?".
 */
package de.belritor.prilevex;

public class Version extends PrilevexObjekt {
	private Version(long aIdent) {
		super(aIdent);
	}
	
	public static native Version Erzeuge(int aHauptversion, int aUnterversion) throws Ausnahme;
	public static native Version Erzeuge(int aHauptversion, int aUnterversion, int aRelease) throws Ausnahme;
	public native String GibText() throws Ausnahme;
	public native Fachdatenmodell GibFachdatenmodell() throws Ausnahme;
}
