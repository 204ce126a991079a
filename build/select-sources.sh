#!/usr/bin/env bash
# Copies the sources of one folder, less the files named in kept-out.txt, and optionally a generated folder
# (the R classes) into one folder that both compilers read.
# Usage: select-sources.sh <repo root> <source folder, relative to the root> <output dir> [generated dir]
set -euo pipefail
root=$1 src=$2 out=$3 gen=${4:-}
rm -rf "$out" && mkdir -p "$out"
cd "$root/$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$out.all"
grep -v '^#' "$root/kept-out.txt" | sed -n "s#^$src/##p" | sort > "$out.kept" || true
comm -23 "$out.all" "$out.kept" | while read -r f; do mkdir -p "$out/$(dirname "$f")"; cp "$f" "$out/$f"; done
if [ -n "$gen" ]; then cp -r "$gen"/. "$out"/; fi
