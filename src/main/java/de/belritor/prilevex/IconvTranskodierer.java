/*
 * Transkodierer whose text conversion between two eKodierung values and support check are native
 * calls.
 */
package de.belritor.prilevex;

public class IconvTranskodierer extends Transkodierer {
	private IconvTranskodierer(long aIdent) {
		super(aIdent);
	}
	
	@Override
	public native String Transkodiere(String aTextQuell, eKodierung aKodierungQuell,
										   eKodierung aKodierungZiel) throws Ausnahme;
	@Override
	public native boolean IstUnterstuetzt(eKodierung aKodierung) throws Ausnahme;
}
