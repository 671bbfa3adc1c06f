/*
 * Tools as a user starts it: the command line's errors, the network data and suitability proof
 * built and checked by every run, and the reading of XML and CTE files with their refusals.
 */
package de.prilevex.test;

import static de.prilevex.test.ToolsLauf.alsXml;
import static de.prilevex.test.ToolsLauf.lies;
import static de.prilevex.test.ToolsLauf.ohneIds;
import static de.prilevex.test.ToolsLauf.schreibe;
import static de.prilevex.test.ToolsLauf.starte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belritor.prilevex.DateiEingabe;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Umgebung;
import de.belritor.prilevex.XMLEingabeKonverter;
import de.belritor.prilevex.eEinstellung;

import org.junit.jupiter.api.Test;

/**
 * Every test calls starte, which switches key table embedding on again and deletes test.log before
 * running Tools.main. Each log read therefore shows only the most recent run.
 */
class ToolsTest {
	
	@Test
	void kommandozeileMitFehlern() throws Exception {
		// Without arguments, the output starts with the resource folder line and still contains
		// "Whoops...", just as an unknown parameter does.
		String lAusgabe = starte();
		assertTrue(lAusgabe.startsWith("Ressourcenverzeichnis: "), lAusgabe);
		assertTrue(lAusgabe.contains("Whoops..."), lAusgabe);
		lAusgabe = starte("-x", "1");
		assertTrue(lAusgabe.contains("Fehler: Unbekannter Parameter: -x"), lAusgabe);
		assertTrue(lAusgabe.contains("Whoops..."), lAusgabe);
		// Both "-d" with no value and "-d" followed by another option count as an invalid
		// parameter list.
		assertTrue(starte("-d").contains("Fehler: Ungültige Parameterliste."));
		assertTrue(starte("-d", "-x").contains("Fehler: Ungültige Parameterliste."));
		// An empty file with a .txt name gets through to format detection and is refused there
		// with its name in the message.
		schreibe("daten.txt", "");
		assertTrue(starte("-d", "daten.txt").contains("Datenformat für Datei daten.txt kann nicht bestimmt werden."));
	}
	
	@Test
	void beispieleWerdenGeprueftUndGeschrieben() throws Exception {
		// The data file fehlt.xml is missing, yet the same run logs both example checks as
		// successful. It also leaves exportNetzdaten.xml and exportPruefdaten.xml behind, and the
		// later tests copy those files.
		assertTrue(starte("-d", "fehlt.xml").contains("Datei fehlt.xml existiert nicht."));
		String lLog = lies("test.log");
		assertTrue(lLog.contains("INFO: Die fachliche Prüfung des Netzdatenbestandes war erfolgreich."), lLog);
		assertTrue(lLog.contains("INFO: Die fachliche Prüfung des Prüfdatenbestandes war erfolgreich."), lLog);
		String lNetz = lies("exportNetzdaten.xml");
		// Fläche mit zwei Ringen und vier Kreisbögen; Schlüsseltabellen eingebettet
		assertEquals(2, lNetz.split("COMPOUNDCURVE").length - 1);
		assertEquals(4, lNetz.split("CIRCULARSTRING").length - 1);
		// In the network data, the key table value Strassenklasse is written as an embedded value
		// element. In the Prüfdaten, Bruchart instead carries a ref= attribute.
		assertTrue(lNetz.contains("<wert name=\"Strassenklasse\">"), lNetz);
		assertTrue(lNetz.contains("<wert name=\"Strassennummer\">42</wert>"), lNetz);
		String lPruef = lies("exportPruefdaten.xml");
		// Schlüsseltabellen für sich, Profilkennung gesetzt
		assertTrue(lPruef.contains("profil=\"Eignungsnachweis Asphalt V1.3 generisch Alles (Stand: 28.04.2020)\""), lPruef);
		assertTrue(lPruef.contains("<wert name=\"Bruchart\" ref=\""), lPruef);
		assertTrue(lPruef.contains("<wert name=\"Datum_Eignungsnachweis\">2019-03-21</wert>"), lPruef);
		// The Prüfdaten hold five Gesteinskoernung values, counted the same way as the curves
		// above.
		assertEquals(5, lPruef.split("<wert name=\"Gesteinskoernung\"").length - 1);
	}
	
	@Test
	void xmlUndCteWerdenGelesen() throws Exception {
		starte("-d", "fehlt.xml");
		// The network export is read back under a new name. Five objects load, and the log lists
		// the Strassenklasse with Kennung "B".
		schreibe("Gross.xml", lies("exportNetzdaten.xml"));
		String lAusgabe = starte("-d", "Gross.xml");
		assertTrue(lAusgabe.contains("Laden beendet. Anzahl geladener Objekte: 5"), lAusgabe);
		String lLog = lies("test.log");
		assertTrue(lLog.contains("INFO: Die fachliche Prüfung des Datenbestandes war erfolgreich."), lLog);
		assertTrue(lLog.contains("INFO: Strassenklasse: Kennung \"B\""), lLog);
		// wieder geschrieben (mit Einbettung, die Tools für die Prüfdaten abschaltet), gleicht die
		// Datei der gelesenen bis auf die Identifizierer
		Umgebung.SetzeEinstellung(eEinstellung.pSchluesseltabelleneinbettung, true);
		Datenbestand lBestand = XMLEingabeKonverter.Erzeuge(DateiEingabe.Erzeuge("Gross.xml")).Lade();
		// Sorting the lines after stripping id and ref numbers lets a file written again match the
		// file that was read, even if identifiers are renumbered or lines come out in a different
		// order.
		assertEquals(ohneIds(lies("Gross.xml")), ohneIds(alsXml(lBestand, "wieder.xml")));
		lBestand.Vernichte();
		
		// A CTE file has a "#" comment line, a "BELRITOR 2.18" header, and "OBJEKT number
		// Objektart" lines, each followed by name=value lines. References use the object numbers,
		// for example zu_Strasse=2, and the file holds four objects in all.
		schreibe("netz.cte", "# Netzdaten\nBELRITOR 2.18\nOBJEKT 1 Verkehrsflaeche\n"
				+ "Flaeche=CURVEPOLYGON(COMPOUNDCURVE((0 0, 10 0, 10 10), CIRCULARSTRING(10 10, 5 12, 0 10), (0 10, 0 0)))\n"
				+ "zu_Strasse=2\nOBJEKT 2 Strasse\nhat_Strassenbezeichnung=3\nOBJEKT 3 Strassenbezeichnung\n"
				+ "Strassenklasse=4\nStrassennummer=42\nOBJEKT 4 Strassenklasse\nKennung=B\nLangtext=Bundes\\nstraße\n");
		lAusgabe = starte("-d", "netz.cte");
		assertTrue(lAusgabe.contains("Laden beendet. Anzahl geladener Objekte: 4"), lAusgabe);
		lLog = lies("test.log");
		assertTrue(lLog.contains("INFO: Die fachliche Prüfung des Datenbestandes war erfolgreich."), lLog);
		assertTrue(lLog.contains("INFO: Strassenklasse: Kennung \"B\""), lLog);
		
		// offener Ring und fehlende Kennung: Befunde und fehlgeschlagene Prüfung im Protokoll
		schreibe("offen.cte", "BELRITOR 2.18\nOBJEKT 7 Verkehrsflaeche\nFlaeche=POLYGON((0 0, 10 0, 10 10))\nOBJEKT 8 Strassenklasse\n");
		starte("-d", "offen.cte");
		lLog = lies("test.log");
		assertTrue(lLog.contains("WARNING: Die fachliche Prüfung des Datenbestandes ist fehlgeschlagen."), lLog);
		assertTrue(lLog.contains("WARNING: Objektart Verkehrsflaeche (Objekt ") && lLog.contains("Eigenschaft Flaeche: Ring 1 ist nicht geschlossen."), lLog);
		assertTrue(lLog.contains("Eigenschaft Kennung: Pflichteigenschaft ist nicht belegt."), lLog);
	}
	
	@Test
	void leserWeisenFremdeDateienAb() throws Exception {
		starte("-d", "fehlt.xml");
		String lNetz = lies("exportNetzdaten.xml");
		// Each file derived from the network export breaks one thing: an unknown version, no
		// version attribute, or a root element other than belritor. Each is refused with its own
		// message.
		schreibe("v99.xml", lNetz.replace("version=\"2.18\"", "version=\"9.9\""));
		assertTrue(starte("-d", "v99.xml").contains("In den Daten ist keine gültige BELRITOR-Version enthalten."));
		schreibe("ohne.xml", lNetz.replace("version=\"2.18\"", ""));
		assertTrue(starte("-d", "ohne.xml").contains("Die BELRITOR-Version kann nicht bestimmt werden."));
		schreibe("anderes.xml", lNetz.replace("<belritor ", "<anderes ").replace("</belritor>", "</anderes>"));
		assertTrue(starte("-d", "anderes.xml").contains("Es können nur BELRITOR-Daten verarbeitet werden."));
		// An element name that the XML reader does not accept (zahl instead of wert) gives a
		// message with the line and 'zahl', and nothing is loaded.
		schreibe("schema.xml", lNetz.replace("<wert name=\"Strassennummer\">", "<zahl name=\"Strassennummer\">")
									.replace("42</wert>", "42</zahl>"));
		String lAusgabe = starte("-d", "schema.xml");
		assertTrue(lAusgabe.contains("ist fehlerhaft: Zeile ") && lAusgabe.contains("'zahl'"), lAusgabe);
		assertFalse(lAusgabe.contains("Laden beendet"), lAusgabe);
		// CTE files are refused for an unknown version the same way XML files are.
		schreibe("alt.cte", "BELRITOR 9.9\nOBJEKT 1 Strasse\n");
		assertTrue(starte("-d", "alt.cte").contains("In den Daten ist keine gültige BELRITOR-Version enthalten."));
		// In a CTE file, an unknown property gives the same text that Fachobjekt.Setze gives in
		// the library tests.
		schreibe("falsch.cte", "BELRITOR 2.18\nOBJEKT 1 Strassenklasse\nFarbe=rot\n");
		assertTrue(starte("-d", "falsch.cte").contains("Die Objektart Strassenklasse hat keine Eigenschaft Farbe."));
	}
}
