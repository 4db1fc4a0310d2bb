#!/bin/bash
# Starts the local Parse stand-in backend (PostgreSQL + node index.js) and waits until the
# data/*.json files are seeded. Run as root from anywhere: bash stubs/parse-server/start.sh
# "start.sh stop" stops the node server (PostgreSQL is left running).
# Running it again restarts the node server, which re-seeds changed or new data files.
set -euo pipefail
cd "$(dirname "$0")"
PIDFILE=/tmp/parse-stub.pid
LOG=/tmp/parse-stub.log

stop_server() {
  if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    kill "$(cat "$PIDFILE")"
    for _ in $(seq 50); do kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$PIDFILE"
}
if [ "${1:-}" = stop ]; then stop_server; echo "parse-stub stopped"; exit 0; fi

# Node 20.19+ is needed by parse-server 9 (Debian 12's nodejs 18 is too old).
command -v node >/dev/null || { echo "node (>= 20.19) is required" >&2; exit 1; }
if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
[ -d node_modules ] || npm ci --no-audit --no-fund

# PostgreSQL 15 without systemd; pg_ctlcluster refuses to start a running cluster, so check first.
pg_lsclusters -h | grep -q '^15 *main' || pg_createcluster 15 main
pg_lsclusters -h | grep -q '^15 *main .*online' || pg_ctlcluster 15 main start
psql_pg() { (cd / && runuser -u postgres -- "$@"); }
psql_pg psql -tAc "SELECT 1 FROM pg_roles WHERE rolname='parse'" | grep -q 1 ||
  psql_pg psql -qc "CREATE ROLE parse LOGIN PASSWORD 'parse'"
psql_pg psql -tAc "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1 ||
  psql_pg createdb -O parse parse

stop_server
nohup node index.js </dev/null >"$LOG" 2>&1 &
echo $! >"$PIDFILE"
for _ in $(seq 120); do
  grep -q 'parse-stub ready' "$LOG" && { grep 'parse-stub ready' "$LOG"; exit 0; }
  kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break
  sleep 0.5
done
echo "parse-stub did not start; log $LOG:" >&2
tail -30 "$LOG" >&2
exit 1
