/*
 * Protokollant of the example program: it writes each message of the library as one line into a
 * log file through java.util.logging. erzeugeProtokoll opens the file and makes the Protokollant,
 * entferneProtokoll closes the file again.
 */
package de.prilevex.test;

import de.belritor.prilevex.Protokollant;
import de.belritor.prilevex.eMeldTyp;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Protokollant, der die Meldungen der Bibliothek zeilenweise in eine Protokolldatei schreibt.
 */
public class JavaProtokollant extends Protokollant {
	
	/**
	 * Logger aller Meldungen; er gibt nicht an die Konsole weiter.
	 */
	private static final Logger logger = Logger.getLogger(JavaProtokollant.class.getName());
	
	/**
	 * Handler der aktuell geöffneten Protokolldatei, sonst null.
	 */
	private static FileHandler dateiHandler = null;
	
	private JavaProtokollant() {
		super();
	}
	
	/**
	 * Erzeugt einen Protokollanten, der in die angegebene Datei schreibt.
	 * @param verzeichnis Verzeichnis der Protokolldatei; null für das aktuelle Verzeichnis
	 * @param datei Name der Protokolldatei
	 * @return Protokollant
	 * @throws IOException wenn die Datei nicht geöffnet werden kann
	 */
	public static Protokollant erzeugeProtokoll(String verzeichnis, String datei) throws IOException {
		entferneProtokoll();
		dateiHandler = new FileHandler(new File(verzeichnis, datei).getPath(), false);
		dateiHandler.setEncoding("UTF-8");
		dateiHandler.setFormatter(new Formatter() {
			@Override
			public String format(LogRecord rec) {
				return rec.getLevel().getName()+": "+rec.getMessage()+System.lineSeparator();
			}
		});
		logger.setUseParentHandlers(false);
		logger.setLevel(Level.ALL);
		dateiHandler.setLevel(Level.ALL);
		logger.addHandler(dateiHandler);
		return new JavaProtokollant();
	}
	
	/**
	 * Schließt die Protokolldatei.
	 */
	public static void entferneProtokoll() {
		if (dateiHandler != null) {
			logger.removeHandler(dateiHandler);
			dateiHandler.close();
			dateiHandler = null;
		}
	}
	
	/**
	 * Schreibt eine Meldung als Zeile in die Protokolldatei.
	 */
	@Override
	public void Protokolliere(String aText, eMeldTyp aMeldTyp) {
		Level lStufe = Level.FINE;
		if (aMeldTyp == eMeldTyp.fehler || aMeldTyp == eMeldTyp.abbruch)
			lStufe = Level.SEVERE;
		else if (aMeldTyp == eMeldTyp.warnung)
			lStufe = Level.WARNING;
		else if (aMeldTyp == eMeldTyp.info)
			lStufe = Level.INFO;
		logger.log(lStufe, aText);
		if (dateiHandler != null)
			dateiHandler.flush();
	}
}
