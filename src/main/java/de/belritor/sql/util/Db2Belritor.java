/*
 * Reads a Datenbestand back from a PostgreSQL database in the table layout of DbUebertragung and
 * builds it through the binding; getErgebnis hands it out.
 */
package de.belritor.sql.util;

import de.belritor.prilevex.AnyType;
import de.belritor.prilevex.Ausnahme;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Datum;
import de.belritor.prilevex.Fachobjekt;
import de.belritor.prilevex.Geometrie;
import de.belritor.prilevex.Objektart;
import de.belritor.prilevex.Protokollant;
import de.belritor.prilevex.Version;
import de.belritor.prilevex.eGeoTyp;
import de.belritor.prilevex.eKoordRefSys;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

/**
 * Übertragung einer Datenbank in einen BELRITOR-Datenbestand.
 */
public class Db2Belritor extends DbUebertragung {
	
	/**
	 * Ergebnis der letzten Ausführung: der gelesene Datenbestand.
	 */
	private Object[] ergebnis = new Object[0];
	
	/**
	 * @param aMetadaten Verbindung und Schema
	 * @param aProtokoll Empfänger der Meldungen; null für den in der Umgebung registrierten
	 * @param aAusfuehrlich true, um jedes Objekt zu melden
	 */
	public Db2Belritor(DbMetadaten aMetadaten, Protokollant aProtokoll, boolean aAusfuehrlich) {
		super(aMetadaten, aProtokoll, aAusfuehrlich);
	}
	
	/**
	 * Liest den Datenbestand aus der Datenbank.
	 * @param aBestand zu füllender Datenbestand; null für einen neuen Bestand der gespeicherten Version
	 * @param aObjektarten zu lesende Objektarten; leer für alle
	 * @param aFortschritt erhält nach jedem Objekt die Anzahl der gelesenen Objekte; null für keinen
	 * @param aAbbruch beendet das Lesen, sobald es true liefert; null für keinen
	 * @throws Ausnahme bei einem Fehler der Bibliothek
	 * @throws SQLException bei einem Datenbankfehler
	 */
	public void FuehreAus(Datenbestand aBestand, String[] aObjektarten, IntConsumer aFortschritt, BooleanSupplier aAbbruch) throws Ausnahme, SQLException {
		ergebnis = new Object[0];
		Datenbestand lBestand = aBestand;
		HashMap<Long, Fachobjekt> lObjekte = new HashMap<Long, Fachobjekt>();
		try (Statement lAnweisung = gibVerbindung().createStatement()) {
			Version lVersion = null;
			try (ResultSet lZeilen = lAnweisung.executeQuery("SELECT version FROM belritor_version")) {
				if (lZeilen.next()) {
					String[] lTeile = lZeilen.getString(1).split("\\.");
					lVersion = lTeile.length > 2
							 ? Version.Erzeuge(Integer.parseInt(lTeile[0]), Integer.parseInt(lTeile[1]), Integer.parseInt(lTeile[2]))
							 : Version.Erzeuge(Integer.parseInt(lTeile[0]), Integer.parseInt(lTeile[1]));
				}
			}
			if (lVersion == null) {
				melde("Die Datenbank enthält keinen Datenbestand.");
				return;
			}
			if (lBestand == null)
				lBestand = Datenbestand.Erzeuge(lVersion);
			melde("Lies Datenbestand aus der Datenbank.");
			try (ResultSet lZeilen = lAnweisung.executeQuery("SELECT id, objektart FROM belritor_objekt ORDER BY id")) {
				while (lZeilen.next()) {
					if ((aAbbruch != null) && aAbbruch.getAsBoolean())
						break;
					if (!istGewaehlt(aObjektarten, lZeilen.getString(2)))
						continue;
					lObjekte.put(lZeilen.getLong(1), lBestand.FuegeHinzu(Objektart.Gib(lZeilen.getString(2), lVersion)));
					if (ausfuehrlich)
						melde("Objekt "+lZeilen.getLong(1)+" ("+lZeilen.getString(2)+") gelesen.");
					if (aFortschritt != null)
						aFortschritt.accept(lObjekte.size());
				}
			}
			try (ResultSet lZeilen = lAnweisung.executeQuery("SELECT objekt, eigenschaft, nr, typ, wert FROM belritor_wert ORDER BY objekt, eigenschaft, nr")) {
				while (lZeilen.next()) {
					Fachobjekt lObjekt = lObjekte.get(lZeilen.getLong(1));
					AnyType lWert = lObjekt != null ? erzeugeWert(lZeilen.getString(4), lZeilen.getString(5), lObjekte) : null;
					if (lWert == null)
						continue;
					if (lZeilen.getInt(3) == 0)
						lObjekt.Setze(lZeilen.getString(2), lWert);
					else
						lObjekt.FuegeHinzu(lZeilen.getString(2), lWert);
				}
			}
		}
		melde("Lesen aus der Datenbank beendet: "+lObjekte.size()+" Objekte.");
		ergebnis = new Object[] {lBestand};
	}
	
	/**
	 * Erzeugt den Wert einer Zeile; null für einen Verweis auf ein nicht gelesenes Objekt.
	 */
	private static AnyType erzeugeWert(String aTyp, String aText, HashMap<Long, Fachobjekt> aObjekte) throws Ausnahme {
		switch (aTyp) {
			case "ganz":
				return AnyType.Erzeuge(Integer.valueOf(aText));
			case "reell":
				return AnyType.Erzeuge(Double.valueOf(aText));
			case "bool":
				return AnyType.Erzeuge(Boolean.valueOf(aText));
			case "datum":
				String[] lTeile = aText.split("-");
				return AnyType.Erzeuge(Datum.Erzeuge(Integer.parseInt(lTeile[0]), Integer.parseInt(lTeile[1]), Integer.parseInt(lTeile[2])));
			case "objekt":
				Fachobjekt lZiel = aObjekte.get(Long.valueOf(aText));
				return lZiel != null ? AnyType.Erzeuge(lZiel) : null;
			case "geometrie":
				eGeoTyp lTyp = aText.startsWith("POINT") ? eGeoTyp.Punkt : aText.contains("POLYGON") ? eGeoTyp.Flaeche : eGeoTyp.Linie;
				return AnyType.Erzeuge(Geometrie.Erzeuge(lTyp, eKoordRefSys.Undefiniert, aText));
			default:
				return AnyType.Erzeuge(aText);
		}
	}
	
	/**
	 * @return Ergebnis der letzten Ausführung; an erster Stelle der gelesene Datenbestand
	 */
	public Object[] getErgebnis() {
		return ergebnis;
	}
}
