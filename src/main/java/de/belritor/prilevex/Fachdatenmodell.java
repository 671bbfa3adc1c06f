/*
 * Data model to which a Version belongs, with its name and the model properties that depend on
 * the version, such as the XML namespace and the local schema file.
 */
package de.belritor.prilevex;

public class Fachdatenmodell extends PrilevexObjekt {
	private Fachdatenmodell(long aIdent) {
		super(aIdent);
	}
	
	public native String GibName() throws Ausnahme;
	public native String GibEigenschaft(eModelleigenschaft aEigenschaft, Version aVersion) throws Ausnahme;
}
