/*
 * Stand-in of the PrileVex C library (not the original library): the shared declarations of the
 * JNI library libPrilevex_JNI.so that does the work behind the native methods of the Java binding
 * de.belritor.prilevex. It keeps the objects in a registry under one identifier each, reads the
 * model catalogue from its resource directory, checks data sets and reads and writes XML, CTE and
 * SQLite. See README.md, "Stand-in".
 */
#pragma once

#include <jni.h>

#include <cstdio>
#include <map>
#include <memory>
#include <stdexcept>
#include <string>
#include <type_traits>
#include <vector>

#define PV "Lde/belritor/prilevex/"

// Fehler der Bibliothek; erreicht Java als Ausnahme mit diesem Text
struct Fehler : std::runtime_error {
	using std::runtime_error::runtime_error;
};

// Basis aller Objekte der Registratur
struct Obj {
	jlong id = 0;
	int links = 0;                       // Anzahl der Java-Objekte, die auf dieses Objekt verweisen
	virtual ~Obj() {}
	virtual void vernichte(JNIEnv*) {}   // gibt beim Vernichten gebundene Mittel frei
};

// ---- Registratur und JNI-Hilfen (kern.cpp) ----
jlong registriere(std::shared_ptr<Obj> aObj);
std::shared_ptr<Obj> finde(jlong aId);
jlong identifizierer(JNIEnv* e, jobject aObjekt);
jobject verpacke(JNIEnv* e, const char* aKlasse, std::shared_ptr<Obj> aObj);

template <class T> std::shared_ptr<T> hole(JNIEnv* e, jobject aObjekt) {
	if (aObjekt == nullptr)
		throw Fehler("Es wurde kein Objekt übergeben.");
	auto lObj = std::dynamic_pointer_cast<T>(finde(identifizierer(e, aObjekt)));
	if (!lObj)
		throw Fehler("Das übergebene Objekt hat nicht die erwartete Art.");
	return lObj;
}

std::string text(JNIEnv* e, jstring aText);
jstring jtext(JNIEnv* e, const std::string& aText);
int code(JNIEnv* e, jobject aAufzaehlung);
jobject aufzaehlung(JNIEnv* e, const char* aKlasse, int aCode);
jobjectArray textFeld(JNIEnv* e, const std::vector<std::string>& aTexte);
bool istInstanz(JNIEnv* e, jobject aObjekt, const char* aKlasse);
void wirf(JNIEnv* e, const std::string& aText);
void registriereMethoden(JNIEnv* e, const char* aKlasse, std::vector<JNINativeMethod> aMethoden);

// Fuehrt eine native Methode aus und wandelt einen Fehler in eine Ausnahme.
template <class F> auto lauf(JNIEnv* e, F aRumpf) -> decltype(aRumpf()) {
	using R = decltype(aRumpf());
	try {
		return aRumpf();
	}
	catch (const std::exception& ex) {
		if (!e->ExceptionCheck())
			wirf(e, ex.what());
	}
	if constexpr (!std::is_void_v<R>)
		return R{};
}

// ---- Umgebung ----
enum { MELD_FEHLER = 0, MELD_WARNUNG = 2, MELD_INFO = 4 };
void melde(JNIEnv* e, const std::string& aText, int aMeldTyp, int aProtokollTyp = 0);
std::string ressourcen();
bool schluesseltabelleneinbettung();

// ---- Katalog ----
struct Eig {
	std::string name;
	char typ = 't';          // t Text, g ganze Zahl, r reelle Zahl, b Wahrheitswert, d Datum, f Flaeche, o Verweis
	std::string ziel;        // Objektart des Verweises
	bool mehrfach = false;
	bool pflicht = false;
};
struct Art {
	std::string name;
	bool schluessel = false;
	std::vector<Eig> eigs;
	const Eig* eig(const std::string& aName) const;
};
struct Prof {
	std::string name;
	std::vector<std::pair<std::string, std::string>> pflicht;   // Objektart, Eigenschaft
};
struct Kat {
	std::string modell, text, namensraum, schema;
	std::map<std::string, Art> arten;
	std::map<std::string, Prof> profile;
};

// ---- Geometrie (geometrie.cpp) ----
struct Pt {
	double x = 0, y = 0;
};
struct Seg {
	bool bogen = false;      // Kreisbogen: p = {Anfang, Ende, Punkt auf dem Bogen}
	std::vector<Pt> p;
};
struct Geo : Obj {
	char art = 'p';          // p Punkt, l Linie, k Kreisbogen, f Flaeche
	Pt punkt;
	std::vector<Seg> segs;                  // Linie, Kreisbogen
	std::vector<std::vector<Seg>> ringe;    // Flaeche
};
std::string zahl(double aWert);
std::string wkt(const Geo& aGeo);
std::shared_ptr<Geo> leseWkt(const std::string& aText);
std::vector<std::string> pruefeGeometrie(const Geo& aGeo);
const char* geoKlasse(const Geo& aGeo);

// ---- Daten ----
struct FObj;
struct Bestand;
struct Wert {
	char typ = 0;            // 0 unbelegt, t g r b d wie Eig, o Verweis, G Geometrie, L Liste
	std::string s;
	long long g = 0;
	double r = 0;
	bool b = false;
	int j = 0, m = 0, t = 0;
	std::shared_ptr<FObj> obj;
	std::shared_ptr<Geo> geo;
	std::vector<Wert> liste;
};
struct AnyO : Obj {
	Wert wert;
};
struct Versn : Obj {
	std::string modell;
	int hv = 0, uv = 0, r = 0;
	const Kat* kat = nullptr;
	std::string gibText() const;
};
struct ProfilO : Obj {
	const Prof* prof = nullptr;
	const Kat* kat = nullptr;
};
struct FObj : Obj {
	const Art* art = nullptr;
	Bestand* bestand = nullptr;
	std::map<std::string, std::vector<Wert>> werte;
};
struct Bestand : Obj {
	std::shared_ptr<Versn> vers;
	std::vector<std::shared_ptr<FObj>> objekte;
	const Prof* profil = nullptr;
	~Bestand();
	void vernichte(JNIEnv*) override;
};
struct AusgabeO : Obj {
	std::string pfad;
	FILE* datei = nullptr;
	void oeffne();
	void schreibe(const std::string& aText);
	void schliesse();
	void vernichte(JNIEnv*) override { schliesse(); }
};
struct EingabeO : Obj {
	std::string pfad;
};

std::shared_ptr<Versn> erzeugeVersion(const std::string& aModell, int aHv, int aUv, int aR);
std::shared_ptr<Versn> erzeugeVersion(const std::string& aModell, const std::string& aText);
std::shared_ptr<Bestand> erzeugeBestand(std::shared_ptr<Versn> aVersion);
std::shared_ptr<FObj> fuegeHinzu(Bestand& aBestand, const std::string& aArt);
void setze(FObj& aObjekt, const std::string& aName, const Wert& aWert, bool aHinzu);
const Prof* findeProfil(const Kat* aKat, const std::string& aName);
// Text eines einfachen Wertes und seine Art (text, ganz, reell, bool, datum, objekt, geometrie)
std::string wertText(const Wert& aWert, std::string& aTyp);
Wert wertAusText(const std::string& aTyp, const std::string& aText, std::map<std::string, std::shared_ptr<FObj>>& aIds);
std::string typName(char aEigTyp);

// Registrierung der nativen Methoden der einzelnen Teile
void registriereKern(JNIEnv* e);
void registriereGeometrie(JNIEnv* e);
void registriereDateien(JNIEnv* e);
void registriereSqlite(JNIEnv* e);
