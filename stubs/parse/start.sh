#!/usr/bin/env bash
# Stand-in Parse backend for the two apps (bamboowallpapers, sunsetimages):
# parse-server (pinned in package.json) on PostgreSQL from Debian, at
# http://localhost:1337/parse. Idempotent: safe to run again; run as root.
set -euo pipefail
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive

# PostgreSQL: install, start, role and database "parse" (password "parse").
if ! dpkg -s postgresql >/dev/null 2>&1; then
  apt-get update
  apt-get install -y postgresql
fi
if ! pg_isready -q -h 127.0.0.1 -p 5432; then
  service postgresql start
  for _ in $(seq 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
fi
psql_pg() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtAc "$1"; }
[ "$(psql_pg "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] ||
  psql_pg "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql_pg "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] ||
  psql_pg "CREATE DATABASE parse OWNER parse"

# parse-server itself.
[ -d node_modules ] || npm ci --no-audit --no-fund

listening() { (exec 3<>/dev/tcp/127.0.0.1/1337) 2>/dev/null; }
if ! listening; then
  nohup node_modules/.bin/parse-server \
    --port 1337 --mountPath /parse \
    --appId garnolioParseAppId \
    --clientKey garnolioParseClientKey \
    --masterKey garnolioParseMasterKey \
    --masterKeyIps '127.0.0.1,::1' \
    --databaseURI postgres://parse:parse@127.0.0.1:5432/parse \
    --serverURL http://localhost:1337/parse \
    >parse-server.log 2>&1 </dev/null &
fi

for _ in $(seq 60); do
  node -e "fetch('http://127.0.0.1:1337/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))" &&
    { echo "Parse up at http://localhost:1337/parse"; exit 0; }
  sleep 1
done
echo "parse-server did not answer on http://127.0.0.1:1337/parse/health within 60 s; log tail:" >&2
tail -n 40 parse-server.log >&2 || true
exit 1
