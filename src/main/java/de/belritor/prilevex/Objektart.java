/*
 * Native-backed schema description of an object type within a Version, looked up by name through
 * the static Gib. Its properties, base and sub-types, identifiers, geometry rules and type flags
 * are all read through native calls. The list-returning methods wrap native arrays by passing a
 * new ArrayList to the inherited fuelleSammlung.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.List;

public class Objektart extends PrilevexObjekt {
	/**
	 * Private, so instances come from the static Gib, from GibEnumerator, or from methods
	 * returning Objektart.
	 */
	private Objektart(long aIdent) {
		super(aIdent);
	}
	
	/**
	 * Static lookup: the same name can resolve differently per Version, so both are required.
	 */
	public static native Objektart Gib(String aName, Version aVersion) throws Ausnahme;
	public native int GibAnzahlEigenschaften() throws Ausnahme;
	public native int GibAnzahlEigenschaften(boolean aAbbildbare) throws Ausnahme;
	/**
	 * Returns the raw Enumerator type, so callers cast each element. The boolean overload returns
	 * a typed list instead.
	 */
	public native Enumerator GibEigenschaften() throws Ausnahme;
	private native Eigenschaft[] GibEigenschaften_(boolean aAbbildbare) throws Ausnahme;
	/**
	 * Forwards aAbbildbare to the native array call and wraps the result in a new ArrayList.
	 */
	public List<Eigenschaft> GibEigenschaften(boolean aAbbildbare) throws Ausnahme {
		List<Eigenschaft> lSammelbecken = new ArrayList<Eigenschaft>();
		return fuelleSammlung(lSammelbecken, GibEigenschaften_(aAbbildbare));
	}
	
	public native Fachobjekt GibInstanz() throws Ausnahme;
	/**
	 * Generic in the argument, so the key may be any object type; the native side decides which
	 * types it accepts.
	 */
	public native <T> Fachobjekt GibEintrag(T aObjender) throws Ausnahme;
	public native AnyType GibEintraege() throws Ausnahme;
	
	private native Objektart[] GibBasisobjektarten_() throws Ausnahme;
	/**
	 * New ArrayList filled through fuelleSammlung from the native base-type array;
	 * GibUnterobjektarten does the same for sub-types.
	 */
	public List<Objektart> GibBasisobjektarten() throws Ausnahme {
		List<Objektart> lSammelbecken = new ArrayList<Objektart>();
		return fuelleSammlung(lSammelbecken, GibBasisobjektarten_());
	}
	
	private native Objektart[] GibUnterobjektarten_() throws Ausnahme;
	public List<Objektart> GibUnterobjektarten() throws Ausnahme {
		List<Objektart> lSammelbecken = new ArrayList<Objektart>();
		return fuelleSammlung(lSammelbecken, GibUnterobjektarten_());
	}
		
	public native String GibName() throws Ausnahme;
	public native String GibSchemaname() throws Ausnahme;
	public native Version GibVersion() throws Ausnahme;
	public native Objektart GibNetzbezug() throws Ausnahme;
	public native int GibTabellenlaenge() throws Ausnahme;
	public native AnyType GibKennungen() throws Ausnahme;
	public native boolean HatGanzzahlkennung() throws Ausnahme;
	public native boolean HatTextkennung() throws Ausnahme;
	public native boolean HatFachbedeutung() throws Ausnahme;
	public native boolean HatGeometrie() throws Ausnahme;
	public native boolean HatGeometrie(eGeoTyp aTyp) throws Ausnahme;
	/**
	 * Three overloads narrow the geometry check: any geometry, a given eGeoTyp, or that type with
	 * aErlaubtVerzicht passed through.
	 */
	public native boolean HatGeometrie(eGeoTyp aTyp, boolean aErlaubtVerzicht) throws Ausnahme;
	public native boolean HatFachkennung() throws Ausnahme;
	public native boolean IstAbstrakt() throws Ausnahme;
	public native boolean IstSymbol() throws Ausnahme;
	public native boolean IstDatentyp() throws Ausnahme;
	public native boolean IstFachdatentyp() throws Ausnahme;
	public native boolean IstAufzaehlung() throws Ausnahme;
	public native boolean IstErweiterung() throws Ausnahme;
	public native boolean IstGleich(Objektart aVergleichsart) throws Ausnahme;
	public native boolean IstKonfiguriert() throws Ausnahme;
	public native boolean IstInstanzierbar() throws Ausnahme;
	public native boolean IstKonzeptionell() throws Ausnahme;
	public native boolean IstHistorisierend() throws Ausnahme;
	public native boolean IstSchluesseltabelle() throws Ausnahme;
	public native boolean IstVereinigungstyp() throws Ausnahme;
	public native boolean IstErweiterbar() throws Ausnahme;
	public native boolean IstGeometriemodell() throws Ausnahme;	
	/**
	 * Static, so it enumerates the object types of a whole Version rather than of one instance; it
	 * returns a raw Enumerator.
	 */
	public static native Enumerator GibEnumerator(Version aVersion) throws Ausnahme;
	public native String GibBedingung() throws Ausnahme;	
	public native int GibOID() throws Ausnahme;	
	public native int GibGenauigkeit() throws Ausnahme;	
	public native eTypKategorie GibKategorie() throws Ausnahme;	
	/**
	 * Declares its own type parameter, so the result type is chosen at the call site and an
	 * unchecked cast happens there.
	 */
	public native <T> T GibTypkennzeichner(eTypkennzeichner aTk) throws Ausnahme;
}
