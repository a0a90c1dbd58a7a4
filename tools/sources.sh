#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: links the sources that are built into target/build-src,
# src/main/java and stubs/java (the stand-ins), less each file named in build-excludes.txt
# (paths relative to src/main/java; '#' starts a comment).
# Usage: sources.sh <basedir>
set -euo pipefail
BASEDIR=$(cd "$1" && pwd)
OUT=$BASEDIR/target/build-src
rm -rf "$OUT"; mkdir -p "$OUT"
# classes of an earlier build must not stand in for a source that is left out now
rm -rf "$BASEDIR/target/classes/com/nornevel" "$BASEDIR/target/classes/com/syrenor"
cp -al "$BASEDIR/src/main/java/." "$OUT/"
[ -d "$BASEDIR/stubs/java" ] && cp -al "$BASEDIR/stubs/java/." "$OUT/"
n=0
while IFS= read -r line; do
  f=${line%%#*}; f=${f%"${f##*[![:space:]]}"}
  [ -n "$f" ] || continue
  rm -f "$OUT/$f"; n=$((n + 1))
done < "$BASEDIR/build-excludes.txt"
echo "sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n left out"
