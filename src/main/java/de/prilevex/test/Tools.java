/*
 * Runs a command-line walk through the BELRITOR library: it reads and validates an BELRITOR file,
 * reports the key-table identifiers it holds, builds and validates a network data set and a
 * suitability-proof data set and writes each to XML, then optionally copies loaded data into
 * PostgreSQL and SQLite and exports a PostgreSQL database back to XML. main runs these steps in a
 * fixed order through one Datenbestand variable, which each step frees and nulls before the next
 * step refills it. The builder helpers share a map of key-table and firm objects, which must be
 * filled before any lookup.
 */
package de.prilevex.test;

import de.belritor.prilevex.AnyType;
import de.belritor.prilevex.Ausnahme;
import de.belritor.prilevex.CTEEingabeKonverter;
import de.belritor.prilevex.DateiAusgabe;
import de.belritor.prilevex.DateiEingabe;
import de.belritor.prilevex.Datenbestand;
import de.belritor.prilevex.Datum;
import de.belritor.prilevex.EingabeKonverter;
import de.belritor.prilevex.Enumerator;
import de.belritor.prilevex.Fachobjekt;
import de.belritor.prilevex.GeoFlaeche;
import de.belritor.prilevex.GeoKreisbogen;
import de.belritor.prilevex.GeoLinie;
import de.belritor.prilevex.GeoPunkt;
import de.belritor.prilevex.Koordinate;
import de.belritor.prilevex.Objektart;
import de.belritor.prilevex.Objektartfilter;
import de.belritor.prilevex.Profil;
import de.belritor.prilevex.Protokollant;
import de.belritor.prilevex.SpatialiteAusgabeKonverter;
import de.belritor.prilevex.SpatialiteEingabeKonverter;
import de.belritor.prilevex.Umgebung;
import de.belritor.prilevex.Version;
import de.belritor.prilevex.XMLAusgabeKonverter;
import de.belritor.prilevex.XMLEingabeKonverter;
import de.belritor.prilevex.eEinstellung;
import de.belritor.prilevex.eMeldTyp;
import de.belritor.prilevex.eMetadaten;
import de.belritor.prilevex.eModelleigenschaft;
import de.belritor.prilevex.eProtokollTyp;
import de.belritor.prilevex.eTyp;
import de.belritor.sql.util.Db2Belritor;
import de.belritor.sql.util.DbMetadaten;
import de.belritor.sql.util.DbVerbindung;
import de.belritor.sql.util.Belritor2Db;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Beispielanwendung für grundlegende BELRITOR-Funktionen.
 */
public class Tools {
	
	/**
	 * Programmstartpunkt.<br>
	 * Optionen:<br>
	 * <ul>
	 * <li><code>-d</code> <i>Datei</i> - gibt die zu prüfende BELRITOR-Datei an (XML oder CTE)</li>
	 * </ul>
	 * @param args Optionen
	 */
	public static void main(String[] args) {
		// Declared before the try so the finally block can release whatever a step still held when
		// an exception ended the run; each step nulls its variable after releasing it, so finally
		// never frees the same object twice.
		DbVerbindung pgVerbindung 		= null;
		Datenbestand bestand 			= null;
		Protokollant protokoll 			= null;
		Protokollant altesProtokoll 	= null;
		
		try {
			// An empty argument list or a parse error leaves this false, which prints the fallback
			// line at the end; an exception jumps to the outer catch and skips that check
			// entirely.
			boolean ok = false;
			
			// Reads the resource directory from the global settings and prints it, so each run
			// shows which directory is in effect.
			String resDir = (String)Umgebung.GibEinstellung(eEinstellung.pRessourcen);
			System.out.println("Ressourcenverzeichnis: "+resDir);
			Umgebung.SetzeNebenlaeufigkeit(true);
			// Benutzerdefinierter Protokollant
			protokoll = JavaProtokollant.erzeugeProtokoll(null, "test.log");
			// Registriere hands back the logger that was registered before; it is kept so the
			// finally block can put it back after the custom logger is removed.
			altesProtokoll = Umgebung.Registriere(protokoll, eProtokollTyp.meldungen);
			
			HashMap<String, String> parms = null;
			try {
				// A malformed option list throws here; the catch below reports it and sets the map
				// to null, which skips all processing instead of reaching the outer catch.
				parms = parseArguments(args);
			}
			catch (Exception ex) {
				System.out.println("Fehler: "+ex.getMessage());
				parms = null;
			}
			// parseArguments returns an empty map when no arguments are given, and that case skips
			// every step and leaves ok false.
			if ((parms != null) && (parms.size() > 0)) {
				// The datei entry is filled either by an option such as -d or by a first argument
				// without a leading dash; the name is opened as given, and a missing one is
				// reported by liesBelritor.
				String arg 			= parms.get("datei");
				boolean valid 		= false;
				// With doLoad true liesBelritor fills the data set with all objects; with false it
				// would only print the metadata and return an empty set for the file's version.
				boolean doLoad 		= true;
				
				// Datei einlesen
				bestand = liesBelritor(arg, doLoad);
				// liesBelritor returns null for a missing file, an unknown extension, an unusable or
				// non-BELRITOR version, or a library error, and validation and the key-table listing
				// are then skipped.
				if (bestand != null) {
					// Fachliche Prüfung
					valid = bestand.IstGueltig(true, true);
					// The validation result only decides whether a warning or an info line is
					// logged; the run continues either way.
					if (!valid) {
						Umgebung.Melde(-1, "Die fachliche Prüfung des Datenbestandes ist fehlgeschlagen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					}
					else {
						Umgebung.Melde(-1, "Die fachliche Prüfung des Datenbestandes war erfolgreich.", eMeldTyp.info, eProtokollTyp.meldungen);
					}
					
					// verfügbare Schlüsselwerte ausgeben:
					List<Objektart> keytableList = filtereKeytable(bestand);
					// With no key-table object types in the data, no filter is built and the
					// enumerator walks all objects; the check inside the loop still keeps only
					// key-table objects, so only those are reported in both cases.
					Objektartfilter oafilter = keytableList.isEmpty() ? null : Objektartfilter.Erzeuge(keytableList);
					Enumerator bsEnumer = oafilter != null ? bestand.GibEnumerator(oafilter) : bestand.GibEnumerator();
					String n;
					String oaname = "";
					// The enumerator is advanced right after taking the current object and before
					// any attribute access, so an error caught by the try below cannot hold the
					// loop on the same object.
					while (!bsEnumer.IstBeendet()) {
						Fachobjekt fObj = (Fachobjekt)bsEnumer.GibObjekt();
						bsEnumer.Weiter();
						n = fObj.GibObjektartname();
						// oaname holds the last reported type name, so only the first object of
						// each run of adjacent objects with the same type is reported; a key table
						// whose objects are not adjacent in the enumeration is reported again.
						if (!oaname.equals(n) && fObj.GibObjektart().IstSchluesseltabelle()) {
							oaname = n;
							try {
								// Schlüsselwerte zeigen immer auch die Kennung unter "Kennung" an
								AnyType any = fObj.Gib("Kennung");
								String kennung = "";
								// An unset Kennung produces no line; a string value is quoted and
								// an int value printed plain, so B appears as "B" and 3 as 3,
								// while any other type logs an empty identifier.
								if (!any.IstUnbelegt()) {
									if (any.GibTyp().equals(eTyp.stringType)) {
										kennung = "\""+any.Gib()+"\"";
									}
									else
										if (any.GibTyp().equals(eTyp.intType)) {
											// The int branch unboxes Gib() straight to int, so it
											// relies on the value of an intType attribute being an
											// Integer.
											int wert = (Integer)any.Gib();
											kennung = String.valueOf(wert);
										}
									Umgebung.Melde(-1, oaname+": Kennung "+kennung, eMeldTyp.info, eProtokollTyp.meldungen);
								}
							}
							catch (Ausnahme ex) {
								// A missing Kennung attribute or another library error for one
								// object is logged at info level, and the loop goes on with the
								// next object.
								String msg = ex.GibMeldungstext();
								Umgebung.Melde(-1, oaname+": Fehler: "+msg, eMeldTyp.info, eProtokollTyp.meldungen);
							}
						}
					}
					// The read data set is freed here because the next step reassigns bestand.
					bestand.Vernichte();
					bestand = null;
				}
				
				// Aufruf der Netzfunktionen
				bestand = erzeugeNetzdaten(2, 18);
				// erzeugeNetzdaten returns null when version 2.18 cannot be resolved and an empty
				// set when Verkehrsflaeche is not configured; both cases skip validation and
				// export.
				if ((bestand != null) && (bestand.GibAnzahl() > 0)) {
					valid = bestand.IstGueltig(true, true);
					if (!valid) {
						Umgebung.Melde(-1, "Die fachliche Prüfung des Netzdatenbestandes ist fehlgeschlagen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					}
					else {
						Umgebung.Melde(-1, "Die fachliche Prüfung des Netzdatenbestandes war erfolgreich.", eMeldTyp.info, eProtokollTyp.meldungen);
					}
					// Exportiere...
					DateiAusgabe aus = DateiAusgabe.Erzeuge("exportNetzdaten.xml");
					// The XML converter writes through the file output, so the converter is freed
					// first and the output is closed and freed after it.
					XMLAusgabeKonverter ocv = XMLAusgabeKonverter.Erzeuge(aus);
					ocv.Entlade(bestand);
					ocv.Vernichte();
					aus.Schliesse(); aus.Vernichte();
					
					bestand.Vernichte();
					bestand = null;
				}
				
				// Aufruf der Eignungsnachweisfunktion
				bestand = erzeugePruefdaten(2, 19, 1);
				if ((bestand != null) && (bestand.GibAnzahl() > 0)) {
					// The profile named by this text for version 2.19.1 is attached before
					// validation, so the check runs with the profile in place.
					Profil profil = Profil.Erzeuge("Eignungsnachweis Asphalt V1.3 generisch Alles (Stand: 28.04.2020)", Version.Erzeuge(2, 19, 1));
					
					bestand.SetzeProfil(profil);
					// Prüfung
					valid = bestand.IstGueltig(true, true);
					if (!valid) {
						Umgebung.Melde(-1, "Die fachliche Prüfung des Prüfdatenbestandes ist fehlgeschlagen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
						bestand.SetzeProfil(null); // Bei Mängeln entfernen wir das Profil
					}
					else
						Umgebung.Melde(-1, "Die fachliche Prüfung des Prüfdatenbestandes war erfolgreich.", eMeldTyp.info, eProtokollTyp.meldungen);
					
					// Exportiere...
					Umgebung.SetzeEinstellung(eEinstellung.pSchluesseltabelleneinbettung, false);
					// Key-table embedding was switched off just before this output is created; the
					// database export further down switches it on again before writing its own
					// file.
					DateiAusgabe aus = DateiAusgabe.Erzeuge("exportPruefdaten.xml");
					XMLAusgabeKonverter ocv = XMLAusgabeKonverter.Erzeuge(aus);
					// The profile marker is written only when validation passed; on failure the
					// profile was already removed above and the marker is off as well.
					ocv.SetzeProfilerkennung(valid);
					ocv.Entlade(bestand);
					ocv.Vernichte();
					aus.Schliesse(); aus.Vernichte();
					
					bestand.Vernichte();
					bestand = null;
					
				}

				// SQL-Import laden?
				String ladeDatei = parms.get("load_datei");
				String server = parms.get("load_server");
				String datenbank = parms.get("load_datenbank");
				String benutzer = parms.get("load_benutzer");
				String passwort = parms.get("load_passwort");
				String db_schema = parms.get("load_db_schema");
				String port = parms.get("load_port");
				// The load step runs only when file, server, database, user and password are all
				// present and non-empty; port and schema are optional.
				if ((ladeDatei != null) && !ladeDatei.isEmpty() &&
					(server != null) && !server.isEmpty() && (datenbank != null) && !datenbank.isEmpty() &&
					(benutzer != null) && !benutzer.isEmpty() && (passwort != null) && !passwort.isEmpty()) {
					// 5432 is the usual PostgreSQL port; it is kept when no port is given or when
					// the text is not a number, so a port of "54a2" only logs a warning.
					int portnummer = 5432;
					try {
						if ((port != null) && !port.isEmpty()) {
							portnummer = Integer.parseInt(port);
						}
					}
					catch (NumberFormatException ex) {
						Umgebung.Melde(-1, "Portnummer kann nicht interpretiert werden: "+port, eMeldTyp.warnung, eProtokollTyp.meldungen);
					}
					// Übertragung in eine PostgreSQL-Datenbank
					// Zuerst Laden
					bestand = liesBelritor(ladeDatei, true);
					// A connection object is requested only when the file gave at least one
					// object; otherwise pgVerbindung stays null and the open step below is skipped
					// without a second message.
					if ((bestand != null) && (bestand.GibAnzahl() > 0)) {
						pgVerbindung = DbVerbindung.GibPGVerbindung();
					}
					else
						Umgebung.Melde(-1, "Keine Daten für eine Übertragung geladen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					// When PGOeffne fails the reference is dropped, so the finally block does not
					// try to close a connection that never opened.
					if ((pgVerbindung != null) && pgVerbindung.PGOeffne(server, datenbank, portnummer, benutzer, passwort)) {
						DbMetadaten metadata = new DbMetadaten();
						metadata.setVerbindung(pgVerbindung);
						// The schema is set on the connection and on the metadata together so both
						// work in the same schema; without a schema option neither is changed.
						if ((db_schema != null) && !db_schema.isEmpty()) {
							pgVerbindung.setSchema(db_schema);
							metadata.setDbSchema(db_schema);
						}
						// The transfer works through the metadata object, which carries the opened
						// connection and the schema set above.
						Belritor2Db odb = new Belritor2Db(metadata, null, false);
						// In diesem Fall übertragen wir immer den gesamten Bestand
						odb.FuehreAus(bestand, new String[]{}, null, null);
					}
					else
						if (pgVerbindung != null) {
							Umgebung.Melde(-1, "Datenbankverbindung kann nicht geöffnet werden.", eMeldTyp.warnung, eProtokollTyp.meldungen);
							pgVerbindung = null;
						}
				}
				
				// Aktuellen Datenbestand direkt in eine SQLite-Datenbank übertragen; die Datei erhält den Namen
				// der Ladedatei mit der Endung ".db".
				if (bestand != null) {
					// Runs whenever bestand still holds data at this point, which after the load
					// section is the file just transferred; both output names append to the load
					// file name, so data.xml yields data.xml.db and data.xml.sql.
					Umgebung.Melde(-1, "Übertrage Datenbestand in SQLite-Datei.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					SpatialiteAusgabeKonverter socv = SpatialiteAusgabeKonverter.Erzeuge(ladeDatei+".db");
					/* Sämtliche ausgeführten SQL-Statements werden zusätzlich in einer Protokolldatei
					 * mit der Endung ".sql" erfasst.
					 */
					DateiAusgabe sqlProtokoll = DateiAusgabe.Erzeuge(ladeDatei+".sql");
					// The log file is opened before the converter gets it and closed only after
					// Entlade returned, so every statement of the transfer is written to it.
					sqlProtokoll.Oeffne();
					socv.SetzeProtokoll(sqlProtokoll);
					socv.Entlade(bestand);
					sqlProtokoll.Schliesse(); sqlProtokoll.Vernichte();
					socv.Vernichte();
					Umgebung.Melde(-1, "Übertragung beendet.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					// The in-memory set is freed before reading back, so the validation below runs
					// only on what the SQLite file actually contains.
					bestand.Vernichte();
					bestand = null;
					// Und prüfen wir das Ganze über einen Dateieinlesevorgang
					Umgebung.Melde(-1, "Lies Datenbestand aus SQLite-Datei.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					SpatialiteEingabeKonverter sicv = SpatialiteEingabeKonverter.Erzeuge(ladeDatei+".db");
					// Lade builds a new data set from the SQLite file; a null result is only
					// reported, and the converter is freed in both cases.
					bestand = sicv.Lade();
					if (bestand != null) {
						Umgebung.Melde(-1, "Einlesen beendet, Prüfung ausführen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
						// Fachliche Prüfung
						valid = bestand.IstGueltig(true, true);
						if (!valid) {
							Umgebung.Melde(-1, "Die fachliche Prüfung des DB-Datenbestandes ist fehlgeschlagen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
						}
						else
							Umgebung.Melde(-1, "Die fachliche Prüfung des DB-Datenbestandes war erfolgreich.", eMeldTyp.info, eProtokollTyp.meldungen);
						bestand.Vernichte();
						bestand = null;
					}
					else
						Umgebung.Melde(-1, "Einlesen beendet, Resultat ist leer.", eMeldTyp.warnung, eProtokollTyp.meldungen);
					sicv.Vernichte();
				}
				
				// Datenbank exportieren?
				server = parms.get("unload_server");
				datenbank = parms.get("unload_datenbank");
				benutzer = parms.get("unload_benutzer");
				passwort = parms.get("unload_passwort");
				db_schema = parms.get("unload_db_schema");
				port = parms.get("unload_port");
				// Like the load step, the export from PostgreSQL needs server, database, user and
				// password, and it does not depend on any earlier step.
				if ((server != null) && !server.isEmpty() && (datenbank != null) && !datenbank.isEmpty() &&
					(benutzer != null) && !benutzer.isEmpty() && (passwort != null) && !passwort.isEmpty()) {
					int portnummer = 5432;
					try {
						if ((port != null) && !port.isEmpty()) {
							portnummer = Integer.parseInt(port);
						}
					}
					catch (NumberFormatException ex) {
						Umgebung.Melde(-1, "Portnummer kann nicht interpretiert werden: "+port, eMeldTyp.warnung, eProtokollTyp.meldungen);
					}
					// Übertragung einer PostgreSQL-Datenbankversion in eine BELRITOR-XML-Datei
					// Eine noch offene Verbindung des Ladens wird vorher geschlossen.
					if (pgVerbindung != null) {
						pgVerbindung.Schliesse();
					}
					pgVerbindung = DbVerbindung.GibPGVerbindung();
					// On failure the reference is dropped so finally does not close it; on success
					// it stays set and finally closes it at the end of the run.
					if (!pgVerbindung.PGOeffne(server, datenbank, portnummer, benutzer, passwort)) {
						Umgebung.Melde(-1, "Datenbankverbindung kann nicht geöffnet werden.", eMeldTyp.warnung, eProtokollTyp.meldungen);
						pgVerbindung = null;
					}
					else {
						DbMetadaten metadata = new DbMetadaten();
						metadata.setVerbindung(pgVerbindung);
						if ((db_schema != null) && !db_schema.isEmpty()) {
							pgVerbindung.setSchema(db_schema);
							metadata.setDbSchema(db_schema);
						}
						Db2Belritor dbo = new Db2Belritor(metadata, null, false);
						// Übertrage Datenbank
						dbo.FuehreAus(null, new String[]{}, null, null);
						// Entlade Datenbestand aus Ergebnis
						Object resultat[] = dbo.getErgebnis();
						// The transfer returns its result as an object array whose first entry
						// should be the data set; an empty array or null entry skips validation
						// and export, and an entry of another type becomes null through the catch.
						if ((resultat != null) && (resultat.length > 0) && (resultat[0] != null)) {
							try {
								bestand = (Datenbestand)resultat[0];
							}
							catch (Exception ex) {
								bestand = null;
							}
							if (bestand != null) {
								// Fachliche Prüfung
								valid = bestand.IstGueltig(true, true);
								if (!valid) {
									Umgebung.Melde(-1, "Die fachliche Prüfung des DB-Datenbestandes ist fehlgeschlagen.", eMeldTyp.warnung, eProtokollTyp.meldungen);
								}
								else
									Umgebung.Melde(-1, "Die fachliche Prüfung des DB-Datenbestandes war erfolgreich.", eMeldTyp.info, eProtokollTyp.meldungen);
								
								// Exportiere...
								// Embedding is switched on again after the Prüfdaten export turned
								// it off, so this file is written with key tables embedded.
								Umgebung.SetzeEinstellung(eEinstellung.pSchluesseltabelleneinbettung, true);
								DateiAusgabe aus = DateiAusgabe.Erzeuge("exportDatenbank.xml");
								XMLAusgabeKonverter ocv = XMLAusgabeKonverter.Erzeuge(aus);
								ocv.Entlade(bestand);
								ocv.Vernichte();
								aus.Schliesse(); aus.Vernichte();
							}
						} 
					}
				}
				
				ok = true;
			} // parms != null
			
			if (!ok) {
				System.out.println("Whoops...");
			}
		}
		catch (Exception ex) {
			System.out.println("Fehler im Programmablauf. "+ex.getMessage());
			// The stack trace prints as one bracketed line of frames rather than one frame per
			// line.
			System.out.println(Arrays.toString(ex.getStackTrace()));
		}
		finally {
			// Each cleanup step has its own try, so an error in one does not stop the others from
			// running.
			if (pgVerbindung != null) {
				try {
					pgVerbindung.Schliesse();
					pgVerbindung = null;
				}
				catch (Exception ignore) {
				}
			}
			if (bestand != null) {
				try {
					bestand.Vernichte();
					bestand = null;
				}
				catch (Exception ignore) {
				}
			}
			// The custom logger is removed first, then the old one registered again, and only then
			// is the custom one freed, so it is no longer registered when freed.
			if (protokoll != null) {
				try {
					JavaProtokollant.entferneProtokoll();
					Umgebung.Registriere(altesProtokoll, eProtokollTyp.meldungen);
					protokoll.Vernichte();
					protokoll = null;
				}
				catch (Exception ignore) {
				}
			}
		}
	}
	
	/**
	 * Interpretiert die Argumentliste, die vom Benutzer beim Programmstart übergeben wird.<br>
	 * Optionen:
	 * <ul>
	 * <li><code>-d</code> <i>Datei</i> - gibt die zu prüfende BELRITOR-Datei an (XML oder CTE)</li>
	 * </ul>
	 * @param args Argumente aus dem Aufruf des Programms
	 * @return HashMap&lt;Parameter,Wert&gt; für die angegebenen Optionen
	 * @throws Exception bei ungültiger Parameterliste oder unbekanntem Parameter
	 */
	public static HashMap<String,String> parseArguments(String args[]) throws Exception {
		HashMap<String,String> res = new HashMap<String, String>();
		// A null array is treated like an empty one and gives an empty map.
		int argc = args != null ? args.length : 0;
		if (argc > 0) {
			int pos = 0;
			while (pos < argc) {
				String flag = "";
				String val = "";
				String next = args[pos];
				
				if (next.startsWith("-")) {
					// The name is lower-cased, so -D and -d are the same option.
					flag = next.substring(1).toLowerCase();
					// Every option takes the next argument as its value; an option in last
					// position, or a value that itself starts with a dash, throws for the whole
					// list.
					if (pos < argc-1) {
						val = args[pos+1];
						if (val.startsWith("-"))
							throw new Exception("Ungültige Parameterliste.");
						pos += 2;
						// A flag matches the first full name it is a prefix of, in this order: -u
						// gives unload_server, -l gives load_server, -d gives datei, and
						// load_datei is only reached from load_date on, because load_d to load_dat
						// are prefixes of load_datenbank first. A bare dash yields an empty name,
						// which matches unload_server. A repeated option overwrites the earlier
						// value.
						if ("unload_server".startsWith(flag))
							res.put("unload_server", val);
						else
							if ("unload_datenbank".startsWith(flag))
								res.put("unload_datenbank", val);
							else
								if ("unload_port".startsWith(flag))
									res.put("unload_port", val);
								else
									if ("unload_benutzer".startsWith(flag))
										res.put("unload_benutzer", val);
									else
										if ("unload_passwort".startsWith(flag))
											res.put("unload_passwort", val);
										else
											if ("unload_db_schema".startsWith(flag))
												res.put("unload_db_schema", val);
											else
												if ("load_server".startsWith(flag))
													res.put("load_server", val);
												else
													if ("load_datenbank".startsWith(flag))
														res.put("load_datenbank", val);
													else
														if ("load_port".startsWith(flag))
															res.put("load_port", val);
														else
															if ("load_benutzer".startsWith(flag))
																res.put("load_benutzer", val);
															else
																if ("load_passwort".startsWith(flag))
																	res.put("load_passwort", val);
																else
																	if ("load_db_schema".startsWith(flag))
																		res.put("load_db_schema", val);
																	else
																		if ("datei".startsWith(flag))
																			res.put("datei", val);
																		else
																			if ("load_datei".startsWith(flag))
																				res.put("load_datei", val);
																			else
																				throw new Exception("Unbekannter Parameter: "+next);
					}
					else
						throw new Exception("Ungültige Parameterliste.");
				}
				else
				if (pos == 0) {  // ohne das '-' 
					// A bare first argument is taken as the file name, so "data.xml" equals "-d
					// data.xml"; bare arguments at later positions are skipped.
					flag = "datei";
					val = args[pos];
					pos++;
					res.put(flag, val);
				}
				else
					pos++;
			}
		}
		return res;
	}
	
	/**
	 * Einlesen einer BELRITOR-Datendatei (XML oder CTE)
	 * @param name Dateiname
	 * @param doLoad Flag, ob die Daten vollständig geladen werden sollen
	 * @return Datenbestand
	 */
	public static Datenbestand liesBelritor(String name, boolean doLoad) {
		// Declared before the try so the catch can free whichever of them already exist when the
		// library throws.
		DateiEingabe inp 			= null;
		XMLEingabeKonverter xcv 	= null;
		// o holds whichever input converter was made, CTE or XML, used through the
		// EingabeKonverter type; xcv is set only for XML so the schema step can tell the two
		// apart.
		EingabeKonverter o 			= null;
		Datenbestand bestand 		= null;
		
		try {
			String msg;
			File file = name != null ? new File(name) : null;
			// A null name, or one naming no existing file, prints a message and returns null
			// without creating any library object.
			if ((name == null) || (file == null) || (!file.exists())) {
				System.out.println("Datei "+(name != null ? name : "<fehlt>" )+" existiert nicht.");
				return null;
			}
			inp = DateiEingabe.Erzeuge(name);
			
			// Bestimme das Datenformat
			String format = "";
			if (format.isEmpty()) {
				// The format comes from the extension, compared lower-case in the German locale,
				// so data.CTE reads as CTE, data.Xml as XML and data.txt is rejected with null.
				if (name.toLowerCase(Locale.GERMANY).endsWith(".cte")) {
					format = "CTE";
				}
				else
					if (name.toLowerCase(Locale.GERMANY).endsWith(".xml")) {
						format = "XML";
					}
					else {
						msg = "Datenformat für Datei "+name+" kann nicht bestimmt werden.";
						System.out.println(msg);
						inp.Vernichte();
						return null;
					}
			}
			
			// EingabeKonverter erzeugen
			if ("CTE".equals(format)) {
				o = CTEEingabeKonverter.Erzeuge(inp);
			}
			else {
				xcv = XMLEingabeKonverter.Erzeuge(inp);
				o = xcv;
			}
			// The version is needed before loading; an undeterminable version, a model other than
			// BELRITOR, or a version text containing "?" each print a message and return null.
			Version vers = o.GibVersion();
			if (vers == null) {
				System.out.println("Die BELRITOR-Version kann nicht bestimmt werden.");
				o.Vernichte();
				inp.Vernichte();
				return null;
			}
			else
				if (!"BELRITOR".equals(vers.GibFachdatenmodell().GibName())) {
					System.out.println("Es können nur BELRITOR-Daten verarbeitet werden.");
					o.Vernichte();
					inp.Vernichte();
					return null;
				}
			String versText = vers.GibText();
			if (versText.contains("?")) {
				System.out.println("In den Daten ist keine gültige BELRITOR-Version enthalten.");
				o.Vernichte();
				inp.Vernichte();
				return null;
			}
			if (xcv != null) {
				// Lokales Schema als SchemaLocation setzen, sofern es existiert
				String locSchema = vers.GibFachdatenmodell().GibEigenschaft(eModelleigenschaft.eXmlLocalSchemaLocation, vers);
				// When the model's local schema file exists, the schema location becomes the
				// namespace, a space and the path with spaces turned into %20, so a b.xsd becomes
				// a%20b.xsd; a missing file only prints a warning.
				if ((!(new File(locSchema)).exists())) {
					System.out.println("Achtung! Lokales Schema existiert nicht: "+locSchema);
				}
				else {
					locSchema = vers.GibFachdatenmodell().GibEigenschaft(eModelleigenschaft.eXmlNamespace, vers)+" "+locSchema.replace(" ", "%20");
				 	xcv.SetzeSchemaLocation(locSchema);
				}
			}
			
			// Man kann sich die Metadaten vor dem Laden anzeigen lassen:
			if (!doLoad) {
				HashMap<eMetadaten, String> metadata = new HashMap<eMetadaten, String>();
				// Each metadata kind may yield several values; all are printed, and the map keeps
				// the last one per kind.
				List<String> metadaten = o.GibMetadaten(eMetadaten.originating_system);
				for (String string : metadaten) {
					System.out.println("Metadaten   originating_system: "+string);
					metadata.put(eMetadaten.originating_system, string);
				}
				metadaten = o.GibMetadaten(eMetadaten.organization);
				for (String string : metadaten) {
					System.out.println("Metadaten   organization: "+string);
					metadata.put(eMetadaten.organization, string);
				}
				metadaten = o.GibMetadaten(eMetadaten.time_stamp);
				for (String string : metadaten) {
					System.out.println("Metadaten   time_stamp: "+string);
					metadata.put(eMetadaten.time_stamp, string);
				}
				System.out.println("Metadaten ausgelesen...");
			}
			
			if (doLoad) {
				// Datenbestand mit den Objekten füllen
				System.out.println("Lade Daten...");
				// Lade returns the filled data set, which passes to the caller to free with
				// Vernichte, while the converter and the input are freed here.
				bestand = o.Lade();
				System.out.println("Laden beendet. Anzahl geladener Objekte: "+bestand.GibAnzahl());
			}
			else {
				// Without loading, an empty data set for the detected version is returned, so the
				// caller still gets an object bound to that version.
				bestand = Datenbestand.Erzeuge(vers);
			}
			
			o.Vernichte();
			inp.Vernichte();
			
			return bestand;
		}
		catch (Ausnahme ex) {
			// On a library error the message is printed and whatever already exists is freed; a
			// second error during that cleanup is only printed, and null is returned in both
			// cases.
			String msg;
			try {
				msg = ex.GibMeldungstext();
				System.out.println(msg);
				if (bestand != null) {
					bestand.Vernichte();
				}
				if (o != null) {
					o.Vernichte();
				}
				if (inp != null) {
					inp.Vernichte();
				}
			}
			catch (Ausnahme inner) {
				System.out.println(inner.getMessage());
			}
			return null;
		}
	}
	
	/**
	 * Filterfunktion zum Finden von Schlüsselobjektarten in einem Datenbestand
	 * @param bestand BELRITOR-Datenbestand
	 * @return Liste der Schlüsseltabellenobjektarten im Datenbestand
	 * @throws Ausnahme
	 */
	private static List<Objektart> filtereKeytable(Datenbestand bestand) throws Ausnahme {
		// Looks up the object type of each type name present in the set under the set's own
		// version and keeps the key tables; an empty list means the set has no key-table objects,
		// and main then enumerates without a filter.
		Objektart objArt;
		List<Objektart> filtListe = new ArrayList<>();
		Version bestandVersion = bestand.GibVersion();
		for (String oaname : bestand.GibObjektarten()) {
			objArt = Objektart.Gib(oaname, bestandVersion);
			if (objArt.IstSchluesseltabelle()) {
				filtListe.add(objArt);
			}
		}
		return filtListe;
	}
	
	/**
	 * Erzeugt einen GeoFlaechenWert mit willkürlichen Koordinaten
	 * @param fObj Zugeordnetes Fachobjekt
	 * @param attname Attributname
	 * @return Fachobjekt
	 * @throws Exception
	 */
	public static Fachobjekt erzeugeFlaeche(Fachobjekt fObj, String attname) throws Exception {
		GeoFlaeche gfla;
		GeoLinie glin;
		GeoKreisbogen gkrs;
		AnyType any;
		
		// A null object gives null without building any geometry.
		if (fObj == null)
			return null;
		
		try {
			// GeoFlaeche erzeugen
			// ...mit Kreis
			glin = GeoLinie.Erzeuge(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77864.2628453198, 5136.14083051161))); // hier Anfang der Polylinie
			// The outer boundary starts as a polyline of six points; the two arcs appended after
			// it continue from its last point.
			glin.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77919.1366366237, 5162.9248477335)));
			glin.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77980.391099589, 5136.14083051161)));
			glin.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77989.324047423, 5094.05166059151)));
			glin.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77945.9354651096, 5055.78878279304)));
			glin.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77901.2707484639, 5071.09393154417)));
			// An AnyType started with a point and true, then extended by two points, gathers the
			// three points that GeoKreisbogen.Erzeuge takes; the same AnyType is then reset to
			// hold the arc and appended. This arc starts at the polyline's last point, and its
			// second point is where the next arc starts.
			any = AnyType.Erzeuge(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77901.2707484639, 5071.09393154417)), true);
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77851.501494489, 5109.35681328973)));
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77873.246651196, 5086.14180404457)));
			gkrs = GeoKreisbogen.Erzeuge(any);
			any.Setze(gkrs);
			glin.FuegeHinzu(any);
			// This arc starts at the previous arc's second point, and its own second point matches
			// the polyline's first point except in the last digit, so the boundary returns to
			// where it began.
			any = AnyType.Erzeuge(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77851.501494489, 5109.35681328973)), true);
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77864.2628453198, 5136.14083051162)));
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77850.2614593965, 5126.37973953213)));
			gkrs = GeoKreisbogen.Erzeuge(any);
			any.Setze(gkrs);
			glin.FuegeHinzu(any); // hier Ende der Polylinie
			// The closed outer boundary becomes the first ring of the surface.
			gfla = GeoFlaeche.Erzeuge(glin);
			
			// ...mit 2 Kreisen ohne Polylinie!
			any = AnyType.Erzeuge(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77932.688863595, 5118.81678343132)), true);
			// The second ring has two arcs only, between two points 25.161 apart on y 5118.817,
			// each with its third point 12.581 above or below their midpoint x 77920.108; as that
			// offset equals half the chord, the arcs together trace a full circle of radius about
			// 12.58.
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77907.527460801, 5118.81678343132)));
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77920.108162198, 5131.39748482836)));
			gkrs = GeoKreisbogen.Erzeuge(any);
			any.Setze(gkrs);
			glin = GeoLinie.Erzeuge();
			glin.FuegeHinzu(any);
			any = AnyType.Erzeuge(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77907.527460801, 5118.81678343132)), true);
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77932.688863595, 5118.81678343132)));
			any.FuegeHinzu(GeoPunkt.Erzeuge(Koordinate.Erzeuge(77920.108162198, 5106.23608203428)));
			gkrs = GeoKreisbogen.Erzeuge(any);
			any.Setze(gkrs);
			glin.FuegeHinzu(any);
			// The circle line is added to the surface after the outer boundary as a further ring.
			gfla.FuegeHinzu(glin);
			
			// GeoFlaeche zuweisen
			any.Setze(gfla);
			// The last arc's AnyType was reset to hold the finished surface, which is set on the
			// requested attribute here.
			fObj.Setze(attname, any);
			
			return fObj;
		}
		catch (Ausnahme ex) {
			// Only library errors are caught, logged as errors and turned into a null result;
			// other exceptions reach the caller.
			Umgebung.Melde(-1, "Fehler bei Objekterzeugung: "+ex.getMessage(), eMeldTyp.fehler, eProtokollTyp.meldungen);
		}
		return null;
	}
	
	/**
	 * Beispiel für die Erzeugung einfacher Netzdaten in einem Bestand (für die Version hv/uv)
	 * @param hv Hauptversionsnummer des Fachdatenmodells
	 * @param uv Unterversionsnummer des Fachdatenmodells
	 * @return Datenbestand
	 * @throws Exception
	 */
	private static Datenbestand erzeugeNetzdaten(int hv, int uv) throws Exception {
		Version vers 			= Version.Erzeuge(hv, uv);
		// A version text containing "?" marks a version the library could not resolve; null is
		// returned and no data set is created.
		if (vers.GibText().contains("?")) { // Version für Netzdaten existiert nicht
			Umgebung.Melde(-1, "Fehler bei Erzeugung einer Version", eMeldTyp.fehler, eProtokollTyp.meldungen);
			return null;
		}
		Datenbestand bestand 	= Datenbestand.Erzeuge(vers);
		
		// VERKEHRSFLÄCHE
		// Objektart 'Verkehrsflaeche'
		Objektart vfOa = Objektart.Gib("Verkehrsflaeche", vers);
		// When Verkehrsflaeche is not configured for the version, the set comes back empty and
		// main skips validation and export because of its zero count.
		if (vfOa.IstKonfiguriert()) {
			Fachobjekt vf = bestand.FuegeHinzu(vfOa);
			// The return value is not used; vf is filled in place, or stays without a surface if
			// building it failed.
			erzeugeFlaeche(vf, "Flaeche");
			
			//STRASSE
			Objektart strOa = Objektart.Gib("Strasse", vers);
			Fachobjekt str = bestand.FuegeHinzu(strOa);
			// One AnyType serves all the references below: each time it is first set to the next
			// target object and then passed to the attribute that should point there, so each pair
			// of calls must stay together in this order.
			AnyType any = AnyType.Erzeuge(str);
			vf.Setze("zu_Strasse", any);
			
			// STRASSENBEZEICHNUNG
			Objektart strBezOa = Objektart.Gib("Strassenbezeichnung", vers);
			Fachobjekt strBez = bestand.FuegeHinzu(strBezOa);
			any.Setze(strBez);
			// The references run from Verkehrsflaeche to Strasse to Strassenbezeichnung to
			// Strassenklasse, and every object is added to the set before it is referenced.
			str.Setze("hat_Strassenbezeichnung", any);
			
			//STRASSENKLASSE
			Objektart strKlOa = Objektart.Gib("Strassenklasse", vers);
			Fachobjekt strKl = bestand.FuegeHinzu(strKlOa);
			// This key-table object gets its Kennung and Langtext directly, with no shared map as
			// in the Prüfdaten builders.
			strKl.Setze("Kennung", AnyType.Erzeuge("B"));
			strKl.Setze("Langtext", AnyType.Erzeuge("Bundesstraße"));
			any.Setze(strKl);
			strBez.Setze("Strassenklasse", any);
			
			strBez.Setze("Strassennummer", AnyType.Erzeuge(Integer.valueOf(42)));
			strBez.Setze("Zusatzbuchstabe", AnyType.Erzeuge("n"));
			
			// ART DER ERFASSUNG SONSTIGE
			Objektart adesOa = Objektart.Gib("Art_der_Erfassung_sonst", vers);
			Fachobjekt ades = bestand.FuegeHinzu(adesOa);
			any.Setze(ades);
			str.Setze("Art_der_Erfassung_sonst", any);
			ades.Setze("Kennung", AnyType.Erzeuge("hab ich mir ausgedacht"));
			ades.Setze("Langtext", AnyType.Erzeuge("das hier auch"));
		}
		return bestand;
	}
	
	/**
	 * Beispiel für die Erzeugung einfacher Eignungsnachweisdaten in einem Bestand (für die Version hv/uv)
	 * @param hv Hauptversionsnummer des Fachdatenmodells
	 * @param uv Unterversionsnummer des Fachdatenmodells
	 * @return Datenbestand
	 * @throws Exception
	 */
	private static Datenbestand erzeugePruefdaten(int hv, int uv) throws Exception {
		// Delegates with release 0, so erzeugePruefdaten(2, 19) asks for version 2.19.0.
		return erzeugePruefdaten(hv, uv, 0);
	}
	
	/**
	 * Beispiel für die Erzeugung einfacher Eignungsnachweisdaten in einem Bestand (für die Version hv/uv)
	 * @param hv Hauptversionsnummer des Fachdatenmodells
	 * @param uv Unterversionsnummer des Fachdatenmodells
	 * @param r Releaseversionsnummer des Fachdatenmodells
	 * @return Datenbestand
	 * @throws Exception
	 */
	private static Datenbestand erzeugePruefdaten(int hv, int uv, int r) throws Exception {
		Version vers 			= Version.Erzeuge(hv, uv, r);
		// Same unresolved-version check as for the network data, with null and no data set on
		// failure.
		if (vers.GibText().contains("?")) { // Version für Prüfdaten existiert nicht
			Umgebung.Melde(-1, "Fehler bei Erzeugung einer Version", eMeldTyp.fehler, eProtokollTyp.meldungen);
			return null;
		}
		Datenbestand bestand 	= Datenbestand.Erzeuge(vers);

		// Schlüsseltabellenobjekte und Firmen werden vorab angelegt, damit sie danach nur noch referenziert werden müssen.
		HashMap<String, Fachobjekt> mapObjekte = new HashMap<String, Fachobjekt>();
		// Key-table and firm objects are created first and stored under keys such as
		// Gesteinsart.15 or the firm name, because every later builder only looks them up; a key
		// that was never stored makes the lookup return null.
		erzeugeAlleSchluesseltabellen(mapObjekte, bestand);
		erzeugeAlleFirmenkonstrukte(mapObjekte, bestand);
		
		//BAUMASSNAHME, zuweisen der Firma als ausführende Baufirma
		Objektart bmOa = Objektart.Gib("Baumassnahme", vers);
		// The building project receives its contractor by FuegeHinzu, looked up in the firm map.
		Fachobjekt bauMassn = bestand.FuegeHinzu(bmOa);
		bauMassn.Setze("Bezeichnung", AnyType.Erzeuge("B 107 OU Musterstadt"));
		// AN als ausführende Baufirma
		bauMassn.FuegeHinzu("AN_Bau", AnyType.Erzeuge(mapObjekte.get("Bau+Gut AG")));
			
		//------ EIGNUNGSNACHWEIS ASPHALT -----------------------------------
		erzeugeEignungsnachweis(mapObjekte, bestand);
		
		return bestand;
	}

	/**
	 * Erzeugt den Eignungsnachweis Asphalt mit allen zugehörigen Objekten
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @throws Exception  
	 */
	private static void erzeugeEignungsnachweis(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand) throws Exception {
		// Creates the proof object first, then its document and plain attributes, and then hands
		// it to the builders for mix, binder, aggregate blend and grain sizes, each of which adds
		// its own objects and links them to this one.
		Objektart eigNachwOa = Objektart.Gib("Eignungsnachweis_Asphalt", bestand.GibVersion());
		Fachobjekt eigNachw = bestand.FuegeHinzu(eigNachwOa);
		// Dokument
		Objektart dokOa = Objektart.Gib("Dokument", bestand.GibVersion());
		Fachobjekt dok = bestand.FuegeHinzu(dokOa);
		// The document is referenced by file name only; URI and Name carry the same text.
		dok.Setze("URI", AnyType.Erzeuge("EN122321.pdf"));
		dok.Setze("Name", AnyType.Erzeuge("EN122321.pdf"));
		dok.Setze("MIME_Type", AnyType.Erzeuge("application/pdf"));
		eigNachw.Setze("Eignungsnachweisdokument", AnyType.Erzeuge(dok));
		// einfache Attribute
		eigNachw.Setze("Erstpruefungsnummer", AnyType.Erzeuge("32.122321-25-19"));
		eigNachw.Setze("Datum_Erstpruefung", AnyType.Erzeuge(Datum.Erzeuge(2019, 3, 19)));
		eigNachw.Setze("Eignungsnachweisnummer", AnyType.Erzeuge("EN 122321"));
		eigNachw.Setze("Geliefert_nach_Regelwerk", AnyType.Erzeuge("DIN EN 13108-5, TL Asphalt-StB 07/13, TP Asphalt-StB"));
		eigNachw.Setze("Projektbezeichnung", AnyType.Erzeuge("Umbau zwischen A-Stadt und B-Dorf"));
		eigNachw.Setze("Datum_Eignungsnachweis", AnyType.Erzeuge(Datum.Erzeuge(2019, 3, 21)));
		// Asphaltmischwerk und Einbaufirma
		eigNachw.Setze("Asphaltmischwerk", AnyType.Erzeuge(mapObj.get("Mischgut+Bitumen GmbH")));
		// The installing firm is looked up with the same key as the building project's contractor,
		// so both refer to one firm object.
		eigNachw.Setze("Einbaufirma", AnyType.Erzeuge(mapObj.get("Bau+Gut AG")));
			
		//--------ASPHALTMISCHGUT --------------------------------------------
		erzeugeAsphaltmischgut(mapObj, bestand, eigNachw);

		//--------BINDEMITTEL -------------------------------------------------
		erzeugeBindemittel(mapObj, bestand, eigNachw);
		
		//--------GESTEINSKÖRNUNGSGEMISCH, GESTEINSKÖRNUNG -------------------------
		erzeugeGesteinskoernungsgemisch(mapObj, bestand, eigNachw);

		// --------KORNGRÖSSENANTEILE -----------------------------------------
		erzeugeKorngroessenanteil(mapObj, bestand, eigNachw);
	}

	/**
	 * @param mapKt HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param eigNachw Eignungsnachweis
	 * @throws Exception
	 */
	private static void erzeugeAsphaltmischgut(HashMap<String, Fachobjekt> mapKt, Datenbestand bestand, Fachobjekt eigNachw) throws Exception {
		// The mix is created and linked to the proof before its attributes are filled.
		Objektart amOa = Objektart.Gib("Asphaltmischgut", bestand.GibVersion());
		Fachobjekt am = bestand.FuegeHinzu(amOa);
		eigNachw.Setze("Asphaltmischgut", AnyType.Erzeuge(am));
		//Asphaltmischgutart_Sorte
		AnyType any = AnyType.Erzeuge(mapKt.get("Asphaltmischgutart_Sorte.01"));
		// From here one AnyType is reset for each attribute, first to a key-table reference, then
		// to a boolean and several doubles, each set just before the attribute call that takes it.
		am.Setze("Asphaltmischgutart_Sorte", any);
		//Asphaltgranulat_verwendet
		any.Setze(false);
		am.Setze("Asphaltgranulat_verwendet", any);
		//Rohdichte
		any.Setze(2.338);
		am.Setze("Rohdichte", any);
		//Hohlraumausfuellungsgrad
		any.Setze(85.6);
		am.Setze("Hohlraumausfuellungsgrad", any);
		//Spurrinnentiefe_proportional
		any.Setze(3.3);
		am.Setze("Spurrinnentiefe_proportional", any);
		//Spurrinnentiefe_absolut
		any.Setze(1.4);
		am.Setze("Spurrinnentiefe_absolut", any);
		//Bindemittelvolumen
		any.Setze(17.3);
		am.Setze("Bindemittelvolumen", any);
		//Fueller_Bitumen_Verhaeltnis
		any.Setze(1.3);
		am.Setze("Fueller_Bitumen_Verhaeltnis", any);
		
		//Zusatz_Asphaltmischgut
		Objektart zusOa = Objektart.Gib("Zusatz_Asphaltmischgut", bestand.GibVersion());
		Fachobjekt zusatz = bestand.FuegeHinzu(zusOa);
		zusatz.Setze("Produktbezeichnung", AnyType.Erzeuge("Toppo"));
		// A new AnyType is made for the additive type, and that new instance is the one reset
		// again for the specimen values below.
		any = AnyType.Erzeuge(mapKt.get("Art_Zusatz_Asphaltmischgut.02"));
		zusatz.Setze("Art", any);
		zusatz.Setze("Menge", AnyType.Erzeuge(Double.valueOf(0.3)));
		zusatz.Setze("Hersteller", AnyType.Erzeuge(mapKt.get("Hersteller Zusatz Asphaltmischgut")));
		am.Setze("Zusatz", AnyType.Erzeuge(zusatz));
		
		//Marshallprobekoerper
		Objektart mpOa = Objektart.Gib("Marshallprobekoerper", bestand.GibVersion());
		Fachobjekt mp = bestand.FuegeHinzu(mpOa);
		am.Setze("Marshallprobekoerper", AnyType.Erzeuge(mp));
		// Raumdichte and Herstelltemperatur use the same reset pattern, with 145.0 written as a
		// double like the other measured values.
		any.Setze(2.271);
		mp.Setze("Raumdichte", any);
		any.Setze(145.0);
		mp.Setze("Herstelltemperatur", any);
		//Hohlraumgehalt
		Objektart hgOa = Objektart.Gib("Hohlraumgehalt", bestand.GibVersion());
		Fachobjekt hg = bestand.FuegeHinzu(hgOa);
		// The void content is its own object with a test value, linked to the specimen by a
		// reference.
		hg.Setze("Pruefwert", AnyType.Erzeuge(Double.valueOf(2.9)));
		mp.Setze("Hohlraumgehalt", AnyType.Erzeuge(hg));
		
		//Spaltzugfestigkeit
		Objektart szfOa = Objektart.Gib("Spaltzugfestigkeit", bestand.GibVersion());
		Fachobjekt szf = bestand.FuegeHinzu(szfOa);
		am.Setze("Spaltzugfestigkeit", AnyType.Erzeuge(szf));
		any.Setze(15.0);
		szf.Setze("Prueftemperatur", any);
		szf.Setze("Mittlere_Spaltzugfestigkeit", AnyType.Erzeuge(Double.valueOf(3.06)));
		// The fracture type comes from the key-table map under Bruchart.03.
		any = AnyType.Erzeuge(mapKt.get("Bruchart.03"));
		szf.Setze("Bruchart", any);
	}

	/**
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param eigNachw Eignungsnachweis
	 * @throws Exception 
	 */
	private static void erzeugeBindemittel(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand, Fachobjekt eigNachw) throws Exception {
		Objektart bmOa = Objektart.Gib("Bindemittel", bestand.GibVersion());
		Fachobjekt bm = bestand.FuegeHinzu(bmOa);
		// any first holds the binder reference for the proof and is reset to false near the end
		// for Faden_gerissen.
		AnyType any = AnyType.Erzeuge(bm);
		eigNachw.Setze("Bindemittel", any);
		// The binder grade is looked up under Bindemittelsorte_gem_Eignungsnachweis.08, which
		// erzeugeAlleSchluesseltabellen stores.
		bm.Setze("Sorte_gem_Eignungsnachweis", AnyType.Erzeuge(mapObj.get("Bindemittelsorte_gem_Eignungsnachweis.08")));
		bm.Setze("Bindemittelablauf", AnyType.Erzeuge(Double.valueOf(0.1)));
		
		//Erweichungspunkt_RuK
		Objektart epOa = Objektart.Gib("Erweichungspunkt_RuK", bestand.GibVersion());
		Fachobjekt ep = bestand.FuegeHinzu(epOa);
		// Each measured property is its own object holding a Pruefwert and linked to the binder by
		// a reference.
		ep.Setze("Pruefwert", AnyType.Erzeuge(Double.valueOf(63.0)));
		bm.Setze("Erweichungspunkt_RuK", AnyType.Erzeuge(ep));
		//Bindemittelgehalt
		Objektart bmgOa = Objektart.Gib("Bindemittelgehalt", bestand.GibVersion());
		Fachobjekt bmg = bestand.FuegeHinzu(bmgOa);
		bmg.Setze("Pruefwert", AnyType.Erzeuge(Double.valueOf(7.8)));
		bm.Setze("Bindemittelgehalt", AnyType.Erzeuge(bmg));
		//Elastische_Rueckstellung
		Objektart erOa = Objektart.Gib("Elastische_Rueckstellung", bestand.GibVersion());
		Fachobjekt er = bestand.FuegeHinzu(erOa);
		er.Setze("Pruefwert", AnyType.Erzeuge(Double.valueOf(55.0)));
		er.Setze("Riss_Fadenlaenge", AnyType.Erzeuge(Double.valueOf(15.0)));
		er.Setze("Soll_Unten", AnyType.Erzeuge(Double.valueOf(40.0)));
		any.Setze(false);
		er.Setze("Faden_gerissen", any);
		bm.Setze("Elastische_Rueckstellung", AnyType.Erzeuge(er));
	}

	/**
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param eigNachw Eignungsnachweis
	 * @throws Exception 
	 */
	private static void erzeugeGesteinskoernungsgemisch(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand, Fachobjekt eigNachw) throws Exception {
		Objektart ggOa = Objektart.Gib("Gesteinskoernungsgemisch", bestand.GibVersion());
		Fachobjekt gg = bestand.FuegeHinzu(ggOa);
		AnyType any = AnyType.Erzeuge(gg);
		eigNachw.Setze("Gesteinskoernungsgemisch", any);
		gg.Setze("Rohdichte_Gesteinskoernungsgemisch", AnyType.Erzeuge(Double.valueOf(2.624)));
		// The PSV value is stored as an Integer, while the density is a Double.
		gg.Setze("Rechnerischer_PSV_Wert", AnyType.Erzeuge(Integer.valueOf(55)));
		// The five shares passed here are 1.1, 8.9, 20.0, 10.0 and 60.0, which add up to 100;
		// every call uses key-table and firm keys that must already be in the map.
		erzeugeGesteinskoernung(mapObj, bestand, gg, 1.1, "Art_Lieferkoernung.01", "Gesteinsart.15", "Kleines Tal", "Füller GmbH+Co. KG");
		erzeugeGesteinskoernung(mapObj, bestand, gg, 8.9, "Art_Lieferkoernung.02", "Gesteinsart.15", "Großes Tal", "Füller GmbH+Co. KG");
		erzeugeGesteinskoernung(mapObj, bestand, gg, 20.0, "Art_Lieferkoernung.03", "Gesteinsart.25", "Lanhagen", "Baustoffhandel GmbH");
		erzeugeGesteinskoernung(mapObj, bestand, gg, 10.0, "Art_Lieferkoernung.12", "Gesteinsart.25", "Lanhagen", "Baustoffhandel GmbH");
		erzeugeGesteinskoernung(mapObj, bestand, gg, 60.0, "Art_Lieferkoernung.13", "Gesteinsart.25", "Lanhagen", "Baustoffhandel GmbH");
	}

	/**
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param gemisch Gesteinskörnungsgemisch
	 * @param anteil Anteil (wird hier übergeben, weil der Anteil auf dem Eignungsnachweis verschieden sein kann)
	 * @param artKoern Art der Lieferkörnung
	 * @param artGest Art der Gesteinsart (Herkunftsgestein)
	 * @param ort Gewinnungsort
	 * @param werk Lieferwerk
	 * @throws Exception
	 */
	private static void erzeugeGesteinskoernung(HashMap<String, Fachobjekt> mapObj,	Datenbestand bestand, Fachobjekt gemisch,
												Double anteil, String artKoern, String artGest, String ort, String werk) throws Exception {
		Objektart kOa = Objektart.Gib("Gesteinskoernung", bestand.GibVersion());
		Fachobjekt koernung = bestand.FuegeHinzu(kOa);
		AnyType any = AnyType.Erzeuge(koernung);
		// The grain is attached with FuegeHinzu, the call this code uses wherever one object gets
		// several values under one attribute name.
		gemisch.FuegeHinzu("Gesteinskoernung", any);
		koernung.Setze("Anteil", AnyType.Erzeuge(anteil));
		// Lieferkoernung, Gesteinsart_Ist and Lieferwerk refer to map objects by key, while
		// Gewinnungsort is plain text.
		koernung.Setze("Lieferkoernung", AnyType.Erzeuge(mapObj.get(artKoern)));
		koernung.Setze ("Gesteinsart_Ist", AnyType.Erzeuge(mapObj.get(artGest)));
		koernung.Setze("Gewinnungsort", AnyType.Erzeuge(ort));
		koernung.Setze("Lieferwerk", AnyType.Erzeuge(mapObj.get(werk)));
	}

	/**
	 * 
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param eigNachw Eignungsnachweis
	 * @throws Exception 
	 */
	private static void erzeugeKorngroessenanteil(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand, Fachobjekt eigNachw) throws Exception {
		//Korngroesse 01:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.01", 9.8, 12.0, 8.0);
		//Korngroesse 03:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.03", 18.2, null, null);
		//Korngroesse 04:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.04", 72.0, null, null);
		//Korngroesse 06:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.06", 55.8, null, null);
		//Korngroesse 08:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.08", 5.9, null, null);
		//Korngroesse 14:
		erzeugeKorngroesse(mapObj, bestand, eigNachw, "Kornanteil.14", 5.9, null, null);
	}

	/**
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @param eigNachw Eignungsnachweis
	 * @param anteil Schlüsselwert für den Kornanteil
	 * @param pruefw Prüfwert für die Korngröße
	 * @param soll_O Soll-Wert oben
	 * @param soll_U Soll-Wert unten
	 * @throws Exception 
	 */
	private static void erzeugeKorngroesse(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand,
			Fachobjekt eigNachw, String anteil, Double pruefw, Double soll_O, Double soll_U) throws Exception {
		
		Objektart kgOa = Objektart.Gib("Korngroesse", bestand.GibVersion());
		Fachobjekt kg = bestand.FuegeHinzu(kgOa);
		// Each grain size becomes one object added to the proof under Korngroessenanteil; only the
		// first size built by erzeugeKorngroessenanteil passes limits, 12.0 above and 8.0 below,
		// the others pass null.
		AnyType any = AnyType.Erzeuge(kg);
		eigNachw.FuegeHinzu("Korngroessenanteil", any);
		// anteil is a map key such as Kornanteil.04, and the key-table object stored under it
		// becomes the reference.
		kg.Setze("Kornanteil", AnyType.Erzeuge(mapObj.get(anteil)));
		kg.Setze("Pruefwert", AnyType.Erzeuge(pruefw));
		// A null limit leaves the attribute unset instead of writing an empty value.
		if (soll_O != null)
			kg.Setze("Soll_Oben", AnyType.Erzeuge(soll_O));
		if (soll_U != null)
			kg.Setze("Soll_Unten", AnyType.Erzeuge(soll_U));
	}

	/**
	 * erzeugt alle für den Eignungsnachweis nötigen Schlüsseltabellen-Objekte
	 * @param mapKt HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @throws Exception 
	 */
	private static void erzeugeAlleSchluesseltabellen(HashMap<String, Fachobjekt> mapKt, Datenbestand bestand) throws Exception {
		// Verwendete Schlüsselwerte --------------------------------------------------
		// Bruchart
		mapKt.put("Bruchart.03", erzeugeSchluesseltabelle(bestand, "Bruchart", "Kennung", "03", "Langtext", "Kombinationsbruch"));
		// Art_Zusatz_Asphaltmischgut
		mapKt.put("Art_Zusatz_Asphaltmischgut.02", erzeugeSchluesseltabelle(bestand, "Art_Zusatz_Asphaltmischgut", "Kennung", "02", "Langtext", "Zellulosepellets"));
		// Art_Lieferkoernung
		mapKt.put("Art_Lieferkoernung.01", erzeugeSchluesseltabelle(bestand, "Art_Lieferkoernung", "Kennung", "01", "Langtext", "Füller 0/0,063"));
		// Keys are the object type name, a dot and the Kennung, so type Art_Lieferkoernung with
		// Kennung 02 is stored as Art_Lieferkoernung.02; the builders look values up by exactly
		// these strings.
		mapKt.put("Art_Lieferkoernung.02", erzeugeSchluesseltabelle(bestand, "Art_Lieferkoernung", "Kennung", "02", "Langtext", "Füller 0/0,125"));
		mapKt.put("Art_Lieferkoernung.03", erzeugeSchluesseltabelle(bestand, "Art_Lieferkoernung", "Kennung", "03", "Langtext", "0/2"));
		mapKt.put("Art_Lieferkoernung.12", erzeugeSchluesseltabelle(bestand, "Art_Lieferkoernung", "Kennung", "12", "Langtext", "2/5"));
		mapKt.put("Art_Lieferkoernung.13", erzeugeSchluesseltabelle(bestand, "Art_Lieferkoernung", "Kennung", "13", "Langtext", "5/8"));
		// Asphaltmischgutart_Sorte
		mapKt.put("Asphaltmischgutart_Sorte.01", erzeugeSchluesseltabelle(bestand, "Asphaltmischgutart_Sorte", "Kennung", "01", "Langtext", "SMA 8 S"));
		// Bindemittelsorte_gem_Eignungsnachweis
		mapKt.put("Bindemittelsorte_gem_Eignungsnachweis.08", erzeugeSchluesseltabelle(bestand, "Bindemittelsorte_gem_Eignungsnachweis", "Kennung", "08", "Langtext", "25/55-55 A"));
		// Gesteinsart
		mapKt.put("Gesteinsart.15", erzeugeSchluesseltabelle(bestand, "Gesteinsart", "Kennung", "15", "Langtext", "Kalkstein"));
		// Each key-table value is created once and shared by every grain that names it, so the
		// five grains need only these two rock types.
		mapKt.put("Gesteinsart.25", erzeugeSchluesseltabelle(bestand, "Gesteinsart", "Kennung", "25", "Langtext", "Rhyolith"));
		// Kornanteil
		mapKt.put("Kornanteil.01", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "01", "Langtext", "Füller<0,063"));
		// Only the Kornanteil values used by erzeugeKorngroessenanteil are created; a grain size
		// with a new Kennung needs a matching entry here.
		mapKt.put("Kornanteil.03", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "03", "Langtext", "fGk 0,063/2"));
		mapKt.put("Kornanteil.04", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "04", "Langtext", "gGk>2"));
		mapKt.put("Kornanteil.06", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "06", "Langtext", "gGk>5,6"));
		mapKt.put("Kornanteil.08", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "08", "Langtext", "gGk>8"));
		mapKt.put("Kornanteil.14", erzeugeSchluesseltabelle(bestand, "Kornanteil", "Kennung", "14", "Langtext", "Grobkornanteil (inkl. Überkorn gröbste Gk)"));
	}
	
	/**
	 * Belegt ein Schlüsselproperty innerhalb eine Schlüssettabellen-Objekts mit einem Schlüsselwert und einen Langtext
	 * @param bestand Datenbestand
	 * @param name Objektartname
	 * @param kenn Name des Schlüsselproperty
	 * @param kWert Wert der Kennung
	 * @param lang Name des Langtextproperty
	 * @param lWert Wert des Langtextes
	 * @return Fachobjekt der Schlüsseltabelle
	 * @throws Exception
	 */
	private static Fachobjekt erzeugeSchluesseltabelle(Datenbestand bestand, String name,
			String kenn, String kWert, String lang, String lWert) throws Exception {

		// Creates a new key-table object on every call, so two calls with the same values give two
		// objects; the map keeps one instance to share.
		Objektart ktOa = Objektart.Gib(name, bestand.GibVersion());
		Fachobjekt kt = bestand.FuegeHinzu(ktOa);
		// Identifier and long text are both stored as strings, so Kennung 03 keeps its leading
		// zero.
		kt.Setze(kenn, AnyType.Erzeuge(kWert));
		kt.Setze(lang, AnyType.Erzeuge(lWert));
		
		return kt;
	}

	/**
	 * erzeugt die Firmenkonstrukte für den Eignungsnachweis
	 * @param mapObj HashMap der anzulegenen/angelegten Objekte im Bestand
	 * @param bestand Datenbestand
	 * @throws Exception 
	 */
	private static void erzeugeAlleFirmenkonstrukte(HashMap<String, Fachobjekt> mapObj, Datenbestand bestand) throws Exception {
		// Firms are stored under their name, which is also the key the builders use; a null or
		// empty second address line or tax number passed here leaves that attribute unset.
		mapObj.put("Bau+Gut AG", erzeugeFirmenkonstrukt(bestand, "Bau+Gut AG", "NL Kleinprojekte", "Baustraße 345", "06420", "Könnern", "33/672/0030/5"));
		mapObj.put("Füller GmbH+Co. KG", erzeugeFirmenkonstrukt(bestand, "Füller GmbH+Co. KG", null, "Füllerweg 1a", "51467", "Bergisch Gladbach", null));
		mapObj.put("Baustoffhandel GmbH", erzeugeFirmenkonstrukt(bestand, "Baustoffhandel GmbH", "", "Am Baumarkt 1", "06420", "Könnern", null));
		mapObj.put("Mischgut+Bitumen GmbH", erzeugeFirmenkonstrukt(bestand, "Mischgut+Bitumen GmbH", "Asphaltmischwerk Beispielstadt", "Asphaltstraße 23a", "06420", "Könnern", null));
		mapObj.put("Hersteller Zusatz Asphaltmischgut", erzeugeFirmenkonstrukt(bestand, "Hersteller Zusatz Asphaltmischgut", null, "Am Zusatzufer 3", "23456", "Zusatzort", null));
	}
	
	/**
	 * erzeugt das Firmenkonstrukt für den Eignungsnachweis
	 * @param bestand Datenbestand
	 * @param name Firmenname
	 * @param aZeile Adresszeile 2
	 * @param aStrasse Strasse
	 * @param aPLZ Postleitzahl
	 * @param aOrt Ort
	 * @param nrTax Steuernummer
	 * @return Fachobjekt des Firmenkonstrukts
	 * @throws Exception 
	 */
	private static Fachobjekt erzeugeFirmenkonstrukt(Datenbestand bestand, String name, String aZeile, String aStrasse, String aPLZ, String aOrt, String nrTax) throws Exception {
		// Each firm gets its own address object, added to the set next to the firm and referenced
		// from it.
		Objektart fkOa = Objektart.Gib("Firmenkonstrukt", bestand.GibVersion());
		Fachobjekt fk = bestand.FuegeHinzu(fkOa);
		Objektart adrDaten = Objektart.Gib("Adressdaten", bestand.GibVersion());
		Fachobjekt ad = bestand.FuegeHinzu(adrDaten);
		// Null and the empty string both skip the second address line, so calls passing "" and
		// null behave alike.
		if ((aZeile != null) && !aZeile.isEmpty())
			ad.Setze("Adresszeile_2", AnyType.Erzeuge(aZeile));
		ad.Setze("Strasse", AnyType.Erzeuge(aStrasse));
		ad.Setze("Postleitzahl", AnyType.Erzeuge(aPLZ));
		ad.Setze("Ort", AnyType.Erzeuge(aOrt));
		
		fk.Setze("Name", AnyType.Erzeuge(name));
		fk.Setze("Adresse", AnyType.Erzeuge(ad));
		// The tax number follows the same rule, so null or empty leaves U_Steuernummer unset.
		if ((nrTax != null) && !nrTax.isEmpty())
			fk.Setze("U_Steuernummer", AnyType.Erzeuge(nrTax));
		
		return fk;
	}
}
