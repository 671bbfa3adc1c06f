/*
 * Receiver of the library's messages, subclassed in Java. The no-argument constructor creates the
 * native part through static init() and completes it with finish(), which lets the library call
 * Protokolliere for each message of the types it is registered for in Umgebung.
 */
package de.belritor.prilevex;

public abstract class Protokollant extends PrilevexObjekt {
	protected Protokollant(long aIdent) {
		super(aIdent);
	}
	
	protected Protokollant() {
		this(init());
		finish();
	}
	
	private static native long init();
	private native void finish();
	
	/**
	 *  Nimmt eine Meldung der Bibliothek entgegen.
	 *  
	 *  @param aText     Meldungstext
	 *  @param aMeldTyp  Art der Meldung
	 */
	public abstract void Protokolliere(String aText, eMeldTyp aMeldTyp);
}
