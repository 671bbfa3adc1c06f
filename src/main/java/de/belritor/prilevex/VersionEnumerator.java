/*
 * Iterates over Version objects, with every step done natively. Instances are made only through
 * the private constructor with a native iterator's identifier, which the base class keeps.
 */
package de.belritor.prilevex;

/**
 * Klasse fuer die Iteration von Versionen.<br><br>Dieser Iterator
 * wird von der PrileVex-C-Bibliothek erzeugt.
 */
public class VersionEnumerator extends Enumerator<Version> {

    /**
     * @param id Identifizierer des korrespondierenden PrileVex-C-Datenobjekts
     */
    private VersionEnumerator(long id) {
        // Private, so no Java code outside this class can create one; the id is forwarded
        // unchecked.
        super(id);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public native Version GibObjekt() throws Ausnahme;
    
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
