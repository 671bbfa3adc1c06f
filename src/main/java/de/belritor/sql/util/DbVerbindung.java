/*
 * JDBC connection to a PostgreSQL database, with the schema that the transfers work in.
 */
package de.belritor.sql.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Datenbankverbindung für die Übertragung von BELRITOR-Daten.
 */
public class DbVerbindung {
	
	/**
	 * Geöffnete JDBC-Verbindung, sonst null.
	 */
	private Connection verbindung = null;
	
	private DbVerbindung() {
	}
	
	/**
	 * Erzeugt eine noch nicht geöffnete PostgreSQL-Verbindung.
	 * @return Verbindung
	 */
	public static DbVerbindung GibPGVerbindung() {
		return new DbVerbindung();
	}
	
	/**
	 * Öffnet die Verbindung zu einer PostgreSQL-Datenbank.
	 * @param aServer Rechnername
	 * @param aDatenbank Datenbankname
	 * @param aPort Portnummer
	 * @param aBenutzer Benutzername
	 * @param aPasswort Passwort
	 * @return true, wenn die Verbindung geöffnet wurde
	 */
	public boolean PGOeffne(String aServer, String aDatenbank, int aPort, String aBenutzer, String aPasswort) {
		Properties lEigenschaften = new Properties();
		lEigenschaften.setProperty("user", aBenutzer);
		lEigenschaften.setProperty("password", aPasswort);
		lEigenschaften.setProperty("connectTimeout", "10");
		try {
			verbindung = DriverManager.getConnection("jdbc:postgresql://"+aServer+":"+aPort+"/"+aDatenbank, lEigenschaften);
			return true;
		}
		catch (SQLException ex) {
			verbindung = null;
			return false;
		}
	}
	
	/**
	 * Setzt das Schema, in dem die Tabellen gesucht und angelegt werden (Suchpfad der Sitzung).
	 * @param aSchema Schemaname
	 * @throws SQLException bei einem Datenbankfehler
	 */
	public void setSchema(String aSchema) throws SQLException {
		verbindung.setSchema(aSchema);
	}
	
	/**
	 * @return geöffnete JDBC-Verbindung oder null
	 */
	public Connection GibVerbindung() {
		return verbindung;
	}
	
	/**
	 * Schließt die Verbindung.
	 * @throws SQLException bei einem Datenbankfehler
	 */
	public void Schliesse() throws SQLException {
		if (verbindung != null) {
			verbindung.close();
			verbindung = null;
		}
	}
}
