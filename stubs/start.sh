#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and framework-res.apk, unzip) and starts the
# stand-in servers: the maker's web server (stubs/www on http://localhost:8000) and the Parse
# backend (stubs/parse, http://localhost:1337/parse). Idempotent; run as root.
set -euo pipefail
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res unzip
fi

if ! (exec 3<>/dev/tcp/127.0.0.1/8000) 2>/dev/null; then
  nohup python3 -m http.server 8000 --bind 127.0.0.1 --directory www >www.log 2>&1 </dev/null &
fi

bash parse/start.sh
for _ in $(seq 30); do
  (exec 3<>/dev/tcp/127.0.0.1/8000) 2>/dev/null && { echo "Web server up at http://localhost:8000"; exit 0; }
  sleep 1
done
echo "the web server did not start" >&2
exit 1
