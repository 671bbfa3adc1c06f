/*
 * Native-backed domain object of one Objektart. It supports reading and writing named properties
 * as AnyType values, copying and migrating between versions and stores, validation, coordinate
 * transformation and links to Fremdobjekt instances. Every method delegates through the inherited
 * handle. The list- and set-returning methods wrap native arrays by passing a newly created
 * collection to the inherited fuelleSammlung.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Fachobjekt extends PrilevexObjekt {  
	/**
	 * Private, so instances come from Erzeuge, Kopiere, Migriere or a Datenbestand.
	 */
	private Fachobjekt(long aIdent) {
		super(aIdent);
	}
	
	public static native Fachobjekt Erzeuge(Objektart aArt) throws Ausnahme;
	public native Fachobjekt Kopiere() throws Ausnahme;
	/**
	 * Overloads: without an argument the copy has no named target store; the second form names the
	 * Datenbestand to copy into.
	 */
	public native Fachobjekt Kopiere(Datenbestand aZielbestand) throws Ausnahme;
	public native boolean Assimiliere(Fachobjekt aZielobjekt) throws Ausnahme;
	public native Fachobjekt Migriere(Version aZielversion) throws Ausnahme;
	/**
	 * Like Kopiere, the second form adds an explicit target Datenbestand to the version migration.
	 */
	public native Fachobjekt Migriere(Version aZielversion, Datenbestand aZielbestand) throws Ausnahme;
	public native AnyType Gib(String aEigenschaft) throws Ausnahme;
	/**
	 * Setze, FuegeHinzu and the two Loesche forms all address a property by name. The two-argument
	 * Loesche and IstEnthalten additionally name a specific value.
	 */
	public native void Setze(String aEigenschaft, AnyType aDaten) throws Ausnahme;
	public native void FuegeHinzu(String aEigenschaft, AnyType aDaten) throws Ausnahme;
	public native void Loesche(String aEigenschaft) throws Ausnahme;
	public native void Loesche(String aEigenschaft, AnyType aDaten) throws Ausnahme;
	public native boolean IstEnthalten(String aEigenschaft, AnyType aDaten) throws Ausnahme;
	public native boolean IstGueltig() throws Ausnahme;
	public native boolean IstReferenz() throws Ausnahme;
	public native boolean HatObjektart(Objektartfilter aFilter) throws Ausnahme;
	public native boolean HatTyp(Objektartfilter aFilter) throws Ausnahme;
	public native boolean HatGueltigeFachbedeutung(Fachbedeutungsliste aFbl) throws Ausnahme;
	/**
	 * The second overload checks against the Fachbedeutungsliste for one named property only.
	 */
	public native boolean HatGueltigeFachbedeutung(Fachbedeutungsliste aFbl, 
												   String aEigenschaft) throws Ausnahme;
	public native void SetzeOKSTRAID() throws Ausnahme;
	public native Datenbestand GibDatenbestand() throws Ausnahme;
	public native Objektart GibObjektart() throws Ausnahme;
	public native Version GibVersion() throws Ausnahme;
	public native int GibInternId() throws Ausnahme;
	public native void SetzeInternId(int aIntern) throws Ausnahme;
	public native boolean IstNeu() throws Ausnahme;
	public native boolean IstGeaendert() throws Ausnahme;
	public native boolean IstGeloescht() throws Ausnahme;
	public native String GibObjektartname() throws Ausnahme;
	
	private native String[] GibEigenschaftsnamen_() throws Ausnahme;
	/**
	 * Creates a new ArrayList and returns fuelleSammlung's result for the native name array.
	 */
	public List<String> GibEigenschaftsnamen() throws Ausnahme {
		List<String> lSammelbecken = new ArrayList<String>();
		return fuelleSammlung(lSammelbecken, GibEigenschaftsnamen_());
	}
	
	private native AnyType[] GibEigenschaften_() throws Ausnahme;
	/**
	 * Wraps the native AnyType array in a new ArrayList through fuelleSammlung.
	 */
	public List<AnyType> GibEigenschaften() throws Ausnahme {
		List<AnyType> lSammelbecken = new ArrayList<AnyType>();
		return fuelleSammlung(lSammelbecken, GibEigenschaften_());
	}
	
	private native AnyType[] GibEigenschaften_(boolean aAbbildbare) throws Ausnahme;
	/**
	 * Same wrapping as the no-argument form, but forwards aAbbildbare to the native call.
	 */
	public List<AnyType> GibEigenschaften(boolean aAbbildbare) throws Ausnahme {
		List<AnyType> lSammelbecken = new ArrayList<AnyType>();
		return fuelleSammlung(lSammelbecken, GibEigenschaften_(aAbbildbare));
	}
	
	public native void Transformiere(eKoordRefSys aZielsystem) throws Ausnahme;
	public native boolean Verknuepfe(Fremdobjekt aObjekt) throws Ausnahme;
	public native boolean Loese(Fremdobjekt aObjekt) throws Ausnahme;
	
	private native Fremdobjekt[] GibFremdobjekte_() throws Ausnahme;
	/**
	 * Uses a HashSet, so entries equal by equals/hashCode collapse into one and no order is kept.
	 */
	public Set<Fremdobjekt> GibFremdobjekte() throws Ausnahme {
		Set<Fremdobjekt> lSammelbecken = new HashSet<Fremdobjekt>();
		return fuelleSammlung(lSammelbecken, GibFremdobjekte_());
	}
	
	/**
	 * Stores a caller-chosen long; GibBenutzerattribut reads it back.
	 */
	public native void SetzeBenutzerattribut(long aDaten) throws Ausnahme;
	public native long GibBenutzerattribut() throws Ausnahme;
	public native eKoordRefSys GibKoordRefSys() throws Ausnahme;
	public native eKoordRefSys GibHoehensystem() throws Ausnahme;
	public native void Wandle(Datenbestand aZielbestand) throws Ausnahme;
	public native void SetzeReferenz(boolean aFlag) throws Ausnahme;
	public native boolean IstVerweis() throws Ausnahme;
	public native void SetzeVerweis(boolean aFlag) throws Ausnahme;
}
