#!/bin/bash
# Starts the app under Robolectric, its host here, against the shop stand-in on loopback.
# Commands come from standard input, one a line; each is answered with the current screen:
#   echo 'wait 2000' | ./start.sh [JVM flags]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp test-compile < /dev/null >&2
CP=target/test.cp
[ -f $CP ] && [ $CP -nt pom.xml ] || mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$CP < /dev/null >&2
# the same JVM flags as surefire's argLine in pom.xml, then this script's arguments (e.g. -Dfacebook.account=...)
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9 \
  -cp "target/test-classes:target/classes:$(cat $CP)" org.junit.runner.JUnitCore com.ixmeza.app.StartApp
