/*
 * Concrete output converter that binds every abstract operation of AusgabeKonverter to a native
 * implementation.
 */
package de.belritor.prilevex;

public class CTEAusgabeKonverter extends AusgabeKonverter {
	/**
	 * Private and handle-only, so this path skips the init/finish sequence of the base no-argument
	 * constructor. Instances come from the native Erzeuge, which receives the target Ausgabe.
	 */
	private CTEAusgabeKonverter(long aIdent) {
		super(aIdent);
	}
	
	public static native CTEAusgabeKonverter Erzeuge(Ausgabe aAusgabe) throws Ausnahme;
	
	@Override
	public native void Entlade(Datenbestand aDatenbestand) throws Ausnahme;
	@Override
	public native void SetzeFblVersion(FblVersion aFblVersion) throws Ausnahme;
	@Override
	public native void TransportiereErweiterungen() throws Ausnahme;
	@Override
	public native void TransportiereErweiterungen(boolean aFlag) throws Ausnahme;
	@Override
	public native void SetzeProfilerkennung() throws Ausnahme;
	@Override
	public native void SetzeProfilerkennung(boolean aFlag) throws Ausnahme;
	@Override
	public native void SetzeMetadaten(eMetadaten aTyp, String aDaten) throws Ausnahme;
	@Override
	public native void SetzeSortierung(eSort aSortierung) throws Ausnahme;
	@Override
	public native void Komprimiere(boolean aFlag) throws Ausnahme;
	@Override
	public native void SetzeDimension(int aDimension) throws Ausnahme;
}
