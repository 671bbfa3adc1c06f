/*
 * Abstract base for input converters, which subclasses complete with loading, version detection
 * and input settings. Lade yields a Datenbestand, either whole or restricted through an
 * Objektartfilter. GibObjektarten and GibAnzahlObjekte are concrete native-backed methods shared
 * by every subclass.
 */
package de.belritor.prilevex;

import java.util.ArrayList;
import java.util.List;

public abstract class EingabeKonverter extends PrilevexObjekt {
	protected EingabeKonverter(long aIdent) {
		super(aIdent);
	}
	
	/**
	 * Obtains the handle from static native init before the instance exists, then calls finish on
	 * the built object; the order matters because finish is an instance method.
	 */
	protected EingabeKonverter() {
		this(init());
		finish();
	}
	
	private static native long init();
	private native void finish();
	
	public abstract Datenbestand Lade() throws Ausnahme;
	public abstract Datenbestand Lade(Objektartfilter aFilter) throws Ausnahme;
	public abstract Version GibVersion() throws Ausnahme;
	public abstract Version GibVersion(boolean aInitiieren) throws Ausnahme;
	public abstract FblVersion GibFblVersion() throws Ausnahme;
	public abstract void TransportiereErweiterungen() throws Ausnahme;
	public abstract void TransportiereErweiterungen(boolean aFlag) throws Ausnahme;
	public abstract void SetzeProfilerkennung() throws Ausnahme;
	public abstract void SetzeProfilerkennung(boolean aFlag) throws Ausnahme;
	public abstract List<String> GibMetadaten(eMetadaten aTyp) throws Ausnahme ;
	private native String[] GibObjektarten_() throws Ausnahme;
	/**
	 * Creates a new ArrayList and returns what fuelleSammlung makes of it and the native name
	 * array.
	 */
	public List<String> GibObjektarten() throws Ausnahme {
		List<String> lSammelbecken = new ArrayList<String>();
		return fuelleSammlung(lSammelbecken, GibObjektarten_());
	}
	public native int GibAnzahlObjekte(String aObjektart) throws Ausnahme;
	public abstract void VerschmelzeSymbolischeObjekte() throws Ausnahme;
	public abstract void VerschmelzeSymbolischeObjekte(boolean aFlag) throws Ausnahme;
	public abstract void Transformiere(eKoordRefSys aZielsystem) throws Ausnahme;
	public abstract Eingabe GibEingabe() throws Ausnahme;
}
