/*
 * Profile of a Version: a named set of further mandatory properties that IstGueltig checks while
 * the profile is set on a Datenbestand.
 */
package de.belritor.prilevex;

public class Profil extends PrilevexObjekt {
	private Profil(long aIdent) {
		super(aIdent);
	}
	
	public static native Profil Erzeuge(String aName, Version aVersion) throws Ausnahme;
}
