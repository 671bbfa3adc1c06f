#!/bin/sh
# Startet die Beispielanwendung Tools mit den übergebenen Optionen im aktuellen Verzeichnis.
# Voraussetzung: einmal "mvn package" im Projektverzeichnis.
BASIS=$(cd "$(dirname "$0")" && pwd)
LD_LIBRARY_PATH="$BASIS/stubs/prilevex${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH}" exec java \
	-cp "$BASIS/target/prilevex-java-1.0-SNAPSHOT.jar:$BASIS/target/lib/*" de.prilevex.test.Tools "$@"
