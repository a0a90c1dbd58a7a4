#!/usr/bin/env bash
# The start command: builds if needed, starts the stand-in server, starts StartActivity under Robolectric
# (the app's host here) and goes on as a user would to the dashboard, printing each screen it reaches.
# Where Robolectric's native graphics run (x86_64), it also saves target/screenshots/dashboard.png.
# Usage: tools/start.sh [user] [password]
cd "$(dirname "$0")/.."
args=(-Dstart.user="${1:-maria@brightsmile.example}" -Dstart.password="${2:-MainStreet-1}")
if [ "$(uname -m)" = x86_64 ]; then
  main=AppStartNative; args+=(-Dstart.png="$PWD/target/screenshots/dashboard.png")
else
  main=AppStart
fi
mvn -B -q test -Dtest="$main" -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}" | grep -v '^[DIWV]/'
