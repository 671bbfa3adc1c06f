/*
 * The transfers as Tools runs them: into SQLite with its SQL log and back, into PostgreSQL and
 * back (against the server that .ci/run starts), and the failed connection. The
 * connection comes from PGHOST, PGPORT, PGDATABASE, PGUSER and PGPASSWORD.
 */
package de.prilevex.test;

import static de.prilevex.test.ToolsLauf.alsXml;
import static de.prilevex.test.ToolsLauf.lies;
import static de.prilevex.test.ToolsLauf.ohneIds;
import static de.prilevex.test.ToolsLauf.schreibe;
import static de.prilevex.test.ToolsLauf.starte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belritor.prilevex.Ausnahme;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Umgebung;
import de.belritor.prilevex.eEinstellung;
import de.belritor.prilevex.SpatialiteEingabeKonverter;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * These tests run Tools with -load_… and -unload_… options. The PostgreSQL tests need a reachable
 * server that matches the connection values below.
 */
class UebertragungTest {
	
	/**
	 * An empty variable counts as unset, so PGPORT="" still leads to the default "5432".
	 */
	private static String umgebung(String aName, String aStandard) {
		String lWert = System.getenv(aName);
		return (lWert == null || lWert.isEmpty()) ? aStandard : lWert;
	}
	
	private static final String SERVER = umgebung("PGHOST", "localhost");
	private static final String PORT = umgebung("PGPORT", "5432");
	private static final String DATENBANK = umgebung("PGDATABASE", "belritor");
	private static final String BENUTZER = umgebung("PGUSER", "belritor");
	private static final String PASSWORT = umgebung("PGPASSWORD", "belritor");
	
	/**
	 * Runs once before all tests. A run with a missing data file produces the two example exports,
	 * and copying them to netz.xml and pruef.xml keeps fixed inputs while later runs overwrite the
	 * exports.
	 */
	@BeforeAll
	static void beispieldaten() throws Exception {
		starte("-d", "fehlt.xml");
		schreibe("netz.xml", lies("exportNetzdaten.xml"));
		schreibe("pruef.xml", lies("exportPruefdaten.xml"));
	}
	
	@Test
	void sqliteMitProtokollUndZurueck() throws Exception {
		// The old SQLite file is deleted, so the test later reads only what this run wrote.
		Files.deleteIfExists(Path.of("pruef.xml.db"));
		// The PostgreSQL target on port 1 cannot be reached, and the log warns about the
		// connection. The run still writes pruef.xml.db and its SQL log pruef.xml.sql, and it
		// still checks the DB data set successfully.
		starte("-d", "fehlt.xml", "-load_datei", "pruef.xml", "-load_server", "localhost", "-load_datenbank", "x",
			   "-load_benutzer", "x", "-load_passwort", "x", "-load_port", "1");
		String lLog = lies("test.log");
		assertTrue(lLog.contains("WARNING: Datenbankverbindung kann nicht geöffnet werden."), lLog);
		assertTrue(lLog.contains("INFO: Die fachliche Prüfung des DB-Datenbestandes war erfolgreich."), lLog);
		String lSql = lies("pruef.xml.sql");
		assertTrue(lSql.contains("CREATE TABLE belritor_objekt"), lSql);
		// The version row records '2.19.1', the version of the Prüfdaten.
		assertTrue(lSql.contains("INSERT INTO belritor_version (modell, version) VALUES ('BELRITOR', '2.19.1');"), lSql);
		assertTrue(lSql.contains("'Gesteinskoernung', 4, 'objekt'"), lSql);
		// The log ends with COMMIT, so it covers the whole transfer through to the end.
		assertTrue(lSql.trim().endsWith("COMMIT;"), lSql);
		// zurückgelesen gleich der Ausgangsdatei (ohne Profilkennung, wie Tools sie ohne Einbettung schrieb)
		Umgebung.SetzeEinstellung(eEinstellung.pSchluesseltabelleneinbettung, false);
		Datenbestand lBestand = SpatialiteEingabeKonverter.Erzeuge("pruef.xml.db").Lade();
		// The database copy does not carry the profil attribute, so it is removed from the input
		// before the line comparison.
		String lOhneProfil = lies("pruef.xml").replaceAll(" profil=\"[^\"]*\"", "");
		assertEquals(ohneIds(lOhneProfil), ohneIds(alsXml(lBestand, "wieder.xml")));
		lBestand.Vernichte();
		
		// A text file with a .db name is refused with an Ausnahme instead of being loaded.
		schreibe("kein.db", "keine Datenbank");
		Ausnahme lAusnahme = assertThrows(Ausnahme.class,
				() -> SpatialiteEingabeKonverter.Erzeuge("kein.db").Lade());
		assertTrue(lAusnahme.GibMeldungstext().contains("keine lesbare BELRITOR-Datenbank"), lAusnahme.GibMeldungstext());
	}
	
	@Test
	void postgresHinUndZurueck() throws Exception {
		// Two passes: first without a schema option, then with pruefschema added to both the load
		// and the unload arguments.
		for (String lSchema : new String[] {null, "pruefschema"}) {
			String[] lLaden = {"-d", "fehlt.xml", "-load_datei", "netz.xml", "-load_server", SERVER, "-load_datenbank", DATENBANK,
							   "-load_benutzer", BENUTZER, "-load_passwort", PASSWORT, "-load_port", PORT};
			String[] lEntladen = {"-d", "fehlt.xml", "-unload_server", SERVER, "-unload_datenbank", DATENBANK,
								  "-unload_benutzer", BENUTZER, "-unload_passwort", PASSWORT, "-unload_port", PORT};
			if (lSchema != null) {
				lLaden = concat(lLaden, "-load_db_schema", lSchema);
				lEntladen = concat(lEntladen, "-unload_db_schema", lSchema);
			}
			starte(lLaden);
			// Five objects are transferred, the same count that loading Gross.xml gives in
			// ToolsTest.
			assertTrue(lies("test.log").contains("INFO: Übertragung in die Datenbank beendet: 5 Objekte."), lies("test.log"));
			// The old export is deleted, so the comparison reads only the file written by this
			// unload.
			Files.deleteIfExists(Path.of("exportDatenbank.xml"));
			starte(lEntladen);
			assertTrue(lies("test.log").contains("INFO: Die fachliche Prüfung des DB-Datenbestandes war erfolgreich."), lies("test.log"));
			assertEquals(ohneIds(lies("netz.xml")), ohneIds(lies("exportDatenbank.xml")));
		}
		// Prüfdaten mit Datum, Wahrheitswert, ganzer Zahl und mehrwertigen Verweisen
		starte("-d", "fehlt.xml", "-load_datei", "pruef.xml", "-load_server", SERVER, "-load_datenbank", DATENBANK,
			   "-load_benutzer", BENUTZER, "-load_passwort", PASSWORT, "-load_port", PORT);
		// The unload reads back the Prüfdaten that were just loaded, and the export is then
		// checked for typed values and six Korngroessenanteil entries.
		starte("-d", "fehlt.xml", "-unload_server", SERVER, "-unload_datenbank", DATENBANK,
			   "-unload_benutzer", BENUTZER, "-unload_passwort", PASSWORT, "-unload_port", PORT);
		String lExport = lies("exportDatenbank.xml");
		assertTrue(lExport.contains("<wert name=\"Datum_Erstpruefung\">2019-03-19</wert>"), lExport);
		assertTrue(lExport.contains("<wert name=\"Rechnerischer_PSV_Wert\">55</wert>"), lExport);
		assertTrue(lExport.contains("<wert name=\"Faden_gerissen\">false</wert>"), lExport);
		assertEquals(6, lExport.split("<wert name=\"Korngroessenanteil\"").length - 1);
	}
	
	@Test
	void verbindungSchlaegtFehl() throws Exception {
		Files.deleteIfExists(Path.of("exportDatenbank.xml"));
		// The port "54a2" cannot be parsed, and the password is also altered. The log gets both
		// warnings, and no export file appears.
		starte("-d", "fehlt.xml", "-unload_server", SERVER, "-unload_datenbank", DATENBANK,
			   "-unload_benutzer", BENUTZER, "-unload_passwort", PASSWORT + "-falsch", "-unload_port", "54a2");
		String lLog = lies("test.log");
		assertTrue(lLog.contains("WARNING: Portnummer kann nicht interpretiert werden: 54a2"), lLog);
		assertTrue(lLog.contains("WARNING: Datenbankverbindung kann nicht geöffnet werden."), lLog);
		assertFalse(Files.exists(Path.of("exportDatenbank.xml")));
	}
	
	/**
	 * copyOf pads the array with nulls, and arraycopy then fills the tail. For example, 14
	 * arguments plus 2 options give an array of 16 with the options at indices 14 and 15.
	 */
	private static String[] concat(String[] aFeld, String... aMehr) {
		String[] lErgebnis = java.util.Arrays.copyOf(aFeld, aFeld.length + aMehr.length);
		System.arraycopy(aMehr, 0, lErgebnis, aFeld.length, aMehr.length);
		return lErgebnis;
	}
}
