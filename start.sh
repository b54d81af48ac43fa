#!/bin/bash
# Starts the program: builds it, starts the backend stand-in, launches the launcher activity (TabHome) under
# Robolectric, and takes a user's steps from standard input (or: ./start.sh steps.txt), printing each screen.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test >&2
cp="target/test-classes:target/classes:$(cat target/test.classpath)"
exec java --add-opens=java.base/java.io=ALL-UNNAMED -cp "$cp" -Dsurefire.test.class.path="$cp" -Dsteps="${1:-}" \
  -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/backend/hosts \
  -Djavax.net.ssl.trustStore=target/trust.jks -Djavax.net.ssl.trustStorePassword=changeit \
  org.junit.runner.JUnitCore com.my.remote.Start
