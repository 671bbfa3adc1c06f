/*
 * Abstract base of the output converters that write into SQL databases. Besides the settings of
 * AusgabeKonverter it takes a progress watcher, an abort signal, an output that logs the executed
 * SQL statements, and writes the data tables.
 */
package de.belritor.prilevex;

public abstract class SQLAusgabeKonverter extends AusgabeKonverter {
	protected SQLAusgabeKonverter(long aIdent) {
		super(aIdent);
	}
	
	public abstract void SetzeFortschrittswaechter(Fortschrittswaechter aFortschritt) throws Ausnahme;
	public abstract void SetzeAbbruchsignal(Abbruchsignal aSignal) throws Ausnahme;
	public abstract void SetzeProtokoll(Ausgabe aAusgabe) throws Ausnahme;
	public abstract void SchreibeTabellen(Profil aFeldbereich) throws Ausnahme;
}
