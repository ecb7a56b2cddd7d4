#!/bin/bash
# Compiles the app's resources with those of every AAR unpacked under AAR_DIR (one folder per AAR) with
# Debian's aapt (aapt1) against framework-res.
#   usage: aapt.sh MANIFEST RES_DIR AAR_DIR GEN_DIR APK EXTRA_PACKAGES [ASSETS_DIR]
# Writes GEN_DIR/<package>/R.java for the app, for each package in EXTRA_PACKAGES (colon list: code of
# this project that uses an R of its own package) and for each AAR package whose R.txt is not empty,
# and the resource package (resources.arsc + compiled XML + res files) to APK.
set -euo pipefail
manifest=$1 res=$2 aars=$3 gen=$4 apk=$5 own=${6:-} assets=${7:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt.sh: no aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "aapt.sh: $fw missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
sres=() pkgs=()
[ -n "$own" ] && pkgs+=("$own")
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && sres+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$res" "${sres[@]}" -I "$fw" ${assets:+-A "$assets"} \
  ${extra:+--extra-packages "$extra"} -J "$gen" -F "$apk"
