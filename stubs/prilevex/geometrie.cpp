/*
 * Stand-in of the PrileVex C library (not the original library): coordinates and geometries
 * (points, lines of straight pieces and circular arcs, surfaces of such rings), their WKT text
 * and their check. See prilevex.h and README.md.
 *
 * WKT as written and read here: POINT(x y); CIRCULARSTRING(start, point on the arc, end);
 * COMPOUNDCURVE((x y, ...), CIRCULARSTRING(...), ...) for a line; CURVEPOLYGON(ring, ...) for a
 * surface, each ring a COMPOUNDCURVE. LINESTRING and POLYGON are read as well.
 */
#include "prilevex.h"

#include <cctype>
#include <cmath>
#include <cstdlib>

namespace {

const double TOLERANZ = 1e-6;

struct KoordO : Obj {
	Pt p;
};

Pt anfang(const Seg& aSeg) {
	return aSeg.p.front();
}

Pt ende(const Seg& aSeg) {
	return aSeg.bogen ? aSeg.p[1] : aSeg.p.back();
}

bool gleich(Pt a, Pt b) {
	return std::hypot(a.x - b.x, a.y - b.y) <= TOLERANZ;
}

std::string punkt(Pt aPunkt) {
	return zahl(aPunkt.x) + " " + zahl(aPunkt.y);
}

std::string kurve(const std::vector<Seg>& aSegs) {
	std::string lText = "COMPOUNDCURVE(";
	for (size_t i = 0; i < aSegs.size(); i++) {
		const Seg& lSeg = aSegs[i];
		lText += i > 0 ? ", " : "";
		if (lSeg.bogen)
			lText += "CIRCULARSTRING(" + punkt(lSeg.p[0]) + ", " + punkt(lSeg.p[2]) + ", " + punkt(lSeg.p[1]) + ")";
		else {
			lText += "(";
			for (size_t k = 0; k < lSeg.p.size(); k++)
				lText += (k > 0 ? ", " : "") + punkt(lSeg.p[k]);
			lText += ")";
		}
	}
	return lText + ")";
}

// Zerlegt WKT-Text
struct Leser {
	const std::string& t;
	size_t i = 0;
	void leer() {
		while (i < t.size() && std::isspace((unsigned char)t[i]))
			i++;
	}
	[[noreturn]] void fehler() {
		throw Fehler("Ungültiger WKT-Text an Stelle " + std::to_string(i) + ": " + t.substr(0, 60));
	}
	bool ist(char c) {
		leer();
		return i < t.size() && t[i] == c;
	}
	void erwarte(char c) {
		if (!ist(c))
			fehler();
		i++;
	}
	std::string wort() {
		leer();
		size_t lAnfang = i;
		while (i < t.size() && std::isalpha((unsigned char)t[i]))
			i++;
		std::string lWort = t.substr(lAnfang, i - lAnfang);
		for (auto& c : lWort)
			c = (char)std::toupper((unsigned char)c);
		return lWort;
	}
	double zahl() {
		leer();
		char* lEnde = nullptr;
		double lWert = std::strtod(t.c_str() + i, &lEnde);
		if (lEnde == t.c_str() + i)
			fehler();
		i = lEnde - t.c_str();
		return lWert;
	}
	std::vector<Pt> punkte() {
		std::vector<Pt> lPunkte;
		erwarte('(');
		do {
			Pt p;
			p.x = zahl();
			p.y = zahl();
			lPunkte.push_back(p);
		} while (ist(',') && (i++, true));
		erwarte(')');
		return lPunkte;
	}
	Seg bogen() {
		auto lPunkte = punkte();
		if (lPunkte.size() != 3)
			fehler();
		Seg lSeg;
		lSeg.bogen = true;
		lSeg.p = {lPunkte[0], lPunkte[2], lPunkte[1]};
		return lSeg;
	}
	// Ring oder Linie: (punkte), LINESTRING(...), CIRCULARSTRING(...) oder COMPOUNDCURVE(...)
	std::vector<Seg> linie() {
		Seg lSeg;
		if (ist('(')) {
			lSeg.p = punkte();
			return {lSeg};
		}
		std::string lWort = wort();
		if (lWort == "LINESTRING") {
			lSeg.p = punkte();
			return {lSeg};
		}
		if (lWort == "CIRCULARSTRING")
			return {bogen()};
		if (lWort != "COMPOUNDCURVE")
			fehler();
		std::vector<Seg> lSegs;
		erwarte('(');
		do {
			auto lTeil = linie();
			lSegs.insert(lSegs.end(), lTeil.begin(), lTeil.end());
		} while (ist(',') && (i++, true));
		erwarte(')');
		return lSegs;
	}
};

}  // namespace

std::string zahl(double aWert) {
	char lText[40];
	for (int lStellen = 15; lStellen <= 17; lStellen++) {
		std::snprintf(lText, sizeof lText, "%.*g", lStellen, aWert);
		if (std::strtod(lText, nullptr) == aWert)
			break;
	}
	return lText;
}

std::string wkt(const Geo& aGeo) {
	switch (aGeo.art) {
		case 'p':
			return "POINT(" + punkt(aGeo.punkt) + ")";
		case 'k': {
			std::string lText = kurve(aGeo.segs);
			return lText.substr(14, lText.size() - 15);
		}
		case 'l':
			return kurve(aGeo.segs);
		default: {
			std::string lText = "CURVEPOLYGON(";
			for (size_t i = 0; i < aGeo.ringe.size(); i++)
				lText += (i > 0 ? ", " : "") + kurve(aGeo.ringe[i]);
			return lText + ")";
		}
	}
}

std::shared_ptr<Geo> leseWkt(const std::string& aText) {
	Leser lLeser{aText};
	auto lGeo = std::make_shared<Geo>();
	size_t lStart = lLeser.i;
	std::string lWort = lLeser.wort();
	if (lWort == "POINT") {
		auto lPunkte = lLeser.punkte();
		if (lPunkte.size() != 1)
			lLeser.fehler();
		lGeo->art = 'p';
		lGeo->punkt = lPunkte[0];
	}
	else if (lWort == "CURVEPOLYGON" || lWort == "POLYGON") {
		lGeo->art = 'f';
		lLeser.erwarte('(');
		do
			lGeo->ringe.push_back(lLeser.linie());
		while (lLeser.ist(',') && (lLeser.i++, true));
		lLeser.erwarte(')');
	}
	else {
		lLeser.i = lStart;
		lGeo->segs = lLeser.linie();
		lGeo->art = lWort == "CIRCULARSTRING" ? 'k' : 'l';
	}
	lLeser.leer();
	if (lLeser.i != aText.size())
		lLeser.fehler();
	return lGeo;
}

const char* geoKlasse(const Geo& aGeo) {
	switch (aGeo.art) {
		case 'p': return "de/belritor/prilevex/GeoPunkt";
		case 'l': return "de/belritor/prilevex/GeoLinie";
		case 'k': return "de/belritor/prilevex/GeoKreisbogen";
		default: return "de/belritor/prilevex/GeoFlaeche";
	}
}

// Prueft Kreisboegen und Zusammenhang einer Linie; bei einem Ring auch den Schluss
static void pruefeLinie(const std::vector<Seg>& aSegs, const std::string& aName, bool aRing, std::vector<std::string>& aBefunde) {
	for (size_t i = 0; i < aSegs.size(); i++) {
		const Seg& lSeg = aSegs[i];
		if (lSeg.bogen) {
			Pt a = lSeg.p[0], b = lSeg.p[1], m = lSeg.p[2];
			double lKreuz = (b.x - a.x) * (m.y - a.y) - (b.y - a.y) * (m.x - a.x);
			double lSehne = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y);
			if (std::fabs(lKreuz) <= 1e-9 * lSehne || lSehne == 0)
				aBefunde.push_back(aName + ": Die drei Punkte des Kreisbogens " + std::to_string(i + 1) + " liegen auf einer Geraden.");
		}
		if (i > 0 && !gleich(ende(aSegs[i - 1]), anfang(lSeg)))
			aBefunde.push_back(aName + " ist nicht zusammenhängend (Teil " + std::to_string(i + 1) + ").");
	}
	if (aRing && (aSegs.empty() || !gleich(ende(aSegs.back()), anfang(aSegs.front()))))
		aBefunde.push_back(aName + " ist nicht geschlossen.");
}

std::vector<std::string> pruefeGeometrie(const Geo& aGeo) {
	std::vector<std::string> lBefunde;
	if (aGeo.art == 'f')
		for (size_t i = 0; i < aGeo.ringe.size(); i++)
			pruefeLinie(aGeo.ringe[i], "Ring " + std::to_string(i + 1), true, lBefunde);
	else if (aGeo.art != 'p')
		pruefeLinie(aGeo.segs, "Linie", false, lBefunde);
	return lBefunde;
}

// ================= native Methoden =================

namespace {

#define SELBST(T) hole<T>(e, self)
#define M(name, sig, fn) JNINativeMethod{(char*)name, (char*)sig, (void*)fn}

jobject neu(JNIEnv* e, std::shared_ptr<Geo> aGeo) {
	return verpacke(e, geoKlasse(*aGeo), aGeo);
}

// Der eine Kreisbogen, den ein AnyType haelt
const Seg& bogenAus(JNIEnv* e, jobject aAny) {
	const Wert& lWert = hole<AnyO>(e, aAny)->wert;
	if (lWert.typ != 'G' || lWert.geo->art != 'k')
		throw Fehler("Der Wert ist kein Kreisbogen.");
	return lWert.geo->segs[0];
}

jobject JNICALL koordinateErzeuge(JNIEnv* e, jclass, jdouble aX, jdouble aY) {
	return lauf(e, [&] {
		auto lKoord = std::make_shared<KoordO>();
		lKoord->p = {aX, aY};
		return verpacke(e, "de/belritor/prilevex/Koordinate", lKoord);
	});
}
jobject JNICALL punktErzeuge(JNIEnv* e, jclass, jobject aKoord) {
	return lauf(e, [&] {
		auto lGeo = std::make_shared<Geo>();
		lGeo->punkt = hole<KoordO>(e, aKoord)->p;
		return neu(e, lGeo);
	});
}
jobject JNICALL linieErzeuge(JNIEnv* e, jclass) {
	return lauf(e, [&] {
		auto lGeo = std::make_shared<Geo>();
		lGeo->art = 'l';
		return neu(e, lGeo);
	});
}
jobject JNICALL linieErzeugePunkt(JNIEnv* e, jclass, jobject aPunkt) {
	return lauf(e, [&] {
		auto lGeo = std::make_shared<Geo>();
		lGeo->art = 'l';
		lGeo->segs.push_back(Seg{false, {hole<Geo>(e, aPunkt)->punkt}});
		return neu(e, lGeo);
	});
}
void JNICALL linieFuegeHinzuPunkt(JNIEnv* e, jobject self, jobject aPunkt) {
	lauf(e, [&] {
		auto lLinie = SELBST(Geo);
		Pt lPunkt = hole<Geo>(e, aPunkt)->punkt;
		// Ein Punkt setzt die Linie gerade fort, nach einem Kreisbogen von dessen Ende aus
		if (!lLinie->segs.empty() && !lLinie->segs.back().bogen)
			lLinie->segs.back().p.push_back(lPunkt);
		else if (!lLinie->segs.empty())
			lLinie->segs.push_back(Seg{false, {ende(lLinie->segs.back()), lPunkt}});
		else
			lLinie->segs.push_back(Seg{false, {lPunkt}});
	});
}
void JNICALL linieFuegeHinzuBogen(JNIEnv* e, jobject self, jobject aAny) {
	lauf(e, [&] { SELBST(Geo)->segs.push_back(bogenAus(e, aAny)); });
}
jobject JNICALL bogenErzeuge(JNIEnv* e, jclass, jobject aAny) {
	return lauf(e, [&] {
		const Wert& lPunkte = hole<AnyO>(e, aAny)->wert;
		Seg lSeg;
		lSeg.bogen = true;
		for (auto& lPunkt : lPunkte.liste)
			if (lPunkt.typ == 'G' && lPunkt.geo->art == 'p')
				lSeg.p.push_back(lPunkt.geo->punkt);
		if (lPunkte.typ != 'L' || lPunkte.liste.size() != 3 || lSeg.p.size() != 3)
			throw Fehler("Ein Kreisbogen braucht eine Liste von drei Punkten.");
		auto lGeo = std::make_shared<Geo>();
		lGeo->art = 'k';
		lGeo->segs.push_back(lSeg);
		return neu(e, lGeo);
	});
}
jobject JNICALL flaecheErzeuge(JNIEnv* e, jclass, jobject aLinie) {
	return lauf(e, [&] {
		auto lGeo = std::make_shared<Geo>();
		lGeo->art = 'f';
		lGeo->ringe.push_back(hole<Geo>(e, aLinie)->segs);
		return neu(e, lGeo);
	});
}
void JNICALL flaecheFuegeHinzu(JNIEnv* e, jobject self, jobject aLinie) {
	lauf(e, [&] { SELBST(Geo)->ringe.push_back(hole<Geo>(e, aLinie)->segs); });
}
jstring JNICALL geoWkt(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return jtext(e, wkt(*SELBST(Geo))); });
}
jobject JNICALL geoErzeuge(JNIEnv* e, jclass, jobject aTyp, jobject, jstring aWkt) {
	return lauf(e, [&] {
		auto lGeo = leseWkt(text(e, aWkt));
		static const char sArten[] = {'-', 'p', 'l', 'f'};
		int lTyp = code(e, aTyp);
		char lArt = lGeo->art == 'k' ? 'l' : lGeo->art;
		if (lTyp < 1 || lTyp > 3 || sArten[lTyp] != lArt)
			throw Fehler("Der WKT-Text passt nicht zum Geometrietyp.");
		return neu(e, lGeo);
	});
}

}  // namespace

void registriereGeometrie(JNIEnv* e) {
	registriereMethoden(e, "Koordinate", {M("Erzeuge", "(DD)" PV "Koordinate;", koordinateErzeuge)});
	registriereMethoden(e, "GeoPunkt", {M("Erzeuge", "(" PV "Koordinate;)" PV "GeoPunkt;", punktErzeuge)});
	registriereMethoden(e, "GeoLinie", {M("Erzeuge", "()" PV "GeoLinie;", linieErzeuge),
		M("Erzeuge", "(" PV "GeoPunkt;)" PV "GeoLinie;", linieErzeugePunkt),
		M("FuegeHinzu", "(" PV "GeoPunkt;)V", linieFuegeHinzuPunkt), M("FuegeHinzu", "(" PV "AnyType;)V", linieFuegeHinzuBogen)});
	registriereMethoden(e, "GeoKreisbogen", {M("Erzeuge", "(" PV "AnyType;)" PV "GeoKreisbogen;", bogenErzeuge)});
	registriereMethoden(e, "GeoFlaeche", {M("Erzeuge", "(" PV "GeoLinie;)" PV "GeoFlaeche;", flaecheErzeuge),
		M("FuegeHinzu", "(" PV "GeoLinie;)V", flaecheFuegeHinzu)});
	registriereMethoden(e, "Geometrie", {M("GibWKT", "()Ljava/lang/String;", geoWkt),
		M("Erzeuge", "(" PV "eGeoTyp;" PV "eKoordRefSys;Ljava/lang/String;)" PV "Geometrie;", geoErzeuge)});
}
