/*
 * Base of the Java wrappers for objects held by the native PrileVex library; each wrapper holds the
 * native object's numeric identifier. Class initialization first calls PrilevexLoader.load() and
 * then the native gibKardMax() for kard_max, so the library is requested before any instance
 * exists. If that native method cannot be linked, initialization of the class fails. Subclasses
 * pass the identifier up through the protected constructor. Vergleiche compares only identifiers,
 * and finalize() calls the private native Befreie() for every instance the collector finalizes.
 */
package de.belritor.prilevex;

import java.util.Collection;

/**
 *  Basisklasse von PrileVex.<br><br>Java-Objekte vom Typ <code>PrilevexObjekt</code> beziehen sich typischerweise
 *  auf Objekte der PrileVex-C-Bibliothek und erhalten beim Erzeugen die Identifizierer des referenzierten
 *  Objekts. Beim {@linkplain #finalize() Finalisieren} wird die Zuordnung zum referenzierten Objekt
 *  freigegeben.<br><br>Die Konstante <code>f_undef</code> bezeichnet einen ungueltigen
 *  Fliesskommawert.
 */
public class PrilevexObjekt {
    
    /**
     *  Wird gesetzt, wenn die PrileVex-Bibliothek korrekt geladen wurde.
     */
    private static boolean loaded = PrilevexLoader.load();
    
    /**
     *  Ungueltiger Fliesskommawert im 32-Bit Format.
     */
    public static final float  f_undef = -99999F;
    
    /**
     *  Ungueltiger Fliesskommawert im 64-Bit Format.
     */
    public static final double d_undef = -9.9999999E07;
    
    /**
     *  Ungueltiger Ganzzahlwert.
     */
    public static final int    z_undef = 0;
    
    /**
     *  Maximale Kardinalitaet, von der Bibliothek ermittelt.
     */
    public static final int    kard_max = gibKardMax();
    
    /**
     * Identifiziert das referenzierte PrileVex-Objekt anhand seines numerischen
     * PrileVex-Identifizierers.
     * Der Identifizierer ist ueber die Methode {@link #GibIdentifizierer()} abrufbar.
     */
    private final long         oIdent;
    
    /**
     *  Ermittelt den Klassennamen dieses Objekts.
     *  
     *  @return     Klassenname
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native String GibKlassenname() throws Ausnahme;

    /**
     *  Ermittelt die Objekt-Dokumentation.
     * <br/><br/>Modul: Dokumentation
     *  @return Objekt-Dokumentation
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public native String GibDokumentation() throws Ausnahme;

    /**
     *  Erzeugt einen Iterator fuer das uebergebene Objekt
     * <br/><br/>Modul: Dokumentation
     *  @param Objekt Objekt, auf das der Iterator verweisen soll
     *  @return Objekt-Iterator
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public static native Enumerator GibEnumerator(PrilevexObjekt Objekt) throws Ausnahme;

    /**
     *  Vernichtet das Java-Objekt und alle in der PrileVex-C-Bibliothek angelegten Daten.<br>Das entsprechende Objekt kann
     *  anschliessend nicht mehr bearbeitet werden.
     * <br/><br/>Modul: Dokumentation
     *  @throws Ausnahme
     */
    public native void Vernichte() throws Ausnahme;

    /**
     * Prueft, ob das angegebene Koordinatenreferenzsystem ein Koordinatenreferenzsystem ist.
     * <br/><br/>Modul: Dokumentation
     *
     *  @param wkt Koordinatenreferenzsystem
     *  @return    Ergebnis der Pruefung
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public static native boolean IstKoordRefSys(eKoordRefSys wkt) throws Ausnahme;

    /**
     * Prueft, ob das angegebene Koordinatenreferenzsystem ein Hoehensystem ist.
     * <br/><br/>Modul: Dokumentation
     *
     *  @param wkt Koordinatenreferenzsystem
     *  @return    Ergebnis, ob das Koordinatenreferenzsystem ein Hoehensystem ist.
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public static native boolean IstHoehensystem(eKoordRefSys wkt) throws Ausnahme;

    /**
     * Ermittelt den EPSG-Code fuer das Koordinatenreferenzsystem.
     * <br/><br/>Modul: Dokumentation
     *
     *  @param wkt Koordinatenreferenzsystem
     *  @return    EPSG-Code
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    public static native int GibEpsgCode(eKoordRefSys wkt) throws Ausnahme;
    
    /**
     *  Ermittelt die maximale Kardinalitaet aus der Bibliothek.
     *  
     *  @return    maximale Kardinalitaet
     */
    private native static int gibKardMax();
    
    /**
     *  Vergleicht dieses Java-Objekt mit einem anderen bezueglich der referenzierten Objekte der PrileVex-C-Bibliothek
     *  auf Gleichheit, d.h. es wird ein <code>true</code>-Ergebnis geliefert, wenn beide Objekte die gleiche
     *  Identifikationsnummer aufweisen.<br><br>
     * <br/><br/>Modul: Schnittstelle
     *  @param  o  Objekt, zu dessen Identifikationsnummer die des aktuellen Java-Objekts verglichen werden soll.
     *  @return    Ergebnis des Vergleichs
     */
    public boolean Vergleiche(PrilevexObjekt o) {
        // Two distinct Java objects count as equal here when they hold the same identifier.
        // Passing null throws a NullPointerException. This does not override equals or hashCode,
        // so collections still compare by identity.
        return oIdent == o.oIdent;
    }
    
    /**
     *  Entfernt dieses Java-Objekt <b>nicht</b> von der PrileVex-C-Bibliothek sondern entfernt nur die Zuordnung
     *  zwischen aktuellem Java-Objekt und dem entsprechenden Objekt der PrileVex-C-Bibliothek.<br><br>
     *  <b>Achtung:</b> Ein zu Unrecht aufgerufener Befreiungs-Aufruf <b>kann zum Absturz der Anwendung fuehren!</b>
     *  
     *  @throws  Ausnahme  schwerwiegender Fehler in der Bibliothek
     */
    private native void Befreie() throws Ausnahme;
    
    /**
     * Erzeugt das Java-Objekt und damit auch seine Verbindung zum korrespondierenden
     * Objekt in der PrileVex-C-Bibliothek anhand der uebergebenen Objektidentifikationsnummer.<br>
     * Das Java-Objekt wird von nun an Eigentuemer des ihm zugeordneten Objekts
     * der PrileVex-C-Bibliothek.
     * <br/><br/>Modul: Schnittstelle
     *  @param  id  Objektidentifikationsnummer
     *  
     */
    protected PrilevexObjekt(long id) {
        // The id is stored as given with no check, so zero or an id already held by another
        // wrapper is accepted. Static initializers have already run by this point, so the load
        // attempt and the kard_max lookup have taken place.
        oIdent = id;
    }
    
    /**
     *  Ermittelt die PrileVex-Identifikationsnummer des zu diesem Java-Objekt gehoerigen C-Objekts.
     * <br/><br/>Modul: Schnittstelle
     *  @return PrileVex-Identifikationsnummer des zu diesem Java-Objekt gehoerigen C-Objekts
     */
    public long GibIdentifizierer() { return oIdent; }
    
    /**
     * Fuellt die uebergebene Sammlung mit den uebergebenen Elementen.<br><br>
     * 
     * <br/><br/>Modul: Schnittstelle
     *  @param sammlung zu fuellende Sammlung
     *  @param elemente aufzunehmende Elemente
     *  @param <T>        der Typ der aufzunehmenden Elemente
     *  @param <C>        der Typ der Sammlung
     *  
     *  @return    gefuellte Sammlung
     */
    protected <T, C extends Collection<T>> C fuelleSammlung(C sammlung, T[] elemente) {
      // Elements are added in array order through the collection's own add. A Set therefore drops
      // duplicates and a List keeps them; an empty array leaves the collection unchanged, and a
      // null array throws a NullPointerException.
      for (T element : elemente) {
        sammlung.add(element);
      }
      
      // Returns the same collection that was passed in, not a new one.
      return sammlung;
    }

    /**
     * Gibt beim Finalisieren die Zuordnung zum Objekt der PrileVex-C-Bibliothek frei.
     * <br/><br/>Modul: Schnittstelle
     *  
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Drops the link to the native object. Each finalized instance calls this once,
            // including instances whose native object was already destroyed with Vernichte.
            Befreie();
        }
        finally {
            // The finally block makes the superclass finalizer run even when Befreie throws; that
            // exception still leaves this method, and the JVM ignores exceptions thrown by
            // finalizers.
            super.finalize();
        }
    }
}
