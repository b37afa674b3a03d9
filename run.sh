#!/usr/bin/env bash
# ./run.sh test  : builds the app and runs its tests.
# ./run.sh start : starts the app in Robolectric from its real start and prints what its screens show.
# Both start the stand-in music server (stubs/MusicServer.java) on localhost for the run.
set -euo pipefail
cd "$(dirname "$0")"
port=8089
mkdir -p target
java stubs/MusicServer.java "$port" > target/music-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 1 100); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.2
done
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: ./run.sh test|start" >&2; exit 2 ;;
esac
