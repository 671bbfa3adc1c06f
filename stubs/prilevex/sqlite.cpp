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

// Offene Datenbank; schliesst sich selbst
struct Datenbank {
	sqlite3* db = nullptr;
	std::shared_ptr<AusgabeO> protokoll;
	Datenbank(const std::string& aPfad, int aModus) {
		if (sqlite3_open_v2(aPfad.c_str(), &db, aModus, nullptr) != SQLITE_OK)
			throw Fehler("Die SQLite-Datei " + aPfad + " kann nicht geöffnet werden: " + sqlite3_errmsg(db));
	}
	~Datenbank() { sqlite3_close(db); }
	sqlite3_stmt* bereite(const char* aSql) {
		sqlite3_stmt* lAnweisung = nullptr;
		if (sqlite3_prepare_v2(db, aSql, -1, &lAnweisung, nullptr) != SQLITE_OK)
			throw Fehler(std::string("SQLite-Fehler: ") + sqlite3_errmsg(db));
		return lAnweisung;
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
		sqlite3_stmt* lAnweisung = bereite(aSql);
		try {
			fuehreAus(lAnweisung);
		}
		catch (...) {
			sqlite3_finalize(lAnweisung);
			throw;
		}
		sqlite3_finalize(lAnweisung);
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
	sqlite3_stmt* lVersion = lDb.bereite("INSERT INTO belritor_version (modell, version) VALUES (?, ?)");
	sqlite3_stmt* lObjekt = lDb.bereite("INSERT INTO belritor_objekt (id, objektart) VALUES (?, ?)");
	sqlite3_stmt* lWert = lDb.bereite("INSERT INTO belritor_wert (objekt, eigenschaft, nr, typ, wert) VALUES (?, ?, ?, ?, ?)");
	try {
		bindeText(lVersion, 1, aBestand.vers->modell);
		bindeText(lVersion, 2, aBestand.vers->gibText());
		lDb.fuehreAus(lVersion);
		for (auto& lObj : aBestand.objekte) {
			sqlite3_bind_int64(lObjekt, 1, lObj->id);
			bindeText(lObjekt, 2, lObj->art->name);
			lDb.fuehreAus(lObjekt);
			for (auto& lEintrag : lObj->werte)
				for (size_t i = 0; i < lEintrag.second.size(); i++) {
					std::string lTyp, lText = wertText(lEintrag.second[i], lTyp);
					sqlite3_bind_int64(lWert, 1, lObj->id);
					bindeText(lWert, 2, lEintrag.first);
					sqlite3_bind_int(lWert, 3, (int)i);
					bindeText(lWert, 4, lTyp);
					bindeText(lWert, 5, lText);
					lDb.fuehreAus(lWert);
				}
		}
	}
	catch (...) {
		for (auto lAnweisung : {lVersion, lObjekt, lWert})
			sqlite3_finalize(lAnweisung);
		throw;
	}
	for (auto lAnweisung : {lVersion, lObjekt, lWert})
		sqlite3_finalize(lAnweisung);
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
	sqlite3_stmt* lAnweisung = nullptr;
	try {
		lAnweisung = lDb.bereite("SELECT modell, version FROM belritor_version");
		if (sqlite3_step(lAnweisung) != SQLITE_ROW)
			throw Fehler("Die SQLite-Datei " + aPfad + " enthält keinen Datenbestand.");
		auto lVersion = erzeugeVersion(spalte(lAnweisung, 0), spalte(lAnweisung, 1));
		if (!lVersion)
			throw Fehler("Die SQLite-Datei " + aPfad + " nennt keine gültige Version.");
		lBestand = erzeugeBestand(lVersion);
		sqlite3_finalize(lAnweisung);
		lAnweisung = lDb.bereite("SELECT id, objektart FROM belritor_objekt ORDER BY id");
		while (sqlite3_step(lAnweisung) == SQLITE_ROW)
			lIds[spalte(lAnweisung, 0)] = fuegeHinzu(*lBestand, spalte(lAnweisung, 1));
		sqlite3_finalize(lAnweisung);
		lAnweisung = lDb.bereite("SELECT objekt, eigenschaft, typ, wert FROM belritor_wert ORDER BY objekt, eigenschaft, nr");
		while (sqlite3_step(lAnweisung) == SQLITE_ROW) {
			auto lIt = lIds.find(spalte(lAnweisung, 0));
			if (lIt == lIds.end())
				throw Fehler("Wert eines unbekannten Objekts: " + spalte(lAnweisung, 0));
			setze(*lIt->second, spalte(lAnweisung, 1), wertAusText(spalte(lAnweisung, 2), spalte(lAnweisung, 3), lIds), true);
		}
	}
	catch (const Fehler& ex) {
		sqlite3_finalize(lAnweisung);
		throw Fehler(std::string("Die Datei ") + aPfad + " ist keine lesbare BELRITOR-Datenbank: " + ex.what());
	}
	sqlite3_finalize(lAnweisung);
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
