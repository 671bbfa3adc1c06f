/*
 * Abstract base for converting text between character encodings, tied to a native object by its
 * identifier. A subclass either passes an existing identifier to the id constructor, or uses the
 * no-argument constructor, which asks native init() for a new identifier and then calls finish()
 * on the built instance. Subclasses must implement Transkodiere and IstUnterstuetzt themselves.
 */
package de.belritor.prilevex;

/**
 * Klasse zum Transkodieren von Texten zwischen verschiedenen Zeichenkodierungen.<br><br>Objekte vom Typ
 * <code>Transkodierer</code> beziehen sich typischerweise auf Objekte der PrileVex-C-Bibliothek
 * und erhalten beim Erzeugen die Identifizierer des referenzierten
 * Objekts.
 */
public abstract class Transkodierer extends PrilevexObjekt {
    
    /**
     * Erzeugt ein Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Der Code wird vom abgeleiteten Objekt aufgerufen. Er ist <b>nicht</b> fuer den direkten Aufruf vorgesehen.
     * <br/><br/>Modul: Schnittstelle
     * @param id  Objektidentifikationsnummer
     */
    protected Transkodierer(long id) {
        // Only forwards the id; unlike the constructor without arguments, it does not call
        // finish().
        super(id);
    }
    
    /**
     * Erzeugt den Bibliotheksteil des Objekts ueber <code>init()</code> und schliesst
     * die Erzeugung mit <code>finish()</code> ab.
     * <br/><br/>Modul: Schnittstelle
     *  
     */
    protected Transkodierer() {
        // init() must be static because it runs before the object exists; the identifier it
        // returns becomes the final oIdent in PrilevexObjekt.
        this(init());
        // Runs after oIdent is set, so the native side can already see the instance's identifier;
        // if it fails with an unchecked error, the constructor fails with it.
        finish();
    }
    
    /**
     * Erzeugt den PrileVex-Bibliothekteil des Objekts.
     * Der Code wird vom Konstruktor <code>Transkodierer()</code> verwendet.
     * <br/><br/>Modul: Schnittstelle
     *  
     *  @return Kennung des Objekts in der C-Bibliothek
     */
    private static native long init();
    
    /**
     * Schliesst die Erzeugung des aktuellen Objekts ab. Der Code wird vom Konstruktor
     * <code>Transkodierer()</code> aufgerufen.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     */
    private native void finish();


    /**
     *  Transkodiert den uebergebenen Text.
     *  
     *  @param text    zu transkodierender Text
     *  @param von     Quellkodierung
     *  @param nach    Zielkodierung
     *  @return        ausgegebener Text, nachdem dieser in eine neue Zeichenkodierung ueberfuehrt wurde.
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public abstract String Transkodiere(String text, eKodierung von, eKodierung nach) throws Ausnahme;

    /**
     *  Ermittelt, ob eine bestimmte Kodierung unterstuetzt wird.
     *  
     *  @param kodierung zu pruefende Kodierung
     *  @return Unterstuetzung der Kodierung
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public abstract boolean IstUnterstuetzt(eKodierung kodierung) throws Ausnahme;

}
