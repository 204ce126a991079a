#!/usr/bin/env bash
# Unpacks every AAR copied to $1/aars: its classes (classes.jar, libs/*.jar) into $1/classes, its res/ into
# $1/aar-res/<name>/res for aapt (with the text fixes Debian's aapt needs), and its package into $1/aar-res/packages.
# Needs ASM in $1/jetify (copied there by libs/pom.xml) for build/Jetify.java.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
: > "$target/aar-res/packages"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$tmp/x" && mkdir -p "$tmp/x"
  unzip -q -o "$aar" -d "$tmp/x"
  for jar in "$tmp/x/classes.jar" "$tmp/x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  if [ -d "$tmp/x/res" ] && [ -n "$(ls -A "$tmp/x/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/x/res" "$target/aar-res/$name/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/x/AndroidManifest.xml" | head -1 >> "$target/aar-res/packages"
  fi
done
# AARs built on the old support library get their references moved to AndroidX (classes and res XML).
[ ! -d "$target/jetify" ] || java -cp "$target/jetify/*" "$(dirname "$0")/Jetify.java" "$target/classes" "$target/aar-res"
# Debian's aapt (v1) reads older resource syntax only.
find "$target/aar-res" -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
find "$target/aar-res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
rm -f "$target/classes"/R.class "$target/classes"/*/R.class
find "$target/classes" -name 'R.class' -o -name 'R$*.class' | xargs -r rm -f
