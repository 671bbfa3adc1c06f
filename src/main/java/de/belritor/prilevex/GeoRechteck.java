/*
 * Axis-parallel rectangle, such as the extent of a Datenbestand. Only named in signatures so far.
 */
package de.belritor.prilevex;

public class GeoRechteck extends Geometrie {
	private GeoRechteck(long aIdent) {
		super(aIdent);
	}
}
