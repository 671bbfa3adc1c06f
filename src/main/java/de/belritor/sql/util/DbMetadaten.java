/*
 * Carries the open DbVerbindung and the schema that a transfer works in.
 */
package de.belritor.sql.util;

/**
 * Metadaten einer Datenbankübertragung.
 */
public class DbMetadaten {
	
	private DbVerbindung verbindung = null;
	
	/**
	 * Schema der Tabellen; null für das Standardschema der Verbindung.
	 */
	private String dbSchema = null;
	
	public void setVerbindung(DbVerbindung aVerbindung) {
		verbindung = aVerbindung;
	}
	
	public DbVerbindung getVerbindung() {
		return verbindung;
	}
	
	public void setDbSchema(String aSchema) {
		dbSchema = aSchema;
	}
	
	public String getDbSchema() {
		return dbSchema;
	}
}
