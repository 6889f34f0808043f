#!/bin/bash
# Starts the replacement servers on this machine (stubs/server/java, package stubserver): one HTTP
# server (REST API, update check, device stand-in, agreement page, media, IR code server) and the MQTT
# broker. Usage: stubs/run-servers.sh [http port [mqtt port]]   (default 8090 and 9505)
# It prints the -Dsmarthome.*.url settings that point the app at them.
set -e
cd "$(dirname "$0")/.."
out=${TMPDIR:-/tmp}/smarthome-stubserver
mkdir -p "$out/classes"
mvn -q -B dependency:build-classpath -DincludeScope=test -DexcludeTypes=aar -Dmdep.outputFile="$out/cp.txt"
cp=$(cat "$out/cp.txt")
javac -nowarn -d "$out/classes" -cp "$cp" $(find stubs/server/java -name '*.java' ! -name Phone.java ! -name AppStart.java)
exec java -cp "$out/classes:stubs/server/resources:$cp" stubserver.Servers "$@"
