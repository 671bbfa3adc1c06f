/*
 * Calendar date as a property value. GibText gives it as year-month-day.
 */
package de.belritor.prilevex;

public class Datum extends PrilevexObjekt {
	private Datum(long aIdent) {
		super(aIdent);
	}
	
	public static native Datum Erzeuge(int aJahr, int aMonat, int aTag) throws Ausnahme;
	public native String GibText() throws Ausnahme;
}
