/*
 * Writes OK data sets into a Spatialite database through native methods. Apart from the private
 * constructor, every member is native, and all of them except the static Erzeuge override members
 * of SQLAusgabeKonverter. A caller gets an instance from Erzeuge with a database path and then
 * works on that one native object: the setter methods store options such as profile detection,
 * extensions, metadata, sorting, compression, coordinate dimension, progress watcher, abort signal
 * and log output, and SchreibeTabellen and Entlade do the writing. No Java state is kept here
 * beyond the identifier held in PrilevexObjekt.
 */
package de.belritor.prilevex;

/**
 * Klasse zum Schreiben von OK-Datenbeständen nach Spatialite.<br><Br>Dieses Ausgabeobjekt
 * wird von der PrileVex-C-Bibliothek erzeugt und verwaltet und entsprechend von dieser auch
 * wieder freigegeben.
 */
public class SpatialiteAusgabeKonverter extends SQLAusgabeKonverter {
    
    /**
     * Erzeugt das Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Das Java-Objekt wird von nun an Eigentuemer des ihm zugeordneten Objekts
     * der PrileVex-C-Bibliothek.
     * <br/><br/>Modul: Schnittstelle
     *  @param id Objektidentifikationsnummer
     */
    private SpatialiteAusgabeKonverter(long id) {
        // Java code outside this class cannot call this constructor, so the public way to get an
        // instance is Erzeuge. The id only goes up the chain to PrilevexObjekt, and finalize() there
        // later releases the link to it.
        super(id);
    }
    
    /**
     *  Erzeugt einen Ausgabekonverter fuer eine Spatialite-Datenbank.
     *  @param pfad Datenbankpfad
     * @return Ausgabekonverter
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     *          
     */
    public native static SpatialiteAusgabeKonverter Erzeuge(String pfad) throws Ausnahme;
    
    /**
     * Entlaedt den uebergebenen OK-Datenbestand nach Spatialite.
     * @param ok  Datenbestand, der in das Sqlite-Ausgabeobjekt geschrieben wird
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void Entlade(Datenbestand ok) throws Ausnahme;
    
    /**
     * Setzt die Version von FachBasisLiteratur. 
     * @param fbl  Version von FachBasisLiteratur auf die gesetzt werden soll.
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void SetzeFblVersion(FblVersion fbl) throws Ausnahme;

    /**
     * Schaltet den Transport von OK-Erweiterungen ein.
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void TransportiereErweiterungen() throws Ausnahme;

    /**
     * Schaltet den Transport von OK-Erweiterungen ein oder aus.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param transportiere  true, wenn Erweiterungen transportiert werden, false wenn nicht.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void TransportiereErweiterungen(boolean transportiere) throws Ausnahme;

    /**
     * Schaltet die Erkennung des OK-Profils ein.
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void SetzeProfilerkennung() throws Ausnahme;

    /**
     * Schaltet die Erkennung des OK-Profils ein oder ab.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param erkennen  true, wenn das Profil erkannt wird, false wenn nicht.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeProfilerkennung(boolean erkennen) throws Ausnahme;
    /**
     * Setzt Metadaten, die beim Entladen mit uebernommen werden.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param metadat  Bezeichner für das Metadatum
     * @param wert  Wert des Metadatums.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeMetadaten(eMetadaten metadat, String wert) throws Ausnahme;
    /**
     * Setzt ein Sortierkriterium für Features innerhalb des Datenbestands.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param sort  gewaehltes Sortierkriterium
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeSortierung(eSort sort) throws Ausnahme;

    /**
     * Stellt ein, ob der Ausgabe-Konverter komprimiert.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param komprimiert  true, wenn komprimiert wird, false sonst.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void Komprimiere(boolean komprimiert) throws Ausnahme;

    /**
     * Setzt den zu verwendenden Fortschrittswaechter. Das uebergebene Objekt ist
     * kein Eigentum der PrileVex-C-Bibliothek, sondern wird von ihr nur verwendet.
     * 
     * @param fortschritt  <code>Fortschrittswaechter</code>-Objekt, welches im Rahmen von Fortschrittswaechter-Aufrufen verwendet werden soll.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeFortschrittswaechter(Fortschrittswaechter fortschritt) throws Ausnahme;

    /**
     * Setzt das zu verwendende Abbruchsignal. Das uebergebene Objekt ist kein Eigentum
     * der PrileVex-C-Bibliothek, sondern wird von ihr nur verwendet.
     * 
     * @param signal              <code>Abbruchsignal</code>-Objekt, welches zum Abbruch
     *                              verwendet wird.
     * 
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeAbbruchsignal(Abbruchsignal signal) throws Ausnahme;

    /**
     * Setzt ein Ausgabeobjekt fuer Meldungen. Die Meldungen des Schreibers werden an das
     * Ausgabeobjekt geschickt. Das uebergebene Objekt ist kein Eigentum der
     * PrileVex-C-Bibliothek, sondern wird von ihr nur verwendet.
     * 
     * @param ausgabe              Ausgabeobjekt fuer Meldungen
     * 
     *  @throws Ausnahme
     */
    @Override
    public native void SetzeProtokoll(Ausgabe ausgabe) throws Ausnahme;

    /**
     * Erzeugt die Daten-Tabellen in der Spatialite-Datenbank.
     * <br/><br/>Modul: Datenstromtransport-Weitere
     * 
     *  @param feldbereich Profil
     *  
     *  
     *  @throws Ausnahme
     *          schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void SchreibeTabellen(Profil feldbereich) throws Ausnahme;
    
    /**
     * Setzt die Dimension der Koordinaten, die geschrieben werden soll.
     * <br/><br/>Modul: Datenstromtransport-Eingang
     * 
     *  @param dimension Dimension
     * 
     *  
     *  @throws Ausnahme
     *          schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void SetzeDimension(int dimension) throws Ausnahme;
}
