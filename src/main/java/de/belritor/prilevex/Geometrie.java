/*
 * Native-backed geometry in a given coordinate reference system, built from WKT text. It offers
 * copying, transformation, interpolation, length, 2D reduction and access to its component
 * geometries. Component lists come from a native array wrapped through the inherited
 * fuelleSammlung.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.List;

public class Geometrie extends PrilevexObjekt {
	/**
	 * Protected rather than private, so this class can be subclassed; the handle goes straight to
	 * PrilevexObjekt.
	 */
	protected Geometrie(long aIdent) {
		super(aIdent);
	}
	
	/**
	 * Four overloads combine the required type, reference system and WKT with an optional height
	 * system and an optional eLinientyp.
	 */
	public static native Geometrie Erzeuge(eGeoTyp aGeometrietyp, eKoordRefSys aKoordRefSys,
										   String aWKT) throws Ausnahme;
	public static native Geometrie Erzeuge(eGeoTyp aGeometrietyp, eKoordRefSys aKoordRefSys,
			 							   eKoordRefSys aHoehensystem, String aWKT) throws Ausnahme;
	public static native Geometrie Erzeuge(eGeoTyp aGeometrietyp, eKoordRefSys aKoordRefSys,
			 							   String aWKT, eLinientyp aLinientyp) throws Ausnahme;
	public static native Geometrie Erzeuge(eGeoTyp aGeometrietyp, eKoordRefSys aKoordRefSys,
			 							   eKoordRefSys aHoehensystem, String aWKT, eLinientyp aLinientyp) throws Ausnahme;
	public native Geometrie Kopiere() throws Ausnahme;
	public native Geometrie Transformiere(eKoordRefSys aZielsystem) throws Ausnahme;
	public native Geometrie Interpoliere(double aMaxAbstand) throws Ausnahme;
	public native eGeoTyp GibGeometrietyp() throws Ausnahme;
	public native eKoordRefSys GibKoordRefSys() throws Ausnahme;
	/**
	 * The boolean overloads of GibKoordRefSys, GibHoehensystem and GibAnzahlKomponenten pass aOrig
	 * to the native call; the plain forms take no flag.
	 */
	public native eKoordRefSys GibKoordRefSys(boolean aOrig) throws Ausnahme;
	public native eKoordRefSys GibHoehensystem() throws Ausnahme;
	public native eKoordRefSys GibHoehensystem(boolean aOrig) throws Ausnahme;
	public native String GibText() throws Ausnahme;
	public native String GibWKT() throws Ausnahme;
	public native String GibWKB() throws Ausnahme;
	public native void SetzeWKT(String aWKT) throws Ausnahme;
	public native double GibLaenge() throws Ausnahme;
	public native Geometrie Wandle2D() throws Ausnahme;
	public native int GibAnzahlKomponenten() throws Ausnahme;
	public native int GibAnzahlKomponenten(boolean aOrig) throws Ausnahme;
	
	private native Geometrie[] GibKomponenten_() throws Ausnahme;
	/**
	 * Creates a new ArrayList and returns fuelleSammlung's result for the native component array.
	 */
	public List<Geometrie> GibKomponenten() throws Ausnahme {
		List<Geometrie> lSammelbecken = new ArrayList<Geometrie>();
		return fuelleSammlung(lSammelbecken, GibKomponenten_());
	}
}
