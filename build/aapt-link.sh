#!/usr/bin/env bash
# Links the app's resources with Debian's aapt against the framework and the AARs' res (unpacked by libs/):
# writes the R classes (the app's package, each AAR's, and the other R packages the code imports) and the
# resource apk that Robolectric loads.
# Usage: aapt-link.sh <repo root> <libs target dir> <R output dir> <apk output>
set -euo pipefail
root=$1 libs=$2 rdir=$3 apk=$4
framework=/usr/share/android-framework-res/framework-res.apk
extra="ru.sollenix.drabetia.sharedlibrary:com.appodeal.ads:com.smaato.sdk:com.huawei.hms.pay"
args=()
for d in "$libs"/aar-res/*/res; do args+=(-S "$d"); done
while read -r p; do [ -n "$p" ] && extra="$extra:$p"; done < "$libs/aar-res/packages"
rm -rf "$rdir" && mkdir -p "$rdir" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${args[@]}" \
  -J "$rdir" --extra-packages "$extra" -F "$apk"
