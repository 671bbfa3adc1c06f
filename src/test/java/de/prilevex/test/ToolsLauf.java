/*
 * Test helper: starts Tools.main in this JVM, in the test working folder, and returns what it
 * printed; reads test.log and the files it writes.
 */
package de.prilevex.test;

import de.belritor.prilevex.DateiAusgabe;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Umgebung;
import de.belritor.prilevex.XMLAusgabeKonverter;
import de.belritor.prilevex.eEinstellung;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

class ToolsLauf {
	
	static String starte(String... aArgumente) throws Exception {
		// Tools schaltet die Einbettung für die Prüfdaten ab; jeder Lauf beginnt wie ein neuer Prozess
		Umgebung.SetzeEinstellung(eEinstellung.pSchluesseltabelleneinbettung, true);
		Files.deleteIfExists(Path.of("test.log"));
		PrintStream lAlt = System.out;
		ByteArrayOutputStream lPuffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lPuffer, true, StandardCharsets.UTF_8));
		try {
			Tools.main(aArgumente);
		}
		finally {
			System.setOut(lAlt);
		}
		return lPuffer.toString(StandardCharsets.UTF_8);
	}
	
	static String lies(String aDatei) throws IOException {
		return Files.readString(Path.of(aDatei), StandardCharsets.UTF_8);
	}
	
	static void schreibe(String aDatei, String aInhalt) throws IOException {
		Files.writeString(Path.of(aDatei), aInhalt, StandardCharsets.UTF_8);
	}
	
	/**
	 * Schreibt den Datenbestand als XML-Datei und gibt ihren Inhalt zurück.
	 */
	static String alsXml(Datenbestand aBestand, String aDatei) throws Exception {
		DateiAusgabe lAus = DateiAusgabe.Erzeuge(aDatei);
		XMLAusgabeKonverter lKonverter = XMLAusgabeKonverter.Erzeuge(lAus);
		lKonverter.Entlade(aBestand);
		lKonverter.Vernichte();
		lAus.Schliesse();
		lAus.Vernichte();
		return lies(aDatei);
	}
	
	/**
	 * XML-Zeilen ohne Identifizierer, sortiert: gleich für gleiche Datenbestände.
	 */
	static List<String> ohneIds(String aXml) {
		return Arrays.stream(aXml.split("\n")).map(z -> z.replaceAll("(id|ref)=\"\\d+\"", "").trim()).sorted().collect(Collectors.toList());
	}
}
