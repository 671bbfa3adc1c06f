/*
 * Abstract base for output converters: Entlade and every output setting are left to subclasses.
 * SetzeKonkordanz alone is a concrete native method that all subclasses share.
 */
package de.belritor.prilevex;

public abstract class AusgabeKonverter extends PrilevexObjekt {
	protected AusgabeKonverter(long aIdent) {
		super(aIdent);
	}
	
	/**
	 * Gets the handle from the static native init before the object exists, then calls finish on
	 * the built instance. init has to be static because it runs inside the this(...) call.
	 */
	protected AusgabeKonverter() {
		this(init());
		finish();
	}
	
	private static native long init();
	private native void finish();
	
	public abstract void Entlade(Datenbestand aDatenbestand) throws Ausnahme;
	public abstract void SetzeFblVersion(FblVersion aFblVersion) throws Ausnahme;
	public abstract void TransportiereErweiterungen() throws Ausnahme;
	public abstract void TransportiereErweiterungen(boolean aFlag) throws Ausnahme;
	public abstract void SetzeProfilerkennung() throws Ausnahme;
	public abstract void SetzeProfilerkennung(boolean aFlag) throws Ausnahme;
	public abstract void SetzeMetadaten(eMetadaten aTyp, String aDaten) throws Ausnahme;
	public abstract void SetzeSortierung(eSort aSortierung) throws Ausnahme;
	public abstract void Komprimiere(boolean aFlag) throws Ausnahme;
	public native void SetzeKonkordanz(Ausgabe aAusgabe, String aObjektart, String aEigenschaft, String aFachbedeutung) throws Ausnahme;
	public abstract void SetzeDimension(int aDimension) throws Ausnahme;
}
