/*
 * Collects text output in a buffer held by the native library instead of writing it to a file.
 * Every operation (opening, writing characters or lines, emptying, reading the buffer, the
 * description and the encoding) is native and works on the object named by the inherited
 * identifier. GibPuffer returns the text written so far as a Java String.
 */
package de.belritor.prilevex;

/**
 * Klasse fuer Textausgabe ueber einen aktuell im Arbeitsspeicher gehaltenen
 * Zeichenpuffer.<br><br>Diese Ausgabe-Objekte werden von der PrileVex-C-Bibliothek erzeugt und verwaltet.
 */
public class TextpufferAusgabe extends Ausgabe {
    
    /**
     * @param id Identifizierer des korrespondierenden PrileVex-C-Datenobjekts
     */
    private TextpufferAusgabe(long id) {
        // Private, so instances come only from native code; the id is passed to Ausgabe unchecked.
        super(id);
    }
    
    /**
     *  Oeffnet die Ausgabe zum Schreiben.
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme
     */
    @Override
    public native void Oeffne() throws Ausnahme;
    
    /**
     *  Schliesst die Ausgabe.
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme
     */
    @Override
    public native void Schliesse() throws Ausnahme;

    /**
     * {@inheritDoc}
     */
    @Override
    public native void SchreibeZeichen(int z) throws Ausnahme;
    
    /**
     * Schreibt eine Zeile in den aktuellen Puffer.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param z  zu schreibende Zeile
     *  
     *  @throws Ausnahme
     *          schwerwiegender Fehler in der Bibliothek
     */
    public native void SchreibeZeile(String z) throws Ausnahme;

    /**
     * Leert den Puffer.
     * <br/><br/>Modul: Schnittstelle
     */
    @Override
    public native void Leere() throws Ausnahme;
    
    /**
     * Holt den aktuellen Ausgabepuffer.
     * <br/><br/>Modul: Schnittstelle
     * @return Ausgabepuffer mit dem bisher geschriebenen.
     */
    public native String GibPuffer() throws Ausnahme;
    
    /**
     * Ermittelt die Beschreibung der Ausgabe.
     * @return Beschreibung
     */
    public native String GibBeschreibung() throws Ausnahme;

    /**
     * Legt die Zeichenkodierung fuer die aktuelle Ausgabe fest.
     * <br/><br/>Modul: Schnittstelle
     * @param kodierung  gewuenschte Zeichenkodierung
     *  
     *  @throws Ausnahme
     */
    public native void SetzeKodierung(eKodierung kodierung) throws Ausnahme;
}
