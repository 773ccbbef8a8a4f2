#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) on loopback: bash build/server.sh [port]   (default 8666)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/main.cp -Dmdep.includeScope=compile >&2 </dev/null
exec java -Dfile.encoding=UTF-8 -cp "target/classes:$(cat target/main.cp)" backend.BackendServer "$@"
