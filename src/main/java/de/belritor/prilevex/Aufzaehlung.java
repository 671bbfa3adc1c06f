/*
 * Base of all enumerations of the binding. Each constant carries the integer code that the native
 * library uses for it; the subclasses register their constants by code and return them through
 * getEnum and GibAlleCodes.
 */
package de.belritor.prilevex;

import java.util.Set;

public abstract class Aufzaehlung {
	/**
	 * Code des Aufzaehlungswertes, wie ihn die PrileVex-C-Bibliothek verwendet.
	 */
	private final int code;
	
	protected Aufzaehlung(int aCode) {
		code = aCode;
	}
	
	/**
	 *  Ermittelt den Code des Aufzaehlungswertes.
	 *  
	 *  @return Code
	 */
	public int GibCode() {
		return code;
	}
	
	/**
	 *  Ermittelt alle Codes der Aufzaehlung.
	 *  
	 *  @return Menge der Codes
	 */
	public abstract Set<Integer> GibAlleCodes();
}
