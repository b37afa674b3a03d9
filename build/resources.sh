#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR that Maven resolved, puts its classes
# on the class path (main AARs into target/classes, test-only ones into target/test-classes), then
# has Debian's aapt make R from src/main/res and each AAR's res, and the resource package that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
T=$base/target
rm -rf "$T/device"
mkdir -p "$T/device/data/data/com.obdelor.musicpro" "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/x/$name
  out=$T/classes
  [ -f "$T/aar/main/$name.aar" ] || out=$T/test-classes
  if [ ! -f "$d/.unpacked" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]
    done
    touch "$d/.unpacked"
  fi
  if [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/musicpro.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/musicpro.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.obdelor.musicpro
PROPS
