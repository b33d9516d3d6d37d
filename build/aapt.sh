#!/bin/bash
# Unzips the AARs, puts their classes on the class path, runs Debian's aapt to make the R classes
# and the resources apk, and writes the config that tells Robolectric where they are.
# Arguments: project folder, build folder.
set -euo pipefail
BASE="$1"; T="$2"
AARS="$T/aars"; TAARS="$T/test-aars"
unzip_aars() { rm -rf "$2"; mkdir -p "$2"
  for a in "$1"/*.aar; do [ -e "$a" ] || continue
    local d="$2/$(basename "$a" .aar)"; mkdir -p "$d"; (cd "$d" && jar xf "$a"); done; }
unzip_aars "$T/aar-files/main" "$AARS"
unzip_aars "$T/aar-files/test" "$TAARS"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing" >&2; exit 1; }
# classes.jar -> target/classes (main AARs) / target/test-classes (test AARs)
extract_jars() { local src="$1" dest="$2"; mkdir -p "$dest"; [ -d "$src" ] || return 0
  find "$src" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do (cd "$dest" && jar xf "$j"); done
  rm -rf "$dest/META-INF"; }
extract_jars "$AARS" "$T/classes"
extract_jars "$TAARS" "$T/test-classes"
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=(me.pelsatix.imagepicker)   # app res first = highest priority
for d in $(ls -d "$AARS"/*/ | sort); do
  case "$(basename "$d")" in androidx.*) continue ;; esac   # androidx.core res clashes with support-compat 28
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    RES_ARGS+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
find "$GEN" -name Manifest.java -delete   # the tree holds its own Manifest class
CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
PROPS
