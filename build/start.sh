#!/usr/bin/env bash
# The start command: builds the app, then runs its launcher activity under Robolectric with the
# user's actions read from standard input (see README). Maven must not read standard input, so it
# only builds and writes the class path; java then runs the session.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -Djava.library.path=target/native -Dfaxgo.host=127.0.0.1 \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.telbelia.faxgo.Start
