/*
 * Native-backed collection of Fachobjekt instances tied to one Version. Creation, copying,
 * merging, migration, validation, coordinate handling and metadata are all delegated to native
 * calls. Methods returning lists take a native array and pass it through the inherited
 * fuelleSammlung helper, with a new collection built on every call. Enumerators obtained here walk
 * the objects either unfiltered or through an Objektartfilter.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.List;

public class Datenbestand extends PrilevexObjekt {  
	/**
	 * Private, so Java code obtains instances only from the static factories or from methods such
	 * as Kopiere.
	 */
	private Datenbestand(long aIdent) {
		super(aIdent);
	}
	
	public static native Datenbestand Erzeuge(Version aVersion) throws Ausnahme;
	public static native Datenbestand GibStandardbestand(Version aVersion) throws Ausnahme;
	public static native Datenbestand Standardbestand(Version aVersion) throws Ausnahme;
	public native Version GibVersion() throws Ausnahme;
	public native FblVersion GibFblVersion() throws Ausnahme;
	public native Transaktion GibTransaktion() throws Ausnahme;
	public native Datenbestand Kopiere() throws Ausnahme;
	/**
	 * The two-argument form takes only the target Version. The three-argument form also names the
	 * Datenbestand that is the migration target.
	 */
	public static native void Migriere(Datenbestand aQuellBestand, Version aZielVersion) throws Ausnahme;
	public static native void Migriere(Datenbestand aQuellBestand, Version aZielVersion,
									   Datenbestand aZielBestand) throws Ausnahme;
	public native void Leere() throws Ausnahme;
	public native void Vereinige(Datenbestand aDaten) throws Ausnahme;
	/**
	 * Overloaded for a single Fachobjekt or for several objects passed as AnyType; KopiereObjekt
	 * and KopiereObjekte follow the same split.
	 */
	public native void Verschiebe(Fachobjekt aObjekt) throws Ausnahme;
	public native void Verschiebe(AnyType aObjekte) throws Ausnahme;
	public native Fachobjekt FuegeHinzu(Objektart aArt) throws Ausnahme;
	public native int GibAnzahl() throws Ausnahme;
	public native boolean IstLeer() throws Ausnahme;
	public native void SetzeFbl(Fachbedeutungsliste aFbl) throws Ausnahme;
	public native Fachobjekt Suche(String aBenutzerattribut) throws Ausnahme;
	public native void KopiereObjekt(Fachobjekt aObjekt) throws Ausnahme;
	public native void KopiereObjekte(AnyType aObjekte) throws Ausnahme;
	/**
	 * Both overloads return the raw Enumerator type, so callers must cast elements. The second
	 * restricts the walk through an Objektartfilter.
	 */
	public native Enumerator GibEnumerator() throws Ausnahme;
	public native Enumerator GibEnumerator(Objektartfilter aFilter) throws Ausnahme;

	private native String[] GibObjektarten_() throws Ausnahme;
	/**
	 * Builds a new ArrayList, hands it with the native array to fuelleSammlung, and returns that
	 * helper's result.
	 */
	public List<String> GibObjektarten() throws Ausnahme {
		List<String> lSammelbecken = new ArrayList<String>();
		return fuelleSammlung(lSammelbecken, GibObjektarten_());
	}    
	
	public native boolean LoescheRelationenVollstaendig(boolean aModus) throws Ausnahme;
	public native void SetzeRelationsLoeschung(boolean aModus) throws Ausnahme;
	public native boolean GibRelationsLoeschung() throws Ausnahme;
	public native int GibAnzahlObjekte(String aObjektart) throws Ausnahme;
	public native void VerschmelzeSymbolischeObjekte(boolean aFlag) throws Ausnahme;
	public native boolean IstGueltig() throws Ausnahme;
	public native boolean IstGueltig(boolean aRelationen, boolean aGeometrien) throws Ausnahme;
	public native Profil GibProfil() throws Ausnahme;
	public native void SetzeProfil(Profil aProfil) throws Ausnahme;
	public native void Transformiere(eKoordRefSys aZielsystem) throws Ausnahme;
	public native void InitialisiereHoehensystem(eKoordRefSys aHoehensystem) throws Ausnahme;
	public native void InitialisiereKoordRefSys(eKoordRefSys aErrechnendesSystem) throws Ausnahme;
	public native GeoRechteck GibAusdehnung() throws Ausnahme;
	public native String GibImportFblDefinition() throws Ausnahme;
	public native eKoordRefSys GibKoordRefSys() throws Ausnahme;
	public native eKoordRefSys GibHoehensystem() throws Ausnahme;
	public native void Wandle(Datenbestand aZielbestand) throws Ausnahme;
	
	private native String[] GibMetadaten_(eMetadaten aTyp) throws Ausnahme;
	/**
	 * Same pattern as GibObjektarten: a new ArrayList plus the native strings for the given
	 * eMetadaten type go through fuelleSammlung.
	 */
	public List<String> GibMetadaten(eMetadaten aTyp) throws Ausnahme {
		List<String> lSammelbecken = new ArrayList<String>();
		return fuelleSammlung(lSammelbecken, GibMetadaten_(aTyp));
	}
	
	public native void SetzeMetadaten(eMetadaten aTyp, String aInhalt) throws Ausnahme;
	public native void LoescheMetadaten(eMetadaten aTyp) throws Ausnahme;
}
