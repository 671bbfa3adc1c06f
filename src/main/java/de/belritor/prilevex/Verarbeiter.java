/*
 * Abstract base for PrileVex processors, each tied to a native object by its identifier. The
 * no-argument constructor creates the native part through static init() and completes it with
 * finish() once the identifier is stored. The id constructor only wraps an existing identifier.
 * Subclasses implement Kopiere and FuehreAus. Parameter names, parameter values and the
 * processor's Kennung are always read natively from the object behind the identifier.
 */
package de.belritor.prilevex;

/**
 * Basisklasse fuer die Daten-Verarbeiter von PrileVex.<br><br>Java-Objekte vom Typ <code>Verarbeiter</code> beziehen
 * sich typischerweise auf Objekte der PrileVex-C-Bibliothek und erhalten beim Erzeugen die Identifizierer
 * des referenzierten Objekts.
 * 
 * <br/><br/>Modul: Schnittstelle
 */
public abstract class Verarbeiter extends PrilevexObjekt {
    
    /**
     * Erzeugt ein Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Der Code wird vom abgeleiteten Objekt aufgerufen. Er ist <b>nicht</b> fuer den direkten Aufruf vorgesehen.
     * <br/><br/>Modul: Schnittstelle
     *  @param id Objektidentifikationsnummer
     */
    protected Verarbeiter(long id) {
        // Wraps an existing identifier only; finish() is not called on this path.
        super(id);
    }
    
    /**
     * Erzeugt den Bibliotheksteil des Objekts ueber <code>init()</code> und schliesst
     * die Erzeugung mit <code>finish()</code> ab.
     * <br/><br/>Modul: Schnittstelle
     *  
     */
    protected Verarbeiter() {
        // The static init() is evaluated before the object exists, and its result is passed
        // straight up to PrilevexObjekt as the final identifier.
        this(init());
        // Called on the instance after the identifier is set, so native code can use both the Java
        // object and its identifier.
        finish();
    }
    
    /**
     * Erzeugt den PrileVex-Bibliothekteil des Objekts.
     * Der Code wird vom Konstruktor <code>Verarbeiter()</code> verwendet.
     * <br/><br/>Modul: Schnittstelle
     *  
     *  @return Kennung des Objekts in der C-Bibliothek
     */
    private static native long init();
    
    /**
     * Schliesst die Erzeugung des aktuellen Objekts ab. Der Code wird vom Konstruktor
     * <code>Verarbeiter()</code> aufgerufen.<br>
     * 
     * <br/><br/>Modul: Schnittstelle
     */
    private native void finish();
    
    /**
     * Kopiert das Objekt.
     * <br/><br/>Modul: Schnittstelle
     *  @return kopiertes Objekt
     *  @throws Ausnahme
     */
    public abstract Verarbeiter Kopiere () throws Ausnahme;
    
    /**
     *  Fuehrt den Verarbeiter aus.
     *  
     *  @return Ergebnis der Ausfuehrung
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public abstract String FuehreAus() throws Ausnahme;
    
    /**
     *  Holt den Parameterwert 'name'.
     *  
     *  @param name Parametername
     *  @return Parameterwert
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native String GibParameterwert(String name) throws Ausnahme;
    
    /**
     *  Ermittelt die Parameternamen des <code>Verarbeiter</code>s.
     *  
     *  @return Parameternamen
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native AnyType GibParameternamen() throws Ausnahme;
    
    /**
     *  Ermittelt die Kennung des Verarbeiters.
     *  
     *  @return Kennung
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native long GibKennung() throws Ausnahme;

}
