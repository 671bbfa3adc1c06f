/*
 * Stand-in of the PrileVex C library (not the original library): transfer of a data set into an
 * SQLite file and back, with libsqlite3. See prilevex.h and README.md.
 *
 * Table layout, the same as de.belritor.sql.util uses in PostgreSQL:
 *   belritor_version (modell, version)                     model and version of the data set
 *   belritor_objekt  (id, objektart)                       one row per object
 *   belritor_wert    (objekt, eigenschaft, nr, typ, wert)  one row per property value; nr counts
 *                                                          the values of a property from 0, typ is
 *                                                          text, ganz, reell, bool, datum, objekt
 *                                                          (wert is the id) or geometrie (WKT)
 * Every statement that the writer executes goes as a line into its log output, with its values.
 */
#include "prilevex.h"

#include <sqlite3.h>

namespace {

#define SELBST(T) hole<T>(e, self)
#define M(name, sig, fn) JNINativeMethod{(char*)name, (char*)sig, (void*)fn}

struct SqlKonvO : Obj {
	std::string pfad;
	std::shared_ptr<AusgabeO> protokoll;
};

// Vorbereitete Anweisung; wird beim Verlassen des Bereichs freigegeben
using Anweisung = std::unique_ptr<sqlite3_stmt, int (*)(sqlite3_stmt*)>;

// Offene Datenbank; schliesst sich selbst
struct Datenbank {
	sqlite3* db = nullptr;
	std::shared_ptr<AusgabeO> protokoll;
	Datenbank(const std::string& aPfad, int aModus) {
		if (sqlite3_open_v2(aPfad.c_str(), &db, aModus, nullptr) != SQLITE_OK)
			throw Fehler("Die SQLite-Datei " + aPfad + " kann nicht geöffnet werden: " + sqlite3_errmsg(db));
	}
	~Datenbank() { sqlite3_close(db); }
	Anweisung bereite(const char* aSql) {
		sqlite3_stmt* lAnweisung = nullptr;
		int lErgebnis = sqlite3_prepare_v2(db, aSql, -1, &lAnweisung, nullptr);
		Anweisung lBereit(lAnweisung, sqlite3_finalize);
		if (lErgebnis != SQLITE_OK)
			throw Fehler(std::string("SQLite-Fehler: ") + sqlite3_errmsg(db));
		return lBereit;
	}
	// Fuehrt eine Anweisung mit gebundenen Werten aus und protokolliert sie
	void fuehreAus(sqlite3_stmt* aAnweisung) {
		if (protokoll) {
			char* lSql = sqlite3_expanded_sql(aAnweisung);
			protokoll->schreibe(std::string(lSql != nullptr ? lSql : sqlite3_sql(aAnweisung)) + ";\n");
			sqlite3_free(lSql);
		}
		if (sqlite3_step(aAnweisung) != SQLITE_DONE)
			throw Fehler(std::string("SQLite-Fehler: ") + sqlite3_errmsg(db));
		sqlite3_reset(aAnweisung);
	}
	void fuehreAus(const char* aSql) {
		fuehreAus(bereite(aSql).get());
	}
};

void bindeText(sqlite3_stmt* aAnweisung, int aStelle, const std::string& aText) {
	sqlite3_bind_text(aAnweisung, aStelle, aText.c_str(), (int)aText.size(), SQLITE_TRANSIENT);
}

void entlade(SqlKonvO& aKonv, Bestand& aBestand) {
	Datenbank lDb(aKonv.pfad, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE);
	lDb.protokoll = aKonv.protokoll;
	lDb.fuehreAus("BEGIN");
	for (const char* lSql : {"DROP TABLE IF EXISTS belritor_version", "DROP TABLE IF EXISTS belritor_objekt",
							 "DROP TABLE IF EXISTS belritor_wert",
							 "CREATE TABLE belritor_version (modell TEXT NOT NULL, version TEXT NOT NULL)",
							 "CREATE TABLE belritor_objekt (id INTEGER PRIMARY KEY, objektart TEXT NOT NULL)",
							 "CREATE TABLE belritor_wert (objekt INTEGER NOT NULL, eigenschaft TEXT NOT NULL, "
							 "nr INTEGER NOT NULL, typ TEXT NOT NULL, wert TEXT NOT NULL)"})
		lDb.fuehreAus(lSql);
	Anweisung lVersion = lDb.bereite("INSERT INTO belritor_version (modell, version) VALUES (?, ?)");
	bindeText(lVersion.get(), 1, aBestand.vers->modell);
	bindeText(lVersion.get(), 2, aBestand.vers->gibText());
	lDb.fuehreAus(lVersion.get());
	Anweisung lObjekt = lDb.bereite("INSERT INTO belritor_objekt (id, objektart) VALUES (?, ?)");
	Anweisung lWert = lDb.bereite("INSERT INTO belritor_wert (objekt, eigenschaft, nr, typ, wert) VALUES (?, ?, ?, ?, ?)");
	for (auto& lObj : aBestand.objekte) {
		sqlite3_bind_int64(lObjekt.get(), 1, lObj->id);
		bindeText(lObjekt.get(), 2, lObj->art->name);
		lDb.fuehreAus(lObjekt.get());
		for (auto& lEintrag : lObj->werte)
			for (size_t i = 0; i < lEintrag.second.size(); i++) {
				std::string lTyp, lText = wertText(lEintrag.second[i], lTyp);
				sqlite3_bind_int64(lWert.get(), 1, lObj->id);
				bindeText(lWert.get(), 2, lEintrag.first);
				sqlite3_bind_int(lWert.get(), 3, (int)i);
				bindeText(lWert.get(), 4, lTyp);
				bindeText(lWert.get(), 5, lText);
				lDb.fuehreAus(lWert.get());
			}
	}
	lDb.fuehreAus("COMMIT");
}

std::string spalte(sqlite3_stmt* aAnweisung, int aSpalte) {
	const unsigned char* lText = sqlite3_column_text(aAnweisung, aSpalte);
	return lText != nullptr ? (const char*)lText : "";
}

std::shared_ptr<Bestand> lade(const std::string& aPfad) {
	Datenbank lDb(aPfad, SQLITE_OPEN_READONLY);
	std::shared_ptr<Bestand> lBestand;
	std::map<std::string, std::shared_ptr<FObj>> lIds;
	try {
		Anweisung lVersion = lDb.bereite("SELECT modell, version FROM belritor_version");
		if (sqlite3_step(lVersion.get()) != SQLITE_ROW)
			throw Fehler("Die SQLite-Datei " + aPfad + " enthält keinen Datenbestand.");
		auto lVers = erzeugeVersion(spalte(lVersion.get(), 0), spalte(lVersion.get(), 1));
		if (!lVers)
			throw Fehler("Die SQLite-Datei " + aPfad + " nennt keine gültige Version.");
		lBestand = erzeugeBestand(lVers);
		Anweisung lObjekte = lDb.bereite("SELECT id, objektart FROM belritor_objekt ORDER BY id");
		while (sqlite3_step(lObjekte.get()) == SQLITE_ROW)
			lIds[spalte(lObjekte.get(), 0)] = fuegeHinzu(*lBestand, spalte(lObjekte.get(), 1));
		Anweisung lWerte = lDb.bereite("SELECT objekt, eigenschaft, typ, wert FROM belritor_wert ORDER BY objekt, eigenschaft, nr");
		sqlite3_stmt* lZeile = lWerte.get();
		while (sqlite3_step(lZeile) == SQLITE_ROW) {
			auto lIt = lIds.find(spalte(lZeile, 0));
			if (lIt == lIds.end())
				throw Fehler("Wert eines unbekannten Objekts: " + spalte(lZeile, 0));
			setze(*lIt->second, spalte(lZeile, 1), wertAusText(spalte(lZeile, 2), spalte(lZeile, 3), lIds), true);
		}
	}
	catch (const Fehler& ex) {
		throw Fehler(std::string("Die Datei ") + aPfad + " ist keine lesbare BELRITOR-Datenbank: " + ex.what());
	}
	return lBestand;
}

jobject JNICALL konvErzeuge(JNIEnv* e, const char* aKlasse, jstring aPfad) {
	return lauf(e, [&] {
		auto lKonv = std::make_shared<SqlKonvO>();
		lKonv->pfad = text(e, aPfad);
		return verpacke(e, aKlasse, lKonv);
	});
}
jobject JNICALL ausErzeuge(JNIEnv* e, jclass, jstring aPfad) {
	return konvErzeuge(e, "de/belritor/prilevex/SpatialiteAusgabeKonverter", aPfad);
}
jobject JNICALL einErzeuge(JNIEnv* e, jclass, jstring aPfad) {
	return konvErzeuge(e, "de/belritor/prilevex/SpatialiteEingabeKonverter", aPfad);
}
void JNICALL ausProtokoll(JNIEnv* e, jobject self, jobject aAusgabe) {
	lauf(e, [&] { SELBST(SqlKonvO)->protokoll = aAusgabe != nullptr ? hole<AusgabeO>(e, aAusgabe) : nullptr; });
}
void JNICALL ausEntlade(JNIEnv* e, jobject self, jobject aBestand) {
	lauf(e, [&] {
		auto lKonv = SELBST(SqlKonvO);
		entlade(*lKonv, *hole<Bestand>(e, aBestand));
		if (lKonv->protokoll && lKonv->protokoll->datei != nullptr)
			std::fflush(lKonv->protokoll->datei);
	});
}
jobject JNICALL einLade(JNIEnv* e, jobject self) {
	return lauf(e, [&] { return verpacke(e, "de/belritor/prilevex/Datenbestand", lade(SELBST(SqlKonvO)->pfad)); });
}

}  // namespace

void registriereSqlite(JNIEnv* e) {
	registriereMethoden(e, "SpatialiteAusgabeKonverter", {
		M("Erzeuge", "(Ljava/lang/String;)" PV "SpatialiteAusgabeKonverter;", ausErzeuge),
		M("SetzeProtokoll", "(" PV "Ausgabe;)V", ausProtokoll), M("Entlade", "(" PV "Datenbestand;)V", ausEntlade)});
	registriereMethoden(e, "SpatialiteEingabeKonverter", {
		M("Erzeuge", "(Ljava/lang/String;)" PV "SpatialiteEingabeKonverter;", einErzeuge),
		M("Lade", "()" PV "Datenbestand;", einLade)});
}
