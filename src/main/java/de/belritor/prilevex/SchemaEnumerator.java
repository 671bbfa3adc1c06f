/*
 * Iterates over strings, with every operation carried out by native code. Instances are made only
 * through the private constructor with a native iterator's identifier, which the base class keeps
 * for the native calls.
 */
package de.belritor.prilevex;

/**
 * Klasse für die Iteration von Zeichenketten.<br><br>Dieser Iterator
 * wird von der PrileVex-C-Bibliothek erzeugt.
 */
public class SchemaEnumerator extends Enumerator<String> {
    
    /**
     * @param id Identifizierer des korrespondierenden PrileVex-C-Datenobjekts
     */
    private SchemaEnumerator(long id) {
        // Private, so no Java code outside this class can create one; the id is passed on
        // unchecked.
        super(id);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public native String GibObjekt() throws Ausnahme;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public native void Weiter() throws Ausnahme;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public native boolean IstBeendet() throws Ausnahme;

    /**
     * {@inheritDoc}
     */
    @Override
    public native void ZumAnfang() throws Ausnahme;
}
