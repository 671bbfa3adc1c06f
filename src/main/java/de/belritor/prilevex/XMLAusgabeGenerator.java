/*
 * Writes OK data, either a whole data set or a single Fachobjekt, as XML text to a given Ausgabe.
 * Every operation is native and works on the object behind the identifier kept in PrilevexObjekt.
 * Instances come from the static Erzeuge(Ausgabe). Besides the AusgabeKonverter overrides, this
 * class has its own Oeffne with an optional x/y bounding box, Schliesse, IstGeoeffnet and
 * IstGeschlossen, root tag, schema location and character set settings, and Entlade overloads that
 * take a druckeOef switch.
 */
package de.belritor.prilevex;

/**
 * Klasse fuer die Textausgabe an allgemeine Ausgabeobjekte als XML-Text.
 * 
 *  <br/><br/>Modul: Schnittstelle
 * 
 * Diese Ausgabe-Objekte werden von der PrileVex-C-Bibliothek erzeugt und verwaltet.
 */
public class XMLAusgabeGenerator extends AusgabeKonverter {
    
    /**
     * Erzeugt das Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Das Java-Objekt wird von nun an Eigentuemer des ihm zugeordneten Objekts
     * der PrileVex-C-Bibliothek.
     * <br/><br/>Modul: Schnittstelle
     *  @param id Objektidentifikationsnummer
     */
    private XMLAusgabeGenerator(long id) {
        // Java code outside this class cannot call this constructor, so instances come from
        // Erzeuge. The id is passed up unchecked, and the inherited finalize() releases the link
        // to it.
        super(id);
    }
    
    
    /**
     * Erzeugt einen XML-Ausgabegenerator<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     * @param ausgabe  Ausgabeobjekt
     * @return Erzeugter XMLAusgabeGenerator.
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native static XMLAusgabeGenerator Erzeuge(Ausgabe ausgabe) throws Ausnahme;
    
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
     * @param ok  Datenbestand, der in das XML-Ausgabeobjekt geschrieben wird
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    @Override
    public native void Entlade(Datenbestand ok) throws Ausnahme;

    /**
     * Entlaedt das uebergebene Fachobjekt nach XML.
     * 
     * @param fobj  Fachobjekt, das in das XML-Ausgabeobjekt geschrieben wird
     * @param druckeOef  Schalter der Bibliothek fuer das Entladen
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void Entlade(Fachobjekt fobj, boolean druckeOef) throws Ausnahme;
    
    /**
     * Entlaedt den uebergebenen OK-Datenbestand nach XML.
     * @param ok  Datenbestand, der in das XML-Ausgabeobjekt geschrieben wird
     * @param druckeOef  Schalter der Bibliothek fuer das Entladen
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void Entlade(Datenbestand ok, boolean druckeOef) throws Ausnahme;
    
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
     * Fragt ab, ob die Ausgabe bereits geoeffnet wurde.
     *  @return Ergebnis, ob die Ausgabe bereits geoeffnet wurde
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native boolean IstGeoeffnet() throws Ausnahme;
    
    /**
     * Fragt ab, ob die Ausgabe bereits geschlossen wurde.
     *  @return Ergebnis, ob die Ausgabe bereits geschlossen wurde
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native boolean IstGeschlossen() throws Ausnahme;
    
    /**
     *  Oeffnet die Ausgabe zum Schreiben.
     *  
     *  @param   version   Version
     *  
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void Oeffne(Version version ) throws Ausnahme;

    /**
     *  Oeffnet die Ausgabe zum Schreiben.
     *  
     *  @param   version   Version
     *  @param   xmin   xminimum des zu schreibenden Raums.
     *  @param   ymin   yminimum des zu schreibenden Raums.
     *  @param   xmax   xmaximum des zu schreibenden Raums.
     *  @param   ymax   ymaximum des zu schreibenden Raums.
     *  
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void Oeffne(Version version, double xmin, double ymin, double xmax, double ymax ) throws Ausnahme;

    /**
     *  Schliesst die Ausgabe.
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native void Schliesse() throws Ausnahme;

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
