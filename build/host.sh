#!/usr/bin/env bash
# Starts the app in the Robolectric host (com.callano.myu.Host): bash build/host.sh [main]
# Typed commands on standard input; see README.md.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 --add-opens java.base/java.io=ALL-UNNAMED -Dmyu.backend.url="${MYU_BACKEND_URL:-http://127.0.0.1:8666/}" \
  -cp "target/test-classes:target/classes:$(cat target/test.cp)" com.callano.myu.Host "$@"
