/*
 * Common part of the transfers between a Datenbestand and a PostgreSQL database. Both directions
 * use one plain table layout, the same as the SQLite output of the library:
 *   belritor_version (modell, version)                     model and version of the data set
 *   belritor_objekt  (id, objektart)                       one row per object
 *   belritor_wert    (objekt, eigenschaft, nr, typ, wert)  one row per property value; nr counts
 *                                                          the values of a property from 0, typ is
 *                                                          text, ganz, reell, bool, datum, objekt
 *                                                          (wert is the id) or geometrie (WKT)
 */
package de.belritor.sql.util;

import de.belritor.prilevex.Ausnahme;
import de.belritor.prilevex.Protokollant;
import de.belritor.prilevex.Umgebung;
import de.belritor.prilevex.eMeldTyp;
import de.belritor.prilevex.eProtokollTyp;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

/**
 * Basisklasse der Übertragungen zwischen Datenbestand und Datenbank.
 */
public abstract class DbUebertragung {
	
	protected final DbMetadaten metadaten;
	
	/**
	 * Empfänger der Meldungen; bei null gehen sie über Umgebung.Melde an den registrierten Protokollanten.
	 */
	private final Protokollant protokoll;
	
	/**
	 * Meldet bei true jedes übertragene Objekt, sonst nur Anfang und Ende.
	 */
	protected final boolean ausfuehrlich;
	
	protected DbUebertragung(DbMetadaten aMetadaten, Protokollant aProtokoll, boolean aAusfuehrlich) {
		metadaten = aMetadaten;
		protokoll = aProtokoll;
		ausfuehrlich = aAusfuehrlich;
	}
	
	/**
	 * @return geöffnete JDBC-Verbindung der Metadaten
	 */
	protected Connection gibVerbindung() {
		return metadaten.getVerbindung().GibVerbindung();
	}
	
	/**
	 * Legt das Schema der Metadaten und die Tabellen an, sofern sie fehlen.
	 * @throws SQLException bei einem Datenbankfehler
	 */
	protected void legeTabellenAn() throws SQLException {
		try (Statement lAnweisung = gibVerbindung().createStatement()) {
			String lSchema = metadaten.getDbSchema();
			if ((lSchema != null) && !lSchema.isEmpty()) {
				lAnweisung.execute("CREATE SCHEMA IF NOT EXISTS \""+lSchema.replace("\"", "\"\"")+"\"");
			}
			lAnweisung.execute("CREATE TABLE IF NOT EXISTS belritor_version (modell TEXT NOT NULL, version TEXT NOT NULL)");
			lAnweisung.execute("CREATE TABLE IF NOT EXISTS belritor_objekt (id BIGINT PRIMARY KEY, objektart TEXT NOT NULL)");
			lAnweisung.execute("CREATE TABLE IF NOT EXISTS belritor_wert (objekt BIGINT NOT NULL, eigenschaft TEXT NOT NULL, "
							  +"nr INTEGER NOT NULL, typ TEXT NOT NULL, wert TEXT NOT NULL)");
		}
	}
	
	/**
	 * @param aObjektarten Namen der zu übertragenden Objektarten
	 * @param aName Name einer Objektart
	 * @return true, wenn die Liste leer ist oder den Namen enthält
	 */
	protected static boolean istGewaehlt(String[] aObjektarten, String aName) {
		List<String> lListe = Arrays.asList(aObjektarten);
		return lListe.isEmpty() || lListe.contains(aName);
	}
	
	/**
	 * Gibt eine Meldung an den Protokollanten.
	 * @param aText Meldungstext
	 * @throws Ausnahme bei einem Fehler der Bibliothek
	 */
	protected void melde(String aText) throws Ausnahme {
		if (protokoll != null)
			protokoll.Protokolliere(aText, eMeldTyp.info);
		else
			Umgebung.Melde(-1, aText, eMeldTyp.info, eProtokollTyp.meldungen);
	}
}
