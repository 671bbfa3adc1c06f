/*
 * Stand-in of the PrileVex C library (not the original library): registry, errors, environment,
 * Protokollant, model catalogue, versions, object types, profiles, data sets, objects, values
 * and the check of a data set. See prilevex.h and README.md.
 */
#include "prilevex.h"

#include <dlfcn.h>

#include <algorithm>
#include <cstdarg>
#include <cmath>
#include <fstream>
#include <mutex>
#include <set>
#include <sstream>

namespace {

JavaVM* gVm = nullptr;

// ---- Registratur ----
std::map<jlong, std::shared_ptr<Obj>> gRegistratur;
jlong gNaechsteId = 1;
std::recursive_mutex gSperre;
bool gNebenlaeufig = false;

// Sperrt die Registratur, solange die Nebenlaeufigkeit eingeschaltet ist
struct Sperre {
	bool aktiv;
	Sperre() : aktiv(gNebenlaeufig) { if (aktiv) gSperre.lock(); }
	~Sperre() { if (aktiv) gSperre.unlock(); }
};

struct FehlerO : Obj {
	std::string text;
};

// ---- Einstellungen ----
std::string gRessourcen;
bool gEinbettung = true;

struct ProtO : Obj {
	jobject java = nullptr;
	void vernichte(JNIEnv* e) override {
		if (java != nullptr)
			e->DeleteGlobalRef(java);
		java = nullptr;
	}
};
std::map<int, std::shared_ptr<ProtO>> gProtokollanten;

jfieldID gIdentFeld, gAusnahmeIdentFeld, gCodeFeld;

}  // namespace

// ================= Registratur und JNI-Hilfen =================

// Vergibt den Identifizierer; in die Registratur kommt das Objekt erst, wenn Java es erhaelt
static jlong vergibId(Obj& aObj) {
	Sperre lSperre;
	if (aObj.id == 0)
		aObj.id = gNaechsteId++;
	return aObj.id;
}

jlong registriere(std::shared_ptr<Obj> aObj) {
	Sperre lSperre;
	gRegistratur[vergibId(*aObj)] = aObj;
	return aObj->id;
}

std::shared_ptr<Obj> finde(jlong aId) {
	Sperre lSperre;
	auto lIt = gRegistratur.find(aId);
	if (lIt == gRegistratur.end())
		throw Fehler("Das Objekt " + std::to_string(aId) + " ist nicht (mehr) vorhanden.");
	return lIt->second;
}

jlong identifizierer(JNIEnv* e, jobject aObjekt) {
	return e->GetLongField(aObjekt, gIdentFeld);
}

static jclass klasse(JNIEnv* e, const char* aName) {
	static std::map<std::string, jclass> sKlassen;
	Sperre lSperre;
	auto lIt = sKlassen.find(aName);
	if (lIt != sKlassen.end())
		return lIt->second;
	jclass lLokal = e->FindClass(aName);
	if (lLokal == nullptr)
		throw Fehler(std::string("Klasse nicht gefunden: ") + aName);
	jclass lGlobal = (jclass)e->NewGlobalRef(lLokal);
	e->DeleteLocalRef(lLokal);
	sKlassen[aName] = lGlobal;
	return lGlobal;
}

jobject verpacke(JNIEnv* e, const char* aKlasse, std::shared_ptr<Obj> aObj) {
	if (!aObj)
		return nullptr;
	registriere(aObj);
	aObj->links++;
	jclass lKlasse = klasse(e, aKlasse);
	return e->NewObject(lKlasse, e->GetMethodID(lKlasse, "<init>", "(J)V"), aObj->id);
}

std::string text(JNIEnv* e, jstring aText) {
	if (aText == nullptr)
		throw Fehler("Es wurde kein Text übergeben.");
	const char* lZeichen = e->GetStringUTFChars(aText, nullptr);
	std::string lErgebnis(lZeichen);
	e->ReleaseStringUTFChars(aText, lZeichen);
	return lErgebnis;
}

jstring jtext(JNIEnv* e, const std::string& aText) {
	return e->NewStringUTF(aText.c_str());
}

int code(JNIEnv* e, jobject aAufzaehlung) {
	if (aAufzaehlung == nullptr)
		throw Fehler("Es wurde kein Aufzählungswert übergeben.");
	return e->GetIntField(aAufzaehlung, gCodeFeld);
}

jobject aufzaehlung(JNIEnv* e, const char* aKlasse, int aCode) {
	std::string lName = std::string("de/belritor/prilevex/") + aKlasse;
	jclass lKlasse = klasse(e, lName.c_str());
	std::string lSignatur = "(Ljava/lang/Integer;)L" + lName + ";";
	jclass lInteger = klasse(e, "java/lang/Integer");
	jobject lWert = e->CallStaticObjectMethod(lInteger, e->GetStaticMethodID(lInteger, "valueOf", "(I)Ljava/lang/Integer;"), aCode);
	jobject lErgebnis = e->CallStaticObjectMethod(lKlasse, e->GetStaticMethodID(lKlasse, "getEnum", lSignatur.c_str()), lWert);
	if (e->ExceptionCheck())
		throw Fehler("Unbekannter Code " + std::to_string(aCode) + " in " + aKlasse);
	return lErgebnis;
}

jobjectArray textFeld(JNIEnv* e, const std::vector<std::string>& aTexte) {
	jobjectArray lFeld = e->NewObjectArray((jsize)aTexte.size(), klasse(e, "java/lang/String"), nullptr);
	for (size_t i = 0; i < aTexte.size(); i++)
		e->SetObjectArrayElement(lFeld, (jsize)i, jtext(e, aTexte[i]));
	return lFeld;
}

bool istInstanz(JNIEnv* e, jobject aObjekt, const char* aKlasse) {
	return aObjekt != nullptr && e->IsInstanceOf(aObjekt, klasse(e, aKlasse));
}

void wirf(JNIEnv* e, const std::string& aText) {
	auto lFehler = std::make_shared<FehlerO>();
	lFehler->text = aText;
	registriere(lFehler);
	lFehler->links++;
	char lKennung[32];
	std::snprintf(lKennung, sizeof lKennung, "%020lld", (long long)lFehler->id);
	jclass lKlasse = klasse(e, "de/belritor/prilevex/Ausnahme");
	jobject lAusnahme = e->NewObject(lKlasse, e->GetMethodID(lKlasse, "<init>", "(Ljava/lang/String;)V"),
									 jtext(e, lKennung + aText));
	if (lAusnahme != nullptr)
		e->Throw((jthrowable)lAusnahme);
}

void registriereMethoden(JNIEnv* e, const char* aKlasse, std::vector<JNINativeMethod> aMethoden) {
	jclass lKlasse = klasse(e, (std::string("de/belritor/prilevex/") + aKlasse).c_str());
	if (e->RegisterNatives(lKlasse, aMethoden.data(), (jint)aMethoden.size()) != 0) {
		e->ExceptionDescribe();
		e->ExceptionClear();
		std::fprintf(stderr, "PrileVex-Stand-in: Methoden von %s nicht registriert\n", aKlasse);
	}
}

// ================= Umgebung =================

std::string ressourcen() {
	if (gRessourcen.empty()) {
		// Standard: das Verzeichnis "ressourcen" neben dieser Bibliothek
		Dl_info lInfo;
		if (dladdr((void*)&ressourcen, &lInfo) && lInfo.dli_fname != nullptr) {
			std::string lPfad = lInfo.dli_fname;
			auto lTrenner = lPfad.rfind('/');
			gRessourcen = (lTrenner == std::string::npos ? std::string(".") : lPfad.substr(0, lTrenner)) + "/ressourcen";
		}
	}
	return gRessourcen;
}

bool schluesseltabelleneinbettung() {
	return gEinbettung;
}

void melde(JNIEnv* e, const std::string& aText, int aMeldTyp, int aProtokollTyp) {
	std::shared_ptr<ProtO> lProt;
	{
		Sperre lSperre;
		auto lIt = gProtokollanten.find(aProtokollTyp);
		if (lIt != gProtokollanten.end())
			lProt = lIt->second;
	}
	if (lProt && lProt->java != nullptr) {
		jclass lKlasse = klasse(e, "de/belritor/prilevex/Protokollant");
		jmethodID lMethode = e->GetMethodID(lKlasse, "Protokolliere", "(Ljava/lang/String;" PV "eMeldTyp;)V");
		e->CallVoidMethod(lProt->java, lMethode, jtext(e, aText), aufzaehlung(e, "eMeldTyp", aMeldTyp));
		if (e->ExceptionCheck()) {
			e->ExceptionDescribe();
			e->ExceptionClear();
		}
	}
	else
		std::fprintf(stderr, "%s\n", aText.c_str());
}

// ================= Katalog =================

const Eig* Art::eig(const std::string& aName) const {
	for (auto& lEig : eigs)
		if (lEig.name == aName)
			return &lEig;
	return nullptr;
}

// Liest den Katalog des Ressourcenverzeichnisses; je Verzeichnis einmal
static const std::map<std::string, Kat>& kataloge() {
	static std::map<std::string, std::map<std::string, Kat>> sKataloge;
	Sperre lSperre;
	std::string lVerzeichnis = ressourcen();
	auto lIt = sKataloge.find(lVerzeichnis);
	if (lIt != sKataloge.end())
		return lIt->second;
	auto& lKataloge = sKataloge[lVerzeichnis];
	std::ifstream lDatei(lVerzeichnis + "/katalog.txt");
	std::string lZeile, lModell;
	Kat* lKat = nullptr;
	Art* lArt = nullptr;
	Prof* lProf = nullptr;
	while (std::getline(lDatei, lZeile)) {
		std::istringstream lTeile(lZeile);
		std::string lWort, lName;
		lTeile >> lWort;
		if (lWort.empty() || lWort[0] == '#')
			continue;
		if (lWort == "modell")
			lTeile >> lModell;
		else if (lWort == "version") {
			lTeile >> lName;
			lKat = &lKataloge[lName];
			lKat->modell = lModell;
			lKat->text = lName;
		}
		else if (lKat == nullptr)
			continue;
		else if (lWort == "namensraum")
			lTeile >> lKat->namensraum;
		else if (lWort == "schema")
			lTeile >> lKat->schema;
		else if (lWort == "objektart" || lWort == "schluesseltabelle") {
			lTeile >> lName;
			lArt = &lKat->arten[lName];
			lArt->name = lName;
			lArt->schluessel = lWort == "schluesseltabelle";
		}
		else if (lWort == "eigenschaft" && lArt != nullptr) {
			Eig lEig;
			std::string lTyp, lAnzahl, lPflicht;
			lTeile >> lEig.name >> lTyp >> lAnzahl >> lPflicht;
			static const std::map<std::string, char> sTypen = {{"text", 't'}, {"ganz", 'g'}, {"reell", 'r'},
				{"bool", 'b'}, {"datum", 'd'}, {"flaeche", 'f'}};
			if (lTyp.rfind("->", 0) == 0) {
				lEig.typ = 'o';
				lEig.ziel = lTyp.substr(2);
			}
			else
				lEig.typ = sTypen.count(lTyp) ? sTypen.at(lTyp) : 't';
			lEig.mehrfach = lAnzahl == "n";
			lEig.pflicht = lPflicht == "pflicht";
			lArt->eigs.push_back(lEig);
		}
		else if (lWort == "profil") {
			std::getline(lTeile >> std::ws, lName);
			lProf = &lKat->profile[lName];
			lProf->name = lName;
		}
		else if (lWort == "pflicht" && lProf != nullptr) {
			std::string lObjektart, lEigenschaft;
			lTeile >> lObjektart >> lEigenschaft;
			lProf->pflicht.push_back({lObjektart, lEigenschaft});
		}
	}
	return lKataloge;
}

const Prof* findeProfil(const Kat* aKat, const std::string& aName) {
	if (aKat == nullptr || !aKat->profile.count(aName))
		return nullptr;
	return &aKat->profile.at(aName);
}

// ================= Versionen =================

std::string Versn::gibText() const {
	std::string lText = std::to_string(hv) + "." + std::to_string(uv);
	if (r != 0)
		lText += "." + std::to_string(r);
	return kat != nullptr ? lText : lText + " (?)";
}

std::shared_ptr<Versn> erzeugeVersion(const std::string& aModell, int aHv, int aUv, int aR) {
	auto lVers = std::make_shared<Versn>();
	lVers->modell = aModell;
	lVers->hv = aHv;
	lVers->uv = aUv;
	lVers->r = aR;
	std::string lText = std::to_string(aHv) + "." + std::to_string(aUv) + (aR != 0 ? "." + std::to_string(aR) : "");
	auto& lKataloge = kataloge();
	auto lIt = lKataloge.find(lText);
	if (lIt != lKataloge.end() && lIt->second.modell == aModell)
		lVers->kat = &lIt->second;
	return lVers;
}

std::shared_ptr<Versn> erzeugeVersion(const std::string& aModell, const std::string& aText) {
	int lTeile[3] = {0, 0, 0};
	char lRest = 0;
	int lAnzahl = std::sscanf(aText.c_str(), "%d.%d.%d%c", &lTeile[0], &lTeile[1], &lTeile[2], &lRest);
	if (lAnzahl < 2 || lAnzahl > 3)
		return nullptr;
	return erzeugeVersion(aModell, lTeile[0], lTeile[1], lTeile[2]);
}

struct ModellO : Obj {
	std::string name;
};

struct ArtO : Obj {
	std::shared_ptr<Versn> vers;
	std::string name;
	const Art* art = nullptr;
};

struct FilterO : Obj {
	std::set<std::string> arten;
};

struct DatumO : Obj {
	int j = 0, m = 0, t = 0;
};

struct EnumO : Obj {
	std::vector<std::shared_ptr<FObj>> liste;
	size_t pos = 0;
};

// ================= Datenbestand und Fachobjekt =================

Bestand::~Bestand() {
	for (auto& lObjekt : objekte)
		lObjekt->bestand = nullptr;
}

void Bestand::vernichte(JNIEnv*) {
	for (auto& lObjekt : objekte)
		lObjekt->bestand = nullptr;
	objekte.clear();
}

std::shared_ptr<Bestand> erzeugeBestand(std::shared_ptr<Versn> aVersion) {
	if (aVersion->kat == nullptr)
		throw Fehler("Für die Version " + aVersion->gibText() + " gibt es keinen Katalog.");
	auto lBestand = std::make_shared<Bestand>();
	lBestand->vers = aVersion;
	return lBestand;
}

std::shared_ptr<FObj> fuegeHinzu(Bestand& aBestand, const std::string& aArt) {
	const Kat* lKat = aBestand.vers->kat;
	auto lIt = lKat->arten.find(aArt);
	if (lIt == lKat->arten.end())
		throw Fehler("Die Objektart " + aArt + " ist in der Version " + aBestand.vers->gibText() + " nicht konfiguriert.");
	auto lObjekt = std::make_shared<FObj>();
	lObjekt->art = &lIt->second;
	lObjekt->bestand = &aBestand;
	vergibId(*lObjekt);
	aBestand.objekte.push_back(lObjekt);
	return lObjekt;
}

static bool passt(const Eig& aEig, const Wert& aWert) {
	switch (aEig.typ) {
		case 'f':
			return aWert.typ == 'G' && aWert.geo->art == 'f';
		case 'o':
			return aWert.typ == 'o' && aWert.obj->art != nullptr && aWert.obj->art->name == aEig.ziel;
		default:
			return aWert.typ == aEig.typ;
	}
}

void setze(FObj& aObjekt, const std::string& aName, const Wert& aWert, bool aHinzu) {
	const std::string& lArt = aObjekt.art->name;
	const Eig* lEig = aObjekt.art->eig(aName);
	if (lEig == nullptr)
		throw Fehler("Die Objektart " + lArt + " hat keine Eigenschaft " + aName + ".");
	if (aWert.typ == 0)
		throw Fehler("Der Wert für die Eigenschaft " + aName + " der Objektart " + lArt + " ist unbelegt.");
	std::vector<Wert> lNeu = aWert.typ == 'L' ? aWert.liste : std::vector<Wert>{aWert};
	for (auto& lWert : lNeu)
		if (!passt(*lEig, lWert))
			throw Fehler("Der Wert für die Eigenschaft " + aName + " der Objektart " + lArt + " hat nicht die Art "
						 + (lEig->typ == 'o' ? "Verweis auf " + lEig->ziel : typName(lEig->typ)) + ".");
	auto& lWerte = aObjekt.werte[aName];
	if (!lEig->mehrfach && (lNeu.size() > 1 || (aHinzu && !lWerte.empty())))
		throw Fehler("Die Eigenschaft " + aName + " der Objektart " + lArt + " nimmt nur einen Wert auf.");
	if (!aHinzu)
		lWerte.clear();
	lWerte.insert(lWerte.end(), lNeu.begin(), lNeu.end());
}

std::string typName(char aEigTyp) {
	switch (aEigTyp) {
		case 'g': return "ganz";
		case 'r': return "reell";
		case 'b': return "bool";
		case 'd': return "datum";
		case 'o': return "objekt";
		case 'f': case 'G': return "geometrie";
		default: return "text";
	}
}

std::string wertText(const Wert& aWert, std::string& aTyp) {
	aTyp = typName(aWert.typ);
	switch (aWert.typ) {
		case 'g': return std::to_string(aWert.g);
		case 'r': return zahl(aWert.r);
		case 'b': return aWert.b ? "true" : "false";
		case 'd': {
			char lText[16];
			std::snprintf(lText, sizeof lText, "%04d-%02d-%02d", aWert.j, aWert.m, aWert.t);
			return lText;
		}
		case 'o': return std::to_string(aWert.obj->id);
		case 'G': return wkt(*aWert.geo);
		default: return aWert.s;
	}
}

Wert wertAusText(const std::string& aTyp, const std::string& aText, std::map<std::string, std::shared_ptr<FObj>>& aIds) {
	Wert lWert;
	char* lEnde = nullptr;
	if (aTyp == "ganz") {
		lWert.typ = 'g';
		lWert.g = std::strtoll(aText.c_str(), &lEnde, 10);
	}
	else if (aTyp == "reell") {
		lWert.typ = 'r';
		lWert.r = std::strtod(aText.c_str(), &lEnde);
	}
	else if (aTyp == "bool") {
		lWert.typ = 'b';
		lWert.b = aText == "true";
		if (!lWert.b && aText != "false")
			throw Fehler("Ungültiger Wahrheitswert: " + aText);
	}
	else if (aTyp == "datum") {
		lWert.typ = 'd';
		if (std::sscanf(aText.c_str(), "%d-%d-%d", &lWert.j, &lWert.m, &lWert.t) != 3)
			throw Fehler("Ungültiges Datum: " + aText);
	}
	else if (aTyp == "objekt") {
		lWert.typ = 'o';
		auto lIt = aIds.find(aText);
		if (lIt == aIds.end())
			throw Fehler("Verweis auf ein unbekanntes Objekt: " + aText);
		lWert.obj = lIt->second;
	}
	else if (aTyp == "geometrie") {
		lWert.typ = 'G';
		lWert.geo = leseWkt(aText);
	}
	else {
		lWert.typ = 't';
		lWert.s = aText;
	}
	if (lEnde != nullptr && (lEnde == aText.c_str() || *lEnde != 0))
		throw Fehler("Ungültige Zahl: " + aText);
	return lWert;
}

// Prueft den Bestand und meldet jeden Befund
static bool pruefe(JNIEnv* e, Bestand& aBestand, bool aRelationen, bool aGeometrien) {
	bool lGueltig = true;
	for (auto& lObjekt : aBestand.objekte) {
		auto lBefund = [&](const std::string& aEig, const std::string& aText) {
			lGueltig = false;
			melde(e, "Objektart " + lObjekt->art->name + " (Objekt " + std::to_string(lObjekt->id) + "), Eigenschaft "
					 + aEig + ": " + aText, MELD_WARNUNG);
		};
		for (auto& lEig : lObjekt->art->eigs)
			if (lEig.pflicht && lObjekt->werte[lEig.name].empty())
				lBefund(lEig.name, "Pflichteigenschaft ist nicht belegt.");
		if (aBestand.profil != nullptr)
			for (auto& lPflicht : aBestand.profil->pflicht)
				if (lPflicht.first == lObjekt->art->name && lObjekt->werte[lPflicht.second].empty())
					lBefund(lPflicht.second, "Pflichteigenschaft des Profils \"" + aBestand.profil->name + "\" ist nicht belegt.");
		for (auto& lEintrag : lObjekt->werte)
			for (auto& lWert : lEintrag.second) {
				if (aRelationen && lWert.typ == 'o' && lWert.obj->bestand != &aBestand)
					lBefund(lEintrag.first, "Verweis auf das Objekt " + std::to_string(lWert.obj->id) + " außerhalb des Datenbestandes.");
				if (aGeometrien && lWert.typ == 'G')
					for (auto& lText : pruefeGeometrie(*lWert.geo))
						lBefund(lEintrag.first, lText);
			}
	}
	return lGueltig;
}

// ================= Wandlung von Werten =================

static jobject javaWert(JNIEnv* e, const Wert& aWert);

static jobject boxe(JNIEnv* e, const char* aKlasse, const char* aSignatur, ...) {
	jclass lKlasse = klasse(e, aKlasse);
	va_list lArgs;
	va_start(lArgs, aSignatur);
	jobject lErgebnis = e->CallStaticObjectMethodV(lKlasse, e->GetStaticMethodID(lKlasse, "valueOf", aSignatur), lArgs);
	va_end(lArgs);
	return lErgebnis;
}

static jobject javaWert(JNIEnv* e, const Wert& aWert) {
	switch (aWert.typ) {
		case 't': return jtext(e, aWert.s);
		case 'g': return boxe(e, "java/lang/Integer", "(I)Ljava/lang/Integer;", (jint)aWert.g);
		case 'r': return boxe(e, "java/lang/Double", "(D)Ljava/lang/Double;", (jdouble)aWert.r);
		case 'b': return boxe(e, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", (jboolean)aWert.b);
		case 'd': {
			auto lDatum = std::make_shared<DatumO>();
			lDatum->j = aWert.j;
			lDatum->m = aWert.m;
			lDatum->t = aWert.t;
			return verpacke(e, "de/belritor/prilevex/Datum", lDatum);
		}
		case 'o': return verpacke(e, "de/belritor/prilevex/Fachobjekt", aWert.obj);
		case 'G': return verpacke(e, geoKlasse(*aWert.geo), std::make_shared<Geo>(*aWert.geo));
		case 'L': {
			jobjectArray lFeld = e->NewObjectArray((jsize)aWert.liste.size(), klasse(e, "java/lang/Object"), nullptr);
			for (size_t i = 0; i < aWert.liste.size(); i++)
				e->SetObjectArrayElement(lFeld, (jsize)i, javaWert(e, aWert.liste[i]));
			return lFeld;
		}
		default: return nullptr;
	}
}

static Wert wertAusJava(JNIEnv* e, jobject aWert) {
	Wert lWert;
	if (aWert == nullptr)
		throw Fehler("Es wurde kein Wert übergeben.");
	if (istInstanz(e, aWert, "java/lang/String")) {
		lWert.typ = 't';
		lWert.s = text(e, (jstring)aWert);
	}
	else if (istInstanz(e, aWert, "java/lang/Integer")) {
		lWert.typ = 'g';
		lWert.g = e->CallIntMethod(aWert, e->GetMethodID(klasse(e, "java/lang/Integer"), "intValue", "()I"));
	}
	else if (istInstanz(e, aWert, "java/lang/Double")) {
		lWert.typ = 'r';
		lWert.r = e->CallDoubleMethod(aWert, e->GetMethodID(klasse(e, "java/lang/Double"), "doubleValue", "()D"));
	}
	else if (istInstanz(e, aWert, "java/lang/Boolean")) {
		lWert.typ = 'b';
		lWert.b = e->CallBooleanMethod(aWert, e->GetMethodID(klasse(e, "java/lang/Boolean"), "booleanValue", "()Z"));
	}
	else if (istInstanz(e, aWert, "de/belritor/prilevex/Datum")) {
		auto lDatum = hole<DatumO>(e, aWert);
		lWert.typ = 'd';
		lWert.j = lDatum->j;
		lWert.m = lDatum->m;
		lWert.t = lDatum->t;
	}
	else if (istInstanz(e, aWert, "de/belritor/prilevex/Fachobjekt")) {
		lWert.typ = 'o';
		lWert.obj = hole<FObj>(e, aWert);
	}
	else {
		lWert.typ = 'G';
		lWert.geo = std::make_shared<Geo>(*hole<Geo>(e, aWert));
		lWert.geo->id = 0;
		lWert.geo->links = 0;
	}
	return lWert;
}

static int eTypCode(const Wert& aWert) {
	switch (aWert.typ) {
		case 't': return 17;
		case 'g': return 11;
		case 'r': return 12;
		case 'b': return 14;
		case 'd': return 15;
		case 'o': return 18;
		case 'G': return aWert.geo->art == 'p' ? 22 : aWert.geo->art == 'l' ? 24 : aWert.geo->art == 'k' ? 26 : 27;
		case 'L': return aWert.liste.empty() ? 10 : eTypCode(aWert.liste[0]);
		default: return 10;
	}
}

static jobject neuerWert(JNIEnv* e, const Wert& aWert) {
	auto lAny = std::make_shared<AnyO>();
	lAny->wert = aWert;
	return verpacke(e, "de/belritor/prilevex/AnyType", lAny);
}

// ================= native Methoden =================

namespace {

#define SELBST(T) hole<T>(e, self)

// PrilevexObjekt
jint JNICALL gibKardMax(JNIEnv*, jclass) {
	return 999999;
}
void JNICALL befreie(JNIEnv* e, jobject self) {
	Sperre lSperre;
	auto lIt = gRegistratur.find(identifizierer(e, self));
	if (lIt != gRegistratur.end() && --lIt->second->links <= 0)
		gRegistratur.erase(lIt);
}
void JNICALL vernichte(JNIEnv* e, jobject self) {
	lauf(e, [&] {
		auto lObj = finde(identifizierer(e, self));
		lObj->vernichte(e);
		Sperre lSperre;
		gRegistratur.erase(lObj->id);
	});
}

// Ausnahme
jstring JNICALL ausnahmeText(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lFehler = std::dynamic_pointer_cast<FehlerO>(finde(e->GetLongField(self, gAusnahmeIdentFeld)));
		return jtext(e, lFehler ? lFehler->text : std::string());
	});
}
void JNICALL ausnahmeBefreie(JNIEnv* e, jobject self) {
	Sperre lSperre;
	gRegistratur.erase(e->GetLongField(self, gAusnahmeIdentFeld));
}

// Umgebung
jobject JNICALL gibEinstellung(JNIEnv* e, jclass, jobject aEinstellung) {
	return lauf(e, [&]() -> jobject {
		if (code(e, aEinstellung) == 0)
			return jtext(e, ressourcen());
		return boxe(e, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", (jboolean)gEinbettung);
	});
}
void JNICALL setzeEinstellung(JNIEnv* e, jclass, jobject aEinstellung, jobject aWert) {
	lauf(e, [&] {
		Wert lWert = wertAusJava(e, aWert);
		bool lRessourcen = code(e, aEinstellung) == 0;
		if (lWert.typ != (lRessourcen ? 't' : 'b'))
			throw Fehler(lRessourcen ? "Das Ressourcenverzeichnis ist ein Text." : "Die Schlüsseltabelleneinbettung ist ein Wahrheitswert.");
		Sperre lSperre;
		if (lRessourcen)
			gRessourcen = lWert.s;
		else
			gEinbettung = lWert.b;
	});
}
void JNICALL setzeNebenlaeufigkeit(JNIEnv*, jclass, jboolean aFlag) {
	std::lock_guard<std::recursive_mutex> lSperre(gSperre);
	gNebenlaeufig = aFlag;
}
jobject JNICALL registriereProtokollant(JNIEnv* e, jclass, jobject aProt, jobject aTyp) {
	return lauf(e, [&]() -> jobject {
		int lTyp = code(e, aTyp);
		std::shared_ptr<ProtO> lNeu = aProt != nullptr ? hole<ProtO>(e, aProt) : nullptr;
		Sperre lSperre;
		auto lAlt = gProtokollanten[lTyp];
		gProtokollanten[lTyp] = lNeu;
		return lAlt && lAlt->java != nullptr ? e->NewLocalRef(lAlt->java) : nullptr;
	});
}
void JNICALL umgebungMelde(JNIEnv* e, jclass, jlong, jstring aText, jobject aMeldTyp, jobject aTyp) {
	lauf(e, [&] { melde(e, text(e, aText), code(e, aMeldTyp), code(e, aTyp)); });
}

// Protokollant
jlong JNICALL protInit(JNIEnv* e, jclass) {
	auto lProt = std::make_shared<ProtO>();
	lProt->links = 1;
	return registriere(lProt);
}
void JNICALL protFinish(JNIEnv* e, jobject self) {
	lauf(e, [&] { SELBST(ProtO)->java = e->NewGlobalRef(self); });
}

// Version, Fachdatenmodell
jobject JNICALL versionErzeuge3(JNIEnv* e, jclass, jint aHv, jint aUv, jint aR) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Version", erzeugeVersion("BELRITOR", aHv, aUv, aR)); });
}
jobject JNICALL versionErzeuge2(JNIEnv* e, jclass k, jint aHv, jint aUv) {
	return versionErzeuge3(e, k, aHv, aUv, 0);
}
jstring JNICALL versionText(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return jtext(e, SELBST(Versn)->gibText()); });
}
jobject JNICALL versionModell(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lModell = std::make_shared<ModellO>();
		lModell->name = SELBST(Versn)->modell;
		return verpacke(e, "de/belritor/prilevex/Fachdatenmodell", lModell);
	});
}
jstring JNICALL modellName(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return jtext(e, SELBST(ModellO)->name); });
}
jstring JNICALL modellEigenschaft(JNIEnv* e, jobject self, jobject aEig, jobject aVers) {
	return lauf(e, [&] {
		auto lVers = hole<Versn>(e, aVers);
		if (lVers->kat == nullptr || lVers->modell != SELBST(ModellO)->name)
			throw Fehler("Die Version " + lVers->gibText() + " gehört zu keinem Katalog dieses Modells.");
		switch (code(e, aEig)) {
			case 0: return jtext(e, lVers->kat->namensraum);
			case 4: return jtext(e, ressourcen() + "/" + lVers->kat->schema);
			default: throw Fehler("Die Modelleigenschaft ist nicht belegt.");
		}
	});
}

// Objektart, Objektartfilter, Profil
jobject JNICALL objektartGib(JNIEnv* e, jclass, jstring aName, jobject aVers) {
	return lauf(e, [&] {
		auto lArt = std::make_shared<ArtO>();
		lArt->vers = hole<Versn>(e, aVers);
		lArt->name = text(e, aName);
		if (lArt->vers->kat != nullptr && lArt->vers->kat->arten.count(lArt->name))
			lArt->art = &lArt->vers->kat->arten.at(lArt->name);
		return verpacke(e, "de/belritor/prilevex/Objektart", lArt);
	});
}
jboolean JNICALL objektartKonfiguriert(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return (jboolean)(SELBST(ArtO)->art != nullptr); });
}
jboolean JNICALL objektartSchluessel(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lArt = SELBST(ArtO);
		return (jboolean)(lArt->art != nullptr && lArt->art->schluessel);
	});
}
jobject JNICALL filterErzeuge(JNIEnv* e, jclass, jobjectArray aArten) {
	return lauf(e, [&] {
		auto lFilter = std::make_shared<FilterO>();
		for (jsize i = 0; i < e->GetArrayLength(aArten); i++)
			lFilter->arten.insert(hole<ArtO>(e, e->GetObjectArrayElement(aArten, i))->name);
		return verpacke(e, "de/belritor/prilevex/Objektartfilter", lFilter);
	});
}
jobject JNICALL profilErzeuge(JNIEnv* e, jclass, jstring aName, jobject aVers) {
	return lauf(e, [&] {
		auto lProfil = std::make_shared<ProfilO>();
		lProfil->kat = hole<Versn>(e, aVers)->kat;
		lProfil->prof = findeProfil(lProfil->kat, text(e, aName));
		if (lProfil->prof == nullptr)
			throw Fehler("Das Profil \"" + text(e, aName) + "\" ist in dieser Version nicht bekannt.");
		return verpacke(e, "de/belritor/prilevex/Profil", lProfil);
	});
}

// Datenbestand
jobject JNICALL bestandErzeuge(JNIEnv* e, jclass, jobject aVers) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Datenbestand", erzeugeBestand(hole<Versn>(e, aVers))); });
}
jobject JNICALL bestandFuegeHinzu(JNIEnv* e, jobject self, jobject aArt) {
	return lauf(e, [&] {
		auto lBestand = SELBST(Bestand);
		auto lArt = hole<ArtO>(e, aArt);
		if (lArt->vers->kat != lBestand->vers->kat)
			throw Fehler("Die Objektart " + lArt->name + " gehört nicht zur Version des Datenbestandes.");
		return verpacke(e, "de/belritor/prilevex/Fachobjekt", fuegeHinzu(*lBestand, lArt->name));
	});
}
jint JNICALL bestandAnzahl(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return (jint)SELBST(Bestand)->objekte.size(); });
}
jobject JNICALL bestandVersion(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Version", SELBST(Bestand)->vers); });
}
jobjectArray JNICALL bestandObjektarten(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		std::vector<std::string> lNamen;
		for (auto& lObjekt : SELBST(Bestand)->objekte)
			if (std::find(lNamen.begin(), lNamen.end(), lObjekt->art->name) == lNamen.end())
				lNamen.push_back(lObjekt->art->name);
		return textFeld(e, lNamen);
	});
}
jobject JNICALL bestandEnumerator(JNIEnv* e, jobject self, jobject aFilter) {
	return lauf(e, [&] {
		auto lEnum = std::make_shared<EnumO>();
		auto lFilter = aFilter != nullptr ? hole<FilterO>(e, aFilter) : nullptr;
		for (auto& lObjekt : SELBST(Bestand)->objekte)
			if (!lFilter || lFilter->arten.count(lObjekt->art->name))
				lEnum->liste.push_back(lObjekt);
		return verpacke(e, "de/belritor/prilevex/DatenbestandEnumerator", lEnum);
	});
}
jobject JNICALL bestandEnumeratorAlle(JNIEnv* e, jobject self) {
	return bestandEnumerator(e, self, nullptr);
}
jboolean JNICALL bestandIstGueltig(JNIEnv* e, jobject self, jboolean aRelationen, jboolean aGeometrien) {
	return lauf(e, [&] { return (jboolean)pruefe(e, *SELBST(Bestand), aRelationen, aGeometrien); });
}
void JNICALL bestandSetzeProfil(JNIEnv* e, jobject self, jobject aProfil) {
	lauf(e, [&] {
		auto lBestand = SELBST(Bestand);
		if (aProfil == nullptr) {
			lBestand->profil = nullptr;
			return;
		}
		auto lProfil = hole<ProfilO>(e, aProfil);
		if (lProfil->kat != lBestand->vers->kat)
			throw Fehler("Das Profil gehört nicht zur Version des Datenbestandes.");
		lBestand->profil = lProfil->prof;
	});
}

// DatenbestandEnumerator
jobject JNICALL enumObjekt(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lEnum = SELBST(EnumO);
		if (lEnum->pos >= lEnum->liste.size())
			throw Fehler("Der Enumerator ist beendet.");
		return verpacke(e, "de/belritor/prilevex/Fachobjekt", lEnum->liste[lEnum->pos]);
	});
}
void JNICALL enumWeiter(JNIEnv* e, jobject self) {
	lauf(e, [&] {
		auto lEnum = SELBST(EnumO);
		if (lEnum->pos < lEnum->liste.size())
			lEnum->pos++;
	});
}
jboolean JNICALL enumBeendet(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lEnum = SELBST(EnumO);
		return (jboolean)(lEnum->pos >= lEnum->liste.size());
	});
}
void JNICALL enumAnfang(JNIEnv* e, jobject self) {
	lauf(e, [&] { SELBST(EnumO)->pos = 0; });
}

// Fachobjekt
jobject JNICALL objektGib(JNIEnv* e, jobject self, jstring aName) {
	return lauf(e, [&] {
		auto lObjekt = SELBST(FObj);
		std::string lName = text(e, aName);
		const Eig* lEig = lObjekt->art->eig(lName);
		if (lEig == nullptr)
			throw Fehler("Die Objektart " + lObjekt->art->name + " hat keine Eigenschaft " + lName + ".");
		Wert lWert;
		auto& lWerte = lObjekt->werte[lName];
		if (lEig->mehrfach && !lWerte.empty()) {
			lWert.typ = 'L';
			lWert.liste = lWerte;
		}
		else if (!lWerte.empty())
			lWert = lWerte[0];
		return neuerWert(e, lWert);
	});
}
void JNICALL objektSetze(JNIEnv* e, jobject self, jstring aName, jobject aWert) {
	lauf(e, [&] { setze(*SELBST(FObj), text(e, aName), hole<AnyO>(e, aWert)->wert, false); });
}
void JNICALL objektFuegeHinzu(JNIEnv* e, jobject self, jstring aName, jobject aWert) {
	lauf(e, [&] { setze(*SELBST(FObj), text(e, aName), hole<AnyO>(e, aWert)->wert, true); });
}
jobject JNICALL objektArt(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lObjekt = SELBST(FObj);
		auto lArt = std::make_shared<ArtO>();
		lArt->art = lObjekt->art;
		lArt->name = lObjekt->art->name;
		if (lObjekt->bestand == nullptr)
			throw Fehler("Das Objekt gehört zu keinem Datenbestand mehr.");
		lArt->vers = lObjekt->bestand->vers;
		return verpacke(e, "de/belritor/prilevex/Objektart", lArt);
	});
}
jstring JNICALL objektArtname(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return jtext(e, SELBST(FObj)->art->name); });
}
jobjectArray JNICALL objektEigenschaftsnamen(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		std::vector<std::string> lNamen;
		for (auto& lEintrag : SELBST(FObj)->werte)
			if (!lEintrag.second.empty())
				lNamen.push_back(lEintrag.first);
		return textFeld(e, lNamen);
	});
}

// AnyType
jobject JNICALL anyErzeuge(JNIEnv* e, jclass, jobject aWert) {
	return lauf(e, [&] { return neuerWert(e, wertAusJava(e, aWert)); });
}
jobject JNICALL anyErzeugeListe(JNIEnv* e, jclass, jobject aWert, jboolean aListe) {
	return lauf(e, [&] {
		Wert lWert = wertAusJava(e, aWert);
		if (!aListe)
			return neuerWert(e, lWert);
		Wert lListe;
		lListe.typ = 'L';
		lListe.liste.push_back(lWert);
		return neuerWert(e, lListe);
	});
}
void JNICALL anySetze(JNIEnv* e, jobject self, jobject aWert) {
	lauf(e, [&] { SELBST(AnyO)->wert = wertAusJava(e, aWert); });
}
void JNICALL anyFuegeHinzu(JNIEnv* e, jobject self, jobject aWert) {
	lauf(e, [&] {
		auto lAny = SELBST(AnyO);
		Wert lNeu = wertAusJava(e, aWert);
		if (lAny->wert.typ != 'L') {
			Wert lListe;
			lListe.typ = 'L';
			if (lAny->wert.typ != 0)
				lListe.liste.push_back(lAny->wert);
			lAny->wert = lListe;
		}
		lAny->wert.liste.push_back(lNeu);
	});
}
jobject JNICALL anyGib(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return javaWert(e, SELBST(AnyO)->wert); });
}
jobject JNICALL anyTyp(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return aufzaehlung(e, "eTyp", eTypCode(SELBST(AnyO)->wert)); });
}
jboolean JNICALL anyUnbelegt(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return (jboolean)(SELBST(AnyO)->wert.typ == 0); });
}

// Datum
jobject JNICALL datumErzeuge(JNIEnv* e, jclass, jint aJahr, jint aMonat, jint aTag) {
	return lauf(e, [&] {
		if (aMonat < 1 || aMonat > 12 || aTag < 1 || aTag > 31)
			throw Fehler("Ungültiges Datum.");
		auto lDatum = std::make_shared<DatumO>();
		lDatum->j = aJahr;
		lDatum->m = aMonat;
		lDatum->t = aTag;
		return verpacke(e, "de/belritor/prilevex/Datum", lDatum);
	});
}
jstring JNICALL datumText(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		auto lDatum = SELBST(DatumO);
		Wert lWert;
		lWert.typ = 'd';
		lWert.j = lDatum->j;
		lWert.m = lDatum->m;
		lWert.t = lDatum->t;
		std::string lTyp;
		return jtext(e, wertText(lWert, lTyp));
	});
}

#define M(name, sig, fn) JNINativeMethod{(char*)name, (char*)sig, (void*)fn}

}  // namespace

void registriereKern(JNIEnv* e) {
	jclass lObjekt = klasse(e, "de/belritor/prilevex/PrilevexObjekt");
	gIdentFeld = e->GetFieldID(lObjekt, "oIdent", "J");
	gAusnahmeIdentFeld = e->GetFieldID(klasse(e, "de/belritor/prilevex/Ausnahme"), "oIdent", "J");
	gCodeFeld = e->GetFieldID(klasse(e, "de/belritor/prilevex/Aufzaehlung"), "code", "I");
	registriereMethoden(e, "PrilevexObjekt", {M("gibKardMax", "()I", gibKardMax), M("Befreie", "()V", befreie),
		M("Vernichte", "()V", vernichte)});
	registriereMethoden(e, "Ausnahme", {M("GibMeldungstext", "()Ljava/lang/String;", ausnahmeText),
		M("Befreie", "()V", ausnahmeBefreie)});
	registriereMethoden(e, "Umgebung", {
		M("GibEinstellung", "(" PV "eEinstellung;)Ljava/lang/Object;", gibEinstellung),
		M("SetzeEinstellung", "(" PV "eEinstellung;Ljava/lang/Object;)V", setzeEinstellung),
		M("SetzeNebenlaeufigkeit", "(Z)V", setzeNebenlaeufigkeit),
		M("Registriere", "(" PV "Protokollant;" PV "eProtokollTyp;)" PV "Protokollant;", registriereProtokollant),
		M("Melde", "(JLjava/lang/String;" PV "eMeldTyp;" PV "eProtokollTyp;)V", umgebungMelde)});
	registriereMethoden(e, "Protokollant", {M("init", "()J", protInit), M("finish", "()V", protFinish)});
	registriereMethoden(e, "Version", {M("Erzeuge", "(II)" PV "Version;", versionErzeuge2),
		M("Erzeuge", "(III)" PV "Version;", versionErzeuge3), M("GibText", "()Ljava/lang/String;", versionText),
		M("GibFachdatenmodell", "()" PV "Fachdatenmodell;", versionModell)});
	registriereMethoden(e, "Fachdatenmodell", {M("GibName", "()Ljava/lang/String;", modellName),
		M("GibEigenschaft", "(" PV "eModelleigenschaft;" PV "Version;)Ljava/lang/String;", modellEigenschaft)});
	registriereMethoden(e, "Objektart", {M("Gib", "(Ljava/lang/String;" PV "Version;)" PV "Objektart;", objektartGib),
		M("IstKonfiguriert", "()Z", objektartKonfiguriert), M("IstSchluesseltabelle", "()Z", objektartSchluessel)});
	registriereMethoden(e, "Objektartfilter", {M("Erzeuge_", "([" PV "Objektart;)" PV "Objektartfilter;", filterErzeuge)});
	registriereMethoden(e, "Profil", {M("Erzeuge", "(Ljava/lang/String;" PV "Version;)" PV "Profil;", profilErzeuge)});
	registriereMethoden(e, "Datenbestand", {M("Erzeuge", "(" PV "Version;)" PV "Datenbestand;", bestandErzeuge),
		M("FuegeHinzu", "(" PV "Objektart;)" PV "Fachobjekt;", bestandFuegeHinzu), M("GibAnzahl", "()I", bestandAnzahl),
		M("GibVersion", "()" PV "Version;", bestandVersion), M("GibObjektarten_", "()[Ljava/lang/String;", bestandObjektarten),
		M("GibEnumerator", "()" PV "Enumerator;", bestandEnumeratorAlle),
		M("GibEnumerator", "(" PV "Objektartfilter;)" PV "Enumerator;", bestandEnumerator),
		M("IstGueltig", "(ZZ)Z", bestandIstGueltig), M("SetzeProfil", "(" PV "Profil;)V", bestandSetzeProfil)});
	registriereMethoden(e, "DatenbestandEnumerator", {M("GibObjekt", "()" PV "Fachobjekt;", enumObjekt),
		M("Weiter", "()V", enumWeiter), M("IstBeendet", "()Z", enumBeendet), M("ZumAnfang", "()V", enumAnfang)});
	registriereMethoden(e, "Fachobjekt", {M("Gib", "(Ljava/lang/String;)" PV "AnyType;", objektGib),
		M("Setze", "(Ljava/lang/String;" PV "AnyType;)V", objektSetze),
		M("FuegeHinzu", "(Ljava/lang/String;" PV "AnyType;)V", objektFuegeHinzu),
		M("GibObjektart", "()" PV "Objektart;", objektArt), M("GibObjektartname", "()Ljava/lang/String;", objektArtname),
		M("GibEigenschaftsnamen_", "()[Ljava/lang/String;", objektEigenschaftsnamen)});
	std::vector<JNINativeMethod> lAny;
	for (const char* lTyp : {"Ljava/lang/String;", "Ljava/lang/Integer;", "Ljava/lang/Double;", "Ljava/lang/Boolean;",
							 PV "Datum;", PV "Fachobjekt;", PV "Geometrie;"}) {
		static std::vector<std::string> sSignaturen;
		sSignaturen.push_back(std::string("(") + lTyp + ")" PV "AnyType;");
		lAny.push_back(M("Erzeuge", sSignaturen.back().c_str(), anyErzeuge));
	}
	registriereMethoden(e, "AnyType", lAny);
	registriereMethoden(e, "AnyType", {M("Erzeuge", "(" PV "Geometrie;Z)" PV "AnyType;", anyErzeugeListe),
		M("Setze", "(Ljava/lang/Boolean;)V", anySetze), M("Setze", "(Ljava/lang/Double;)V", anySetze),
		M("Setze", "(" PV "Fachobjekt;)V", anySetze), M("Setze", "(" PV "Geometrie;)V", anySetze),
		M("FuegeHinzu", "(" PV "Geometrie;)V", anyFuegeHinzu), M("Gib", "()Ljava/lang/Object;", anyGib),
		M("GibTyp", "()" PV "eTyp;", anyTyp), M("IstUnbelegt", "()Z", anyUnbelegt)});
	registriereMethoden(e, "Datum", {M("Erzeuge", "(III)" PV "Datum;", datumErzeuge), M("GibText", "()Ljava/lang/String;", datumText)});
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* aVm, void*) {
	gVm = aVm;
	JNIEnv* e = nullptr;
	if (aVm->GetEnv((void**)&e, JNI_VERSION_1_8) != JNI_OK)
		return JNI_ERR;
	try {
		registriereKern(e);
		registriereGeometrie(e);
		registriereDateien(e);
		registriereSqlite(e);
	}
	catch (const std::exception& ex) {
		std::fprintf(stderr, "PrileVex-Stand-in: %s\n", ex.what());
		return JNI_ERR;
	}
	return JNI_VERSION_1_8;
}
