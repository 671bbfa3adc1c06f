/*
 * Writes OK data sets as XML to a given Ausgabe through native methods. Instances come from the
 * static Erzeuge(Ausgabe), and all settings, such as schema location, root tag, character set,
 * compression, sorting, metadata, dimension and embedding of key tables, are stored on the native
 * object behind the inherited identifier. Unlike XMLAusgabeGenerator, it has no Oeffne or
 * Schliesse of its own and only one Entlade, for a whole Datenbestand.
 */
package de.belritor.prilevex;

/**
 * Klasse fuer die Ausgabe von OK-Datenbestaenden als XML.<br><Br>Diese Ausgabe-Objekte
 * werden von der PrileVex-C-Bibliothek erzeugt und verwaltet.
 */
public class XMLAusgabeKonverter extends AusgabeKonverter {

    /**
     * Erzeugt das Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Das Java-Objekt wird von nun an Eigentuemer des ihm zugeordneten Objekts
     * der PrileVex-C-Bibliothek.
     * <br/><br/>Modul: Schnittstelle
     *  @param id Objektidentifikationsnummer
     */
    private XMLAusgabeKonverter(long id) {
        // Private, so Java code elsewhere goes through Erzeuge; the id goes up to PrilevexObjekt
        // unchecked.
        super(id);
    }
    
    /**
     * Erzeugt einen XML-Ausgabekonverter<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param ausgabe  Ausgabeobjekt
     * @return Erzeugter XMLAusgabekonverter.
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native static XMLAusgabeKonverter Erzeuge(Ausgabe ausgabe) throws Ausnahme;

    /**
     * Setzt den auf dem Root-Element gegebenenfalls anzufuegenden
     * Wert fuer <code>xsi:schemaLocation</code>.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param schemaLokation  Pfad für die Schema-Lokation
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void SetzeSchemaLocation(String schemaLokation) throws Ausnahme;

    /**
     * Entlaedt den uebergebenen OK-Datenbestand nach XML.
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param dbs  Datenbestand, der entladen wird.
     *  
     *  @throws Ausnahme
     */
    @Override
    public native void Entlade(Datenbestand dbs) throws Ausnahme;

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
     * Einstellungen fuer XML-Ausgabe
     * <br/><br/>Modul: Schnittstelle
     * 
     *  @param typ Einstell-Typ
     *  @param root Root-Element
     *  @throws Ausnahme
     *          schwerwiegender Fehler in der Bibliothek
     */
    public native void SetzeRootTag(eRootTag typ, String root) throws Ausnahme;


    /**
     * Einstellung des auszugebenden Zeichensatzes der XML-Dateien.
     * <br/><br/>Modul: Schnittstelle
     * 
     *  @param zeichensatz gewaehlter Zeichensatz
     *  @throws Ausnahme
     *          schwerwiegender Fehler in der Bibliothek
     */
    public native void SetzeZeichensatz(String zeichensatz) throws Ausnahme;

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
     *  Bettet Schluesseltabellen mit ein
     *  
     *  @param betteEin true/false
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */

    public native void BetteSchluesseltabellenEin(boolean betteEin) throws Ausnahme;

    /**
     * Setzt die Dimension der Koordinaten, die geschrieben werden soll.
     * <br/><br/>Modul: Schnittstelle
     * 
     *  @param dimension Dimension
     * 
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void SetzeDimension(int dimension) throws Ausnahme;

}
