/*
 * Stand-in of the PrileVex C library (not the original library): file input and output, the XML
 * writer, the XML reader (libxerces-c, checked against the local schema) and the CTE reader. See
 * prilevex.h and README.md.
 *
 * XML as written and read here (schema: ressourcen/belritor.xsd):
 *   <belritor xmlns="namespace" version="2.18" profil="name, only with the profile marker">
 *     <metadatum art="eMetadaten code">text</metadatum>            (optional, read only)
 *     <objekt art="Objektart" id="identifier">
 *       <wert name="Eigenschaft">text, number, true/false, yyyy-mm-dd or WKT</wert>
 *       <wert name="Eigenschaft" ref="identifier"/>               reference
 *       <wert name="Eigenschaft"><objekt ...>...</objekt></wert>   embedded key-table object
 *     </objekt>
 *   </belritor>
 *
 * CTE, the plain text encoding of the same content, one line each:
 *   # comment
 *   BELRITOR 2.18                  model and version, the first line that is not a comment
 *   PROFIL name                    optional
 *   METADATUM code text            optional
 *   OBJEKT identifier Objektart    starts an object
 *   Eigenschaft=value              one value of the last object; a reference gives the identifier;
 *                                  in texts \n stands for a line break and \\ for a backslash
 */
#include "prilevex.h"

#include <xercesc/dom/DOM.hpp>
#include <xercesc/parsers/XercesDOMParser.hpp>
#include <xercesc/sax/HandlerBase.hpp>
#include <xercesc/util/PlatformUtils.hpp>
#include <xercesc/util/TransService.hpp>

#include <fstream>
#include <set>
#include <sstream>

using namespace xercesc;

void AusgabeO::oeffne() {
	if (datei != nullptr)
		return;
	datei = std::fopen(pfad.c_str(), "wb");
	if (datei == nullptr)
		throw Fehler("Die Datei " + pfad + " kann nicht geöffnet werden.");
}

void AusgabeO::schreibe(const std::string& aText) {
	oeffne();
	if (std::fwrite(aText.data(), 1, aText.size(), datei) != aText.size())
		throw Fehler("In die Datei " + pfad + " kann nicht geschrieben werden.");
}

void AusgabeO::schliesse() {
	if (datei != nullptr)
		std::fclose(datei);
	datei = nullptr;
}

namespace {

#define SELBST(T) hole<T>(e, self)
#define M(name, sig, fn) JNINativeMethod{(char*)name, (char*)sig, (void*)fn}

struct XmlAusO : Obj {
	std::shared_ptr<AusgabeO> ausgabe;
	bool profilerkennung = false;
};

// Eingabekonverter fuer XML und CTE
struct LeserO : Obj {
	std::shared_ptr<EingabeO> eingabe;
	std::string schemaLocation;
};

std::string xmlText(const std::string& aText) {
	std::string lText;
	for (char c : aText)
		switch (c) {
			case '&': lText += "&amp;"; break;
			case '<': lText += "&lt;"; break;
			case '>': lText += "&gt;"; break;
			case '"': lText += "&quot;"; break;
			default: lText += c;
		}
	return lText;
}

// ---- XML schreiben ----
void schreibeObjekt(AusgabeO& aAus, const FObj& aObjekt, const std::string& aEinzug, bool aEinbetten, std::set<const FObj*>& aPfad) {
	aPfad.insert(&aObjekt);
	aAus.schreibe(aEinzug + "<objekt art=\"" + aObjekt.art->name + "\" id=\"" + std::to_string(aObjekt.id) + "\">\n");
	for (auto& lEintrag : aObjekt.werte)
		for (auto& lWert : lEintrag.second) {
			std::string lTyp, lAnfang = aEinzug + "\t<wert name=\"" + lEintrag.first + "\"";
			if (lWert.typ == 'o' && aEinbetten && lWert.obj->art->schluessel && !aPfad.count(lWert.obj.get())) {
				aAus.schreibe(lAnfang + ">\n");
				schreibeObjekt(aAus, *lWert.obj, aEinzug + "\t\t", aEinbetten, aPfad);
				aAus.schreibe(aEinzug + "\t</wert>\n");
			}
			else if (lWert.typ == 'o')
				aAus.schreibe(lAnfang + " ref=\"" + std::to_string(lWert.obj->id) + "\"/>\n");
			else
				aAus.schreibe(lAnfang + ">" + xmlText(wertText(lWert, lTyp)) + "</wert>\n");
		}
	aAus.schreibe(aEinzug + "</objekt>\n");
	aPfad.erase(&aObjekt);
}

// ---- XML lesen ----
std::string utf8(const XMLCh* aText) {
	if (aText == nullptr)
		return "";
	TranscodeToStr lText(aText, "UTF-8");
	return (const char*)lText.str();
}

std::string attribut(DOMElement* aElement, const char* aName) {
	XMLCh* lName = XMLString::transcode(aName);
	std::string lWert = utf8(aElement->getAttribute(lName));
	XMLString::release(&lName);
	return lWert;
}

std::string name(DOMNode* aKnoten) {
	return utf8(aKnoten->getLocalName() != nullptr ? aKnoten->getLocalName() : aKnoten->getNodeName());
}

std::vector<DOMElement*> kinder(DOMElement* aElement, const char* aName) {
	std::vector<DOMElement*> lKinder;
	for (DOMNode* k = aElement->getFirstChild(); k != nullptr; k = k->getNextSibling())
		if (k->getNodeType() == DOMNode::ELEMENT_NODE && name(k) == aName)
			lKinder.push_back((DOMElement*)k);
	return lKinder;
}

struct Fehlersammler : HandlerBase {
	std::string meldung;
	void fehler(const SAXParseException& ex) {
		if (meldung.empty())
			meldung = "Zeile " + std::to_string(ex.getLineNumber()) + ", Spalte " + std::to_string(ex.getColumnNumber())
					+ ": " + utf8(ex.getMessage());
	}
	void error(const SAXParseException& ex) override { fehler(ex); }
	void fatalError(const SAXParseException& ex) override { fehler(ex); }
};

// Eine gelesene XML-Datei; mit Schema wird sie dagegen geprueft
struct XmlDokument {
	std::unique_ptr<XercesDOMParser> parser;
	Fehlersammler sammler;
	DOMElement* wurzel = nullptr;
	XmlDokument(const std::string& aPfad, const std::string& aSchemaLocation) {
		static bool sBereit = (XMLPlatformUtils::Initialize(), true);
		(void)sBereit;
		parser.reset(new XercesDOMParser());
		parser->setDoNamespaces(true);
		parser->setErrorHandler(&sammler);
		if (!aSchemaLocation.empty()) {
			parser->setDoSchema(true);
			parser->setValidationScheme(XercesDOMParser::Val_Always);
			XMLCh* lOrt = XMLString::transcode(aSchemaLocation.c_str());
			parser->setExternalSchemaLocation(lOrt);
			XMLString::release(&lOrt);
		}
		parser->parse(aPfad.c_str());
		if (!sammler.meldung.empty())
			throw Fehler("Die XML-Datei " + aPfad + " ist fehlerhaft: " + sammler.meldung);
		if (parser->getDocument() == nullptr || parser->getDocument()->getDocumentElement() == nullptr)
			throw Fehler("Die XML-Datei " + aPfad + " kann nicht gelesen werden.");
		wurzel = parser->getDocument()->getDocumentElement();
	}
};

std::shared_ptr<Versn> xmlVersion(XmlDokument& aDok) {
	std::string lModell = name(aDok.wurzel);
	for (auto& c : lModell)
		c = (char)std::toupper((unsigned char)c);
	return erzeugeVersion(lModell, attribut(aDok.wurzel, "version"));
}

// Legt die Objekte an (eingebettete je Identifizierer einmal) und merkt sie zum Fuellen vor
void sammleObjekte(Bestand& aBestand, DOMElement* aElement, std::map<std::string, std::shared_ptr<FObj>>& aIds,
				   std::vector<std::pair<DOMElement*, std::shared_ptr<FObj>>>& aObjekte) {
	for (DOMElement* lObjekt : kinder(aElement, "objekt")) {
		std::string lId = attribut(lObjekt, "id");
		if (!aIds.count(lId)) {
			aIds[lId] = fuegeHinzu(aBestand, attribut(lObjekt, "art"));
			aObjekte.push_back({lObjekt, aIds[lId]});
		}
		for (DOMElement* lWert : kinder(lObjekt, "wert"))
			sammleObjekte(aBestand, lWert, aIds, aObjekte);
	}
}

std::shared_ptr<Bestand> ladeXml(LeserO& aLeser) {
	XmlDokument lDok(aLeser.eingabe->pfad, aLeser.schemaLocation);
	auto lVersion = xmlVersion(lDok);
	if (!lVersion)
		throw Fehler("Die XML-Datei nennt keine gültige Version.");
	auto lBestand = erzeugeBestand(lVersion);
	std::map<std::string, std::shared_ptr<FObj>> lIds;
	std::vector<std::pair<DOMElement*, std::shared_ptr<FObj>>> lObjekte;
	sammleObjekte(*lBestand, lDok.wurzel, lIds, lObjekte);
	for (auto& lPaar : lObjekte)
		for (DOMElement* lElement : kinder(lPaar.first, "wert")) {
			std::string lName = attribut(lElement, "name"), lRef = attribut(lElement, "ref");
			auto lEingebettet = kinder(lElement, "objekt");
			const Eig* lEig = lPaar.second->art->eig(lName);
			if (!lEingebettet.empty())
				lRef = attribut(lEingebettet[0], "id");
			std::string lTyp = !lRef.empty() ? "objekt" : lEig != nullptr ? typName(lEig->typ) : "text";
			setze(*lPaar.second, lName, wertAusText(lTyp, !lRef.empty() ? lRef : utf8(lElement->getTextContent()), lIds), true);
		}
	std::string lProfil = attribut(lDok.wurzel, "profil");
	if (!lProfil.empty() && (lBestand->profil = findeProfil(lVersion->kat, lProfil)) == nullptr)
		throw Fehler("Das Profil \"" + lProfil + "\" ist in dieser Version nicht bekannt.");
	return lBestand;
}

// ---- CTE lesen ----
struct CteDatei {
	std::shared_ptr<Versn> vers;
	std::string profil;
	std::map<int, std::vector<std::string>> metadaten;
	std::vector<std::pair<std::string, std::string>> zeilen;   // Schluesselwort oder Eigenschaft, Rest
	explicit CteDatei(const std::string& aPfad) {
		std::ifstream lDatei(aPfad);
		if (!lDatei)
			throw Fehler("Die CTE-Datei " + aPfad + " kann nicht gelesen werden.");
		std::string lZeile;
		bool lKopf = true;
		while (std::getline(lDatei, lZeile)) {
			if (!lZeile.empty() && lZeile.back() == '\r')
				lZeile.pop_back();
			if (lZeile.empty() || lZeile[0] == '#')
				continue;
			size_t lGleich = lZeile.find('='), lLeer = lZeile.find(' ');
			if (lKopf) {
				lKopf = false;
				vers = lLeer != std::string::npos ? erzeugeVersion(lZeile.substr(0, lLeer), lZeile.substr(lLeer + 1)) : nullptr;
			}
			else if (lZeile.rfind("PROFIL ", 0) == 0)
				profil = lZeile.substr(7);
			else if (lZeile.rfind("METADATUM ", 0) == 0) {
				std::istringstream lTeile(lZeile.substr(10));
				int lCode = -1;
				std::string lText;
				lTeile >> lCode;
				std::getline(lTeile >> std::ws, lText);
				metadaten[lCode].push_back(lText);
			}
			else if (lZeile.rfind("OBJEKT ", 0) == 0)
				zeilen.push_back({"OBJEKT", lZeile.substr(7)});
			else if (lGleich != std::string::npos)
				zeilen.push_back({lZeile.substr(0, lGleich), lZeile.substr(lGleich + 1)});
			else
				throw Fehler("Ungültige Zeile in der CTE-Datei: " + lZeile);
		}
	}
};

std::string entschluessele(const std::string& aText) {
	std::string lText;
	for (size_t i = 0; i < aText.size(); i++)
		if (aText[i] == '\\' && i + 1 < aText.size())
			lText += aText[++i] == 'n' ? '\n' : aText[i];
		else
			lText += aText[i];
	return lText;
}

std::shared_ptr<Bestand> ladeCte(LeserO& aLeser) {
	CteDatei lDatei(aLeser.eingabe->pfad);
	if (!lDatei.vers)
		throw Fehler("Die CTE-Datei nennt keine gültige Version.");
	auto lBestand = erzeugeBestand(lDatei.vers);
	std::map<std::string, std::shared_ptr<FObj>> lIds;
	for (auto& lZeile : lDatei.zeilen)
		if (lZeile.first == "OBJEKT") {
			std::istringstream lTeile(lZeile.second);
			std::string lId, lArt;
			lTeile >> lId >> lArt;
			if (lIds.count(lId))
				throw Fehler("Das Objekt " + lId + " ist in der CTE-Datei doppelt.");
			lIds[lId] = fuegeHinzu(*lBestand, lArt);
		}
	std::shared_ptr<FObj> lObjekt;
	for (auto& lZeile : lDatei.zeilen) {
		if (lZeile.first == "OBJEKT") {
			lObjekt = lIds[lZeile.second.substr(0, lZeile.second.find(' '))];
			continue;
		}
		if (!lObjekt)
			throw Fehler("Wert vor dem ersten Objekt in der CTE-Datei: " + lZeile.first);
		const Eig* lEig = lObjekt->art->eig(lZeile.first);
		setze(*lObjekt, lZeile.first, wertAusText(lEig != nullptr ? typName(lEig->typ) : "text", entschluessele(lZeile.second), lIds), true);
	}
	if (!lDatei.profil.empty() && (lBestand->profil = findeProfil(lDatei.vers->kat, lDatei.profil)) == nullptr)
		throw Fehler("Das Profil \"" + lDatei.profil + "\" ist in dieser Version nicht bekannt.");
	return lBestand;
}

// ================= native Methoden =================

// DateiAusgabe, DateiEingabe
jobject JNICALL ausgabeErzeuge(JNIEnv* e, jclass, jstring aPfad) {
	return lauf(e, [&] {
		auto lAus = std::make_shared<AusgabeO>();
		lAus->pfad = text(e, aPfad);
		return verpacke(e, "de/belritor/prilevex/DateiAusgabe", lAus);
	});
}
void JNICALL ausgabeOeffne(JNIEnv* e, jobject self) {
	lauf(e, [&] { SELBST(AusgabeO)->oeffne(); });
}
void JNICALL ausgabeSchliesse(JNIEnv* e, jobject self) {
	lauf(e, [&] { SELBST(AusgabeO)->schliesse(); });
}
jobject JNICALL eingabeErzeuge(JNIEnv* e, jclass, jstring aPfad) {
	return lauf(e, [&] {
		auto lEin = std::make_shared<EingabeO>();
		lEin->pfad = text(e, aPfad);
		return verpacke(e, "de/belritor/prilevex/DateiEingabe", lEin);
	});
}

// XMLAusgabeKonverter
jobject JNICALL xmlAusErzeuge(JNIEnv* e, jclass, jobject aAusgabe) {
	return lauf(e, [&] {
		auto lKonv = std::make_shared<XmlAusO>();
		lKonv->ausgabe = hole<AusgabeO>(e, aAusgabe);
		return verpacke(e, "de/belritor/prilevex/XMLAusgabeKonverter", lKonv);
	});
}
void JNICALL xmlAusProfil(JNIEnv* e, jobject self, jboolean aFlag) {
	lauf(e, [&] { SELBST(XmlAusO)->profilerkennung = aFlag; });
}
void JNICALL xmlAusProfilEin(JNIEnv* e, jobject self) {
	xmlAusProfil(e, self, JNI_TRUE);
}
void JNICALL xmlAusEntlade(JNIEnv* e, jobject self, jobject aBestand) {
	lauf(e, [&] {
		auto lKonv = SELBST(XmlAusO);
		auto lBestand = hole<Bestand>(e, aBestand);
		AusgabeO& lAus = *lKonv->ausgabe;
		bool lEinbetten = schluesseltabelleneinbettung();
		// Eingebettete Schluesseltabellenobjekte stehen nicht noch einmal fuer sich
		std::set<const FObj*> lEingebettet, lPfad;
		if (lEinbetten)
			for (auto& lObjekt : lBestand->objekte)
				for (auto& lEintrag : lObjekt->werte)
					for (auto& lWert : lEintrag.second)
						if (lWert.typ == 'o' && lWert.obj->art->schluessel && lWert.obj.get() != lObjekt.get())
							lEingebettet.insert(lWert.obj.get());
		lAus.schreibe("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<belritor xmlns=\"" + xmlText(lBestand->vers->kat->namensraum)
					  + "\" version=\"" + lBestand->vers->gibText() + "\"");
		if (lKonv->profilerkennung && lBestand->profil != nullptr)
			lAus.schreibe(" profil=\"" + xmlText(lBestand->profil->name) + "\"");
		lAus.schreibe(">\n");
		for (auto& lObjekt : lBestand->objekte)
			if (!lEingebettet.count(lObjekt.get()))
				schreibeObjekt(lAus, *lObjekt, "\t", lEinbetten, lPfad);
		lAus.schreibe("</belritor>\n");
		std::fflush(lAus.datei);
	});
}

// XMLEingabeKonverter, CTEEingabeKonverter
jobject JNICALL leserErzeuge(JNIEnv* e, const char* aKlasse, jobject aEingabe) {
	return lauf(e, [&] {
		auto lLeser = std::make_shared<LeserO>();
		lLeser->eingabe = hole<EingabeO>(e, aEingabe);
		return verpacke(e, aKlasse, lLeser);
	});
}
jobject JNICALL xmlEinErzeuge(JNIEnv* e, jclass, jobject aEingabe) {
	return leserErzeuge(e, "de/belritor/prilevex/XMLEingabeKonverter", aEingabe);
}
jobject JNICALL cteEinErzeuge(JNIEnv* e, jclass, jobject aEingabe) {
	return leserErzeuge(e, "de/belritor/prilevex/CTEEingabeKonverter", aEingabe);
}
void JNICALL xmlEinSchema(JNIEnv* e, jobject self, jstring aOrt) {
	lauf(e, [&] { SELBST(LeserO)->schemaLocation = text(e, aOrt); });
}
jobject JNICALL xmlEinVersion(JNIEnv* e, jobject self) {
	return lauf(e, [&] {
		XmlDokument lDok(SELBST(LeserO)->eingabe->pfad, "");
		return verpacke(e, "de/belritor/prilevex/Version", xmlVersion(lDok));
	});
}
jobject JNICALL cteEinVersion(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Version", CteDatei(SELBST(LeserO)->eingabe->pfad).vers); });
}
jobject JNICALL xmlEinLade(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Datenbestand", ladeXml(*SELBST(LeserO))); });
}
jobject JNICALL cteEinLade(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Datenbestand", ladeCte(*SELBST(LeserO))); });
}
jobjectArray JNICALL xmlEinMetadaten(JNIEnv* e, jobject self, jobject aTyp) {
	return lauf(e, [&] {
		XmlDokument lDok(SELBST(LeserO)->eingabe->pfad, "");
		std::vector<std::string> lTexte;
		for (DOMElement* lElement : kinder(lDok.wurzel, "metadatum"))
			if (attribut(lElement, "art") == std::to_string(code(e, aTyp)))
				lTexte.push_back(utf8(lElement->getTextContent()));
		return textFeld(e, lTexte);
	});
}
jobjectArray JNICALL cteEinMetadaten(JNIEnv* e, jobject self, jobject aTyp) {
	return lauf(e, [&] { return textFeld(e, CteDatei(SELBST(LeserO)->eingabe->pfad).metadaten[code(e, aTyp)]); });
}

}  // namespace

void registriereDateien(JNIEnv* e) {
	registriereMethoden(e, "DateiAusgabe", {M("Erzeuge", "(Ljava/lang/String;)" PV "DateiAusgabe;", ausgabeErzeuge),
		M("Oeffne", "()V", ausgabeOeffne), M("Schliesse", "()V", ausgabeSchliesse)});
	registriereMethoden(e, "DateiEingabe", {M("Erzeuge", "(Ljava/lang/String;)" PV "DateiEingabe;", eingabeErzeuge)});
	registriereMethoden(e, "XMLAusgabeKonverter", {M("Erzeuge", "(" PV "Ausgabe;)" PV "XMLAusgabeKonverter;", xmlAusErzeuge),
		M("SetzeProfilerkennung", "()V", xmlAusProfilEin), M("SetzeProfilerkennung", "(Z)V", xmlAusProfil),
		M("Entlade", "(" PV "Datenbestand;)V", xmlAusEntlade)});
	registriereMethoden(e, "XMLEingabeKonverter", {M("Erzeuge", "(" PV "Eingabe;)" PV "XMLEingabeKonverter;", xmlEinErzeuge),
		M("SetzeSchemaLocation", "(Ljava/lang/String;)V", xmlEinSchema), M("GibVersion", "()" PV "Version;", xmlEinVersion),
		M("Lade", "()" PV "Datenbestand;", xmlEinLade),
		M("GibMetadaten_", "(" PV "eMetadaten;)[Ljava/lang/String;", xmlEinMetadaten)});
	registriereMethoden(e, "CTEEingabeKonverter", {M("Erzeuge", "(" PV "Eingabe;)" PV "CTEEingabeKonverter;", cteEinErzeuge),
		M("GibVersion", "()" PV "Version;", cteEinVersion), M("Lade", "()" PV "Datenbestand;", cteEinLade),
		M("GibMetadaten_", "(" PV "eMetadaten;)[Ljava/lang/String;", cteEinMetadaten)});
}
