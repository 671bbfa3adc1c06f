/*
 * Transfers a Datenbestand into a PostgreSQL database, in the table layout of DbUebertragung. The
 * data set is read through the binding alone, and every value goes in as a parameter.
 */
package de.belritor.sql.util;

import de.belritor.prilevex.Ausnahme;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Datum;
import de.belritor.prilevex.Fachobjekt;
import de.belritor.prilevex.Geometrie;
import de.belritor.prilevex.Protokollant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

/**
 * Übertragung eines BELRITOR-Datenbestandes in eine Datenbank.
 */
public class Belritor2Db extends DbUebertragung {
	
	/**
	 * @param aMetadaten Verbindung und Schema
	 * @param aProtokoll Empfänger der Meldungen; null für den in der Umgebung registrierten
	 * @param aAusfuehrlich true, um jedes Objekt zu melden
	 */
	public Belritor2Db(DbMetadaten aMetadaten, Protokollant aProtokoll, boolean aAusfuehrlich) {
		super(aMetadaten, aProtokoll, aAusfuehrlich);
	}
	
	/**
	 * Überträgt den Datenbestand; vorhandene Daten in den Tabellen werden ersetzt.
	 * @param aBestand Datenbestand
	 * @param aObjektarten zu übertragende Objektarten; leer für alle
	 * @param aFortschritt erhält nach jedem Objekt die Anzahl der übertragenen Objekte; null für keinen
	 * @param aAbbruch beendet die Übertragung, sobald es true liefert; null für keinen
	 * @throws Ausnahme bei einem Fehler der Bibliothek
	 * @throws SQLException bei einem Datenbankfehler
	 */
	public void FuehreAus(Datenbestand aBestand, String[] aObjektarten, IntConsumer aFortschritt, BooleanSupplier aAbbruch) throws Ausnahme, SQLException {
		Connection lVerbindung = gibVerbindung();
		lVerbindung.setAutoCommit(false);
		try {
			legeTabellenAn();
			try (Statement lAnweisung = lVerbindung.createStatement()) {
				lAnweisung.execute("DELETE FROM belritor_wert");
				lAnweisung.execute("DELETE FROM belritor_objekt");
				lAnweisung.execute("DELETE FROM belritor_version");
			}
			try (PreparedStatement lVersion = lVerbindung.prepareStatement("INSERT INTO belritor_version (modell, version) VALUES (?, ?)");
				 PreparedStatement lObjekt = lVerbindung.prepareStatement("INSERT INTO belritor_objekt (id, objektart) VALUES (?, ?)");
				 PreparedStatement lWert = lVerbindung.prepareStatement("INSERT INTO belritor_wert (objekt, eigenschaft, nr, typ, wert) VALUES (?, ?, ?, ?, ?)")) {
				lVersion.setString(1, aBestand.GibVersion().GibFachdatenmodell().GibName());
				lVersion.setString(2, aBestand.GibVersion().GibText());
				lVersion.executeUpdate();
				melde("Übertrage Datenbestand in die Datenbank.");
				int lAnzahl = 0;
				for (Object lElement : aBestand.GibEnumerator()) {
					if ((aAbbruch != null) && aAbbruch.getAsBoolean())
						break;
					Fachobjekt lFachobjekt = (Fachobjekt)lElement;
					String lArt = lFachobjekt.GibObjektartname();
					if (!istGewaehlt(aObjektarten, lArt))
						continue;
					lObjekt.setLong(1, lFachobjekt.GibIdentifizierer());
					lObjekt.setString(2, lArt);
					lObjekt.executeUpdate();
					for (String lName : lFachobjekt.GibEigenschaftsnamen()) {
						Object lInhalt = lFachobjekt.Gib(lName).Gib();
						Object[] lWerte = lInhalt instanceof Object[] ? (Object[])lInhalt : new Object[] {lInhalt};
						for (int lNr = 0; lNr < lWerte.length; lNr++) {
							lWert.setLong(1, lFachobjekt.GibIdentifizierer());
							lWert.setString(2, lName);
							lWert.setInt(3, lNr);
							setzeWert(lWert, lWerte[lNr]);
							lWert.executeUpdate();
						}
					}
					lAnzahl++;
					if (ausfuehrlich)
						melde("Objekt "+lFachobjekt.GibIdentifizierer()+" ("+lArt+") übertragen.");
					if (aFortschritt != null)
						aFortschritt.accept(lAnzahl);
				}
				lVerbindung.commit();
				melde("Übertragung in die Datenbank beendet: "+lAnzahl+" Objekte.");
			}
		}
		catch (Ausnahme | SQLException | RuntimeException ex) {
			lVerbindung.rollback();
			throw ex;
		}
		finally {
			lVerbindung.setAutoCommit(true);
		}
	}
	
	/**
	 * Setzt Typ und Text eines Wertes als Parameter 4 und 5.
	 */
	private static void setzeWert(PreparedStatement aAnweisung, Object aWert) throws Ausnahme, SQLException {
		String lTyp;
		String lText;
		if (aWert instanceof Integer) {
			lTyp = "ganz"; lText = aWert.toString();
		}
		else if (aWert instanceof Double) {
			lTyp = "reell"; lText = aWert.toString();
		}
		else if (aWert instanceof Boolean) {
			lTyp = "bool"; lText = aWert.toString();
		}
		else if (aWert instanceof Datum) {
			lTyp = "datum"; lText = ((Datum)aWert).GibText();
		}
		else if (aWert instanceof Fachobjekt) {
			lTyp = "objekt"; lText = String.valueOf(((Fachobjekt)aWert).GibIdentifizierer());
		}
		else if (aWert instanceof Geometrie) {
			lTyp = "geometrie"; lText = ((Geometrie)aWert).GibWKT();
		}
		else {
			lTyp = "text"; lText = String.valueOf(aWert);
		}
		aAnweisung.setString(4, lTyp);
		aAnweisung.setString(5, lText);
	}
}
