/*
 * Reads BELRITOR data sets back from a Spatialite database, as SpatialiteAusgabeKonverter writes
 * them, through native methods.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads back a BELRITOR data set stored in a Spatialite database. Unlike the CTE and XML
 * converters, which take an Eingabe, the static Erzeuge takes the database path itself, and each
 * overridden operation, such as loading with or without an Objektartfilter, asking the version or
 * transforming coordinates, runs natively. Only GibMetadaten has Java code: it passes the string
 * array that the private native GibMetadaten_ returns for one eMetadaten type, together with a new
 * empty list, to the inherited fuelleSammlung and returns its result.
 */
public class SpatialiteEingabeKonverter extends EingabeKonverter {
	/**
	 * Private, so instances come only from the native Erzeuge.
	 */
	private SpatialiteEingabeKonverter(long aIdent) {
		super(aIdent);
	}
	
	public static native SpatialiteEingabeKonverter Erzeuge(String aPfad) throws Ausnahme;
	@Override
	public native Datenbestand Lade() throws Ausnahme;
	@Override
	public native Datenbestand Lade(Objektartfilter aFilter) throws Ausnahme;
	@Override
	public native Version GibVersion() throws Ausnahme;
	@Override
	public native Version GibVersion(boolean aInitiieren) throws Ausnahme;
	@Override
	public native FblVersion GibFblVersion() throws Ausnahme;
	@Override
	public native void TransportiereErweiterungen() throws Ausnahme;
	@Override
	public native void TransportiereErweiterungen(boolean aFlag) throws Ausnahme;
	@Override
	public native void SetzeProfilerkennung() throws Ausnahme;
	@Override
	public native void SetzeProfilerkennung(boolean aFlag) throws Ausnahme;
	
	private native String[] GibMetadaten_(eMetadaten aTyp) throws Ausnahme;
	@Override
	public List<String> GibMetadaten(eMetadaten aTyp) throws Ausnahme {
		List<String> lSammelbecken = new ArrayList<String>();
		return fuelleSammlung(lSammelbecken, GibMetadaten_(aTyp));
	}
	
	@Override
	public native void VerschmelzeSymbolischeObjekte() throws Ausnahme;
	@Override
	public native void VerschmelzeSymbolischeObjekte(boolean aFlag) throws Ausnahme;
	@Override
	public native void Transformiere(eKoordRefSys aZielsystem) throws Ausnahme;
	@Override
	public native Eingabe GibEingabe() throws Ausnahme;
}
