/*
 * The binding's classes as Tools uses them: the check of a data set with its failing branches,
 * the refusals of Setze and FuegeHinzu, the enumerator as an Iterable, the Aufzaehlung registries
 * and the identifier and text of an Ausnahme.
 */
package de.belritor.prilevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test reports through a Protokollant that collects every message in befunde, and the
 * assertions read those findings. registriere installs it before the test and entferne restores
 * the previous one afterwards, so findings from one test never reach another.
 */
class PruefungTest {
	
	/**
	 * Messages in the order the library reports them. Warnings get the prefix "W ", so a test can
	 * tell a finding reported as a warning from a plain message.
	 */
	private final List<String> befunde = new ArrayList<>();
	private Protokollant protokoll;
	/**
	 * The Protokollant that was registered for eProtokollTyp.meldungen before this test.
	 * Registriere hands it back in registriere, and entferne puts it back.
	 */
	private Protokollant altesProtokoll;
	
	@BeforeEach
	void registriere() throws Ausnahme {
		Umgebung.SetzeNebenlaeufigkeit(true);
		protokoll = new Protokollant() {
			@Override
			public void Protokolliere(String aText, eMeldTyp aMeldTyp) {
				// Only eMeldTyp.warnung gets the prefix. A warning "Objektart Strassenklasse …" is
				// stored as "W Objektart Strassenklasse …", and every other type is stored as its
				// bare text.
				befunde.add(aMeldTyp == eMeldTyp.warnung ? "W " + aText : aText);
			}
		};
		// Registriere returns the Protokollant it replaces. It is kept here so that entferne can
		// re-register it.
		altesProtokoll = Umgebung.Registriere(protokoll, eProtokollTyp.meldungen);
	}
	
	@AfterEach
	void entferne() throws Ausnahme {
		// Registering the old Protokollant again must return this test's own one. That proves
		// nothing replaced it during the test, and only then is it destroyed.
		assertSame(protokoll, Umgebung.Registriere(altesProtokoll, eProtokollTyp.meldungen));
		protokoll.Vernichte();
	}
	
	/**
	 * Adds a Strassenklasse to the given data set, using that data set's own version. Passing a
	 * second data set gives an object that a Fachobjekt of the first one can reference across data
	 * sets.
	 */
	private static Fachobjekt klasse(Datenbestand aBestand, String aKennung) throws Ausnahme {
		Fachobjekt lKlasse = aBestand.FuegeHinzu(Objektart.Gib("Strassenklasse", aBestand.GibVersion()));
		lKlasse.Setze("Kennung", AnyType.Erzeuge(aKennung));
		return lKlasse;
	}
	
	private static GeoPunkt punkt(double aX, double aY) throws Ausnahme {
		return GeoPunkt.Erzeuge(Koordinate.Erzeuge(aX, aY));
	}
	
	/**
	 * Takes exactly six numbers, read as three points (x0, y0), (x1, y1), (x2, y2). It builds a
	 * point list that starts with the first point, appends the other two, and then sets a
	 * GeoKreisbogen made from that list as the value. Fewer than six numbers throw
	 * ArrayIndexOutOfBoundsException, and any further numbers are ignored.
	 */
	private static AnyType bogen(double... aXy) throws Ausnahme {
		AnyType lPunkte = AnyType.Erzeuge(punkt(aXy[0], aXy[1]), true);
		lPunkte.FuegeHinzu(punkt(aXy[2], aXy[3]));
		lPunkte.FuegeHinzu(punkt(aXy[4], aXy[5]));
		lPunkte.Setze(GeoKreisbogen.Erzeuge(lPunkte));
		return lPunkte;
	}
	
	@Test
	void pruefungMeldetJedenBefund() throws Ausnahme {
		Version lVersion = Version.Erzeuge(2, 18);
		Datenbestand lBestand = Datenbestand.Erzeuge(lVersion);
		Datenbestand lAnderer = Datenbestand.Erzeuge(lVersion);
		Fachobjekt lBezeichnung = lBestand.FuegeHinzu(Objektart.Gib("Strassenbezeichnung", lVersion));
		lBezeichnung.Setze("Strassennummer", AnyType.Erzeuge(Integer.valueOf(7)));
		lBezeichnung.Setze("Strassenklasse", AnyType.Erzeuge(klasse(lBestand, "B")));
		// A data set with one Strassenbezeichnung and its Strassenklasse passes both checks and
		// reports no findings at all.
		assertTrue(lBestand.IstGueltig(true, true));
		assertTrue(befunde.isEmpty(), befunde.toString());
		
		// Pflichteigenschaft fehlt
		lBestand.FuegeHinzu(Objektart.Gib("Strassenklasse", lVersion));
		// Verweis in einen anderen Datenbestand; ohne Relationsprüfung kein Befund
		lBezeichnung.Setze("Strassenklasse", AnyType.Erzeuge(klasse(lAnderer, "A")));
		// offener Ring mit einem Kreisbogen, dessen Punkte auf einer Geraden liegen
		GeoLinie lRing = GeoLinie.Erzeuge(punkt(0, 0));
		// The arc's points (10,0), (10,10) and (10,5) all lie on the line x = 10. The ring then
		// ends at (0,9) instead of its start (0,0), so it yields two findings: the collinear arc
		// and the open ring.
		lRing.FuegeHinzu(punkt(10, 0));
		lRing.FuegeHinzu(bogen(10, 0, 10, 10, 10, 5));
		lRing.FuegeHinzu(punkt(0, 9));
		Fachobjekt lFlaeche = lBestand.FuegeHinzu(Objektart.Gib("Verkehrsflaeche", lVersion));
		lFlaeche.Setze("Flaeche", AnyType.Erzeuge(GeoFlaeche.Erzeuge(lRing)));
		
		// With both flags false, only the missing Kennung is reported. The cross-data-set
		// reference and both ring faults appear only in the call with (true, true).
		assertFalse(lBestand.IstGueltig(false, false));
		assertEquals(1, befunde.size(), befunde.toString());
		assertTrue(befunde.get(0).matches("W Objektart Strassenklasse .*Eigenschaft Kennung: Pflichteigenschaft ist nicht belegt\\."), befunde.get(0));
		befunde.clear();
		// Four findings are expected: the missing Kennung, the reference to lAnderer, the unclosed
		// ring and the collinear Kreisbogen 2.
		assertFalse(lBestand.IstGueltig(true, true));
		String lAlle = String.join("\n", befunde);
		assertEquals(4, befunde.size(), lAlle);
		assertTrue(lAlle.contains("Strassenbezeichnung (Objekt ") && lAlle.contains("Eigenschaft Strassenklasse: Verweis auf das Objekt "), lAlle);
		assertTrue(lAlle.contains("Objektart Verkehrsflaeche") && lAlle.contains("Eigenschaft Flaeche: Ring 1 ist nicht geschlossen."), lAlle);
		assertTrue(lAlle.contains("Eigenschaft Flaeche: Ring 1: Die drei Punkte des Kreisbogens 2 liegen auf einer Geraden."), lAlle);
		
		// nicht zusammenhängender Ring aus zwei Kreisbögen
		GeoLinie lKreis = GeoLinie.Erzeuge();
		// The second arc starts at (10,1), which is not one of the first arc's points. The
		// expected finding therefore names Teil 2 of Ring 1.
		lKreis.FuegeHinzu(bogen(0, 0, 10, 0, 5, 5));
		lKreis.FuegeHinzu(bogen(10, 1, 0, 0, 5, -5));
		lFlaeche.Setze("Flaeche", AnyType.Erzeuge(GeoFlaeche.Erzeuge(lKreis)));
		befunde.clear();
		// A true second argument alone is enough for the ring finding. The message is matched in
		// full, including the object's own identifier in parentheses.
		lBestand.IstGueltig(false, true);
		assertTrue(befunde.contains("W Objektart Verkehrsflaeche (Objekt " + lFlaeche.GibIdentifizierer()
				+ "), Eigenschaft Flaeche: Ring 1 ist nicht zusammenhängend (Teil 2)."), befunde.toString());
		// Both data sets are destroyed, including lAnderer, which holds the Strassenklasse that
		// lBezeichnung last referenced.
		lBestand.Vernichte();
		lAnderer.Vernichte();
	}
	
	@Test
	void profilMachtEigenschaftenZurPflicht() throws Ausnahme {
		// This is a three-part version, 2.19.1, unlike the two-part 2.18 used by the network data
		// tests.
		Version lVersion = Version.Erzeuge(2, 19, 1);
		Datenbestand lBestand = Datenbestand.Erzeuge(lVersion);
		Fachobjekt lNachweis = lBestand.FuegeHinzu(Objektart.Gib("Eignungsnachweis_Asphalt", lVersion));
		lNachweis.Setze("Eignungsnachweisnummer", AnyType.Erzeuge("EN 1"));
		assertTrue(lBestand.IstGueltig(true, true));
		// The profile makes Erstpruefungsnummer mandatory, so the same data set now fails. Setting
		// the profile to null at the next step makes it valid again.
		lBestand.SetzeProfil(Profil.Erzeuge("Eignungsnachweis Asphalt V1.3 generisch Alles (Stand: 28.04.2020)", lVersion));
		assertFalse(lBestand.IstGueltig(true, true));
		assertTrue(befunde.stream().anyMatch(b -> b.contains("Eigenschaft Erstpruefungsnummer: Pflichteigenschaft des Profils")), befunde.toString());
		lBestand.SetzeProfil(null);
		assertTrue(lBestand.IstGueltig(true, true));
		// An unknown profile name is refused with an Ausnahme, and its text repeats the name.
		Ausnahme lAusnahme = assertThrows(Ausnahme.class, () -> Profil.Erzeuge("Unbekannt", lVersion));
		assertTrue(lAusnahme.GibMeldungstext().contains("Unbekannt"));
		lBestand.Vernichte();
	}
	
	@Test
	void setzeUndFuegeHinzuWeisenFalschesAb() throws Ausnahme {
		Version lVersion = Version.Erzeuge(2, 19, 1);
		Datenbestand lBestand = Datenbestand.Erzeuge(lVersion);
		Fachobjekt lMischgut = lBestand.FuegeHinzu(Objektart.Gib("Asphaltmischgut", lVersion));
		// Setting a property that the Objektart lacks throws an Ausnahme, and the test checks the
		// exact text.
		Ausnahme lAusnahme = assertThrows(Ausnahme.class, () -> lMischgut.Setze("Farbe", AnyType.Erzeuge("rot")));
		// Nachricht: 20-stelliger Identifizierer des Fehlerobjekts, dann der Text
		assertEquals("Die Objektart Asphaltmischgut hat keine Eigenschaft Farbe.", lAusnahme.GibMeldungstext());
		// getMessage must return exactly the same string as GibMeldungstext.
		assertEquals(lAusnahme.GibMeldungstext(), lAusnahme.getMessage());
		// Reading an unknown property throws as well; it does not return an empty value.
		assertThrows(Ausnahme.class, () -> lMischgut.Gib("Farbe"));
		// Rohdichte takes the number 2.3 further down, but the text value "schwer" is refused, and
		// the message names the property.
		lAusnahme = assertThrows(Ausnahme.class, () -> lMischgut.Setze("Rohdichte", AnyType.Erzeuge("schwer")));
		assertTrue(lAusnahme.GibMeldungstext().contains("Rohdichte"), lAusnahme.GibMeldungstext());
		assertThrows(Ausnahme.class, () -> lMischgut.Setze("Zusatz", AnyType.Erzeuge(lMischgut)));
		// On the single-valued Rohdichte, the first FuegeHinzu sets the value. A second one throws
		// and leaves 2.3 in place, as the next two steps check.
		lMischgut.FuegeHinzu("Rohdichte", AnyType.Erzeuge(2.3));
		assertThrows(Ausnahme.class, () -> lMischgut.FuegeHinzu("Rohdichte", AnyType.Erzeuge(2.4)));
		assertEquals(2.3, lMischgut.Gib("Rohdichte").Gib());
		
		// mehrwertige Eigenschaft: FuegeHinzu hängt an
		Fachobjekt lGemisch = lBestand.FuegeHinzu(Objektart.Gib("Gesteinskoernungsgemisch", lVersion));
		Fachobjekt lKoernung1 = lBestand.FuegeHinzu(Objektart.Gib("Gesteinskoernung", lVersion));
		Fachobjekt lKoernung2 = lBestand.FuegeHinzu(Objektart.Gib("Gesteinskoernung", lVersion));
		lGemisch.FuegeHinzu("Gesteinskoernung", AnyType.Erzeuge(lKoernung1));
		lGemisch.FuegeHinzu("Gesteinskoernung", AnyType.Erzeuge(lKoernung2));
		// On a multi-valued property, Gib returns an Object[] in the order the values were added,
		// so index 1 is lKoernung2. The property's type stays objectType.
		Object[] lWerte = (Object[])lGemisch.Gib("Gesteinskoernung").Gib();
		assertEquals(2, lWerte.length);
		assertTrue(((Fachobjekt)lWerte[1]).Vergleiche(lKoernung2));
		assertSame(eTyp.objectType, lGemisch.Gib("Gesteinskoernung").GibTyp());
		// A property that was never set reports IstUnbelegt instead of throwing.
		assertTrue(lGemisch.Gib("Rechnerischer_PSV_Wert").IstUnbelegt());
		
		// nicht konfigurierte Objektart
		Objektart lStrasse = Objektart.Gib("Strasse", lVersion);
		// Strasse exists as an Objektart in 2.19.1 but is not configured there, so FuegeHinzu
		// refuses it. Under 2.18, enumeratorUndFilter adds a Strasse without error.
		assertFalse(lStrasse.IstKonfiguriert());
		assertThrows(Ausnahme.class, () -> lBestand.FuegeHinzu(lStrasse));
		// Version 9.9 can be created, but its text contains "?" and Datenbestand.Erzeuge refuses
		// it.
		assertTrue(Version.Erzeuge(9, 9).GibText().contains("?"));
		assertThrows(Ausnahme.class, () -> Datenbestand.Erzeuge(Version.Erzeuge(9, 9)));
		lBestand.Vernichte();
		// After Vernichte, even GibAnzahl throws an Ausnahme.
		assertThrows(Ausnahme.class, () -> lBestand.GibAnzahl());
	}
	
	@Test
	void enumeratorUndFilter() throws Ausnahme {
		Version lVersion = Version.Erzeuge(2, 18);
		Datenbestand lBestand = Datenbestand.Erzeuge(lVersion);
		Fachobjekt lStrasse = lBestand.FuegeHinzu(Objektart.Gib("Strasse", lVersion));
		Fachobjekt lKlasse = klasse(lBestand, "B");
		List<Object> lAlle = new ArrayList<>();
		// The Enumerator serves as an Iterable and yields the objects in the order they were
		// added: Strasse first, then Strassenklasse.
		for (Object lObjekt : lBestand.GibEnumerator())
			lAlle.add(lObjekt);
		assertEquals(2, lAlle.size());
		assertTrue(((Fachobjekt)lAlle.get(0)).Vergleiche(lStrasse));
		assertTrue(((Fachobjekt)lAlle.get(1)).Vergleiche(lKlasse));
		// Here insertion order and alphabetical order are the same list, so this assertion does
		// not distinguish between them.
		assertEquals(List.of("Strasse", "Strassenklasse"), lBestand.GibObjektarten());
		
		// A filtered enumerator starts on the first matching object. One Weiter past the only
		// Strassenklasse ends it, hasNext then turns false, and ZumAnfang resets it.
		Enumerator lGefiltert = lBestand.GibEnumerator(Objektartfilter.Erzeuge(List.of(Objektart.Gib("Strassenklasse", lVersion))));
		assertTrue(((Fachobjekt)lGefiltert.GibObjekt()).Vergleiche(lKlasse));
		lGefiltert.Weiter();
		assertTrue(lGefiltert.IstBeendet());
		assertFalse(lGefiltert.hasNext());
		lGefiltert.ZumAnfang();
		assertTrue(lGefiltert.hasNext());
		lBestand.Vernichte();
	}
	
	@Test
	void aufzaehlungenFindenIhreCodes() throws Exception {
		// getEnum maps a numeric code back to its constant, so 17 gives stringType and 1 gives
		// pSchluesseltabelleneinbettung.
		assertSame(eTyp.stringType, eTyp.getEnum(17));
		assertSame(eEinstellung.pSchluesseltabelleneinbettung, eEinstellung.getEnum(1));
		assertEquals(2, eMeldTyp.warnung.GibCode());
		// eMeldTyp's codes include -1, 0, 2, 4, 5, 6 and 7 but not 1, so getEnum(1) must throw.
		assertTrue(eMeldTyp.info.GibAlleCodes().containsAll(List.of(-1, 0, 2, 4, 5, 6, 7)));
		assertThrows(Exception.class, () -> eMeldTyp.getEnum(1));
		// Einstellungen mit Wert der falschen Art werden abgewiesen
		assertThrows(Ausnahme.class, () -> Umgebung.SetzeEinstellung(eEinstellung.pRessourcen, Boolean.TRUE));
		// pRessourcen keeps its string value after the refused Boolean; the test checks only that
		// it ends with "ressourcen".
		assertTrue(((String)Umgebung.GibEinstellung(eEinstellung.pRessourcen)).endsWith("ressourcen"));
	}
}
