/*
 * Native-backed value container for property values: text, whole and real numbers, booleans,
 * dates, references to Fachobjekt instances and geometries, or a list of such values. Gib returns
 * the held value as a Java object (an Object[] for a list), GibTyp its eTyp.
 */
package de.belritor.prilevex;

public class AnyType extends PrilevexObjekt {
	private AnyType(long aIdent) {
		super(aIdent);
	}
	
	public static native AnyType Erzeuge(String aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Integer aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Double aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Boolean aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Datum aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Fachobjekt aWert) throws Ausnahme;
	public static native AnyType Erzeuge(Geometrie aWert) throws Ausnahme;
	/**
	 * With aListe true the value starts a list, to which FuegeHinzu appends further values.
	 */
	public static native AnyType Erzeuge(Geometrie aWert, boolean aListe) throws Ausnahme;
	/**
	 * Setze replaces the whole value, a list included.
	 */
	public native void Setze(Boolean aWert) throws Ausnahme;
	public native void Setze(Double aWert) throws Ausnahme;
	public native void Setze(Fachobjekt aWert) throws Ausnahme;
	public native void Setze(Geometrie aWert) throws Ausnahme;
	public native void FuegeHinzu(Geometrie aWert) throws Ausnahme;
	public native Object Gib() throws Ausnahme;
	public native eTyp GibTyp() throws Ausnahme;
	public native boolean IstUnbelegt() throws Ausnahme;
}
