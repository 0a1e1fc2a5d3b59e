#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR (copied to target/aar-files) and put its classes in
# target/classes. Then Debian's aapt makes the R classes (the app's and those the support libraries and Glide
# read) and the resource APK that Robolectric loads, from src/main/res and each AAR's res/.
set -euo pipefail
framework="$1"
out=${2:-$(pwd)/target}
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for aar in "$out"/aar-files/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$out/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
done
res=(-S src/main/res)
for d in "$out"/aar/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  --custom-package com.dravedex.app \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.mediacompat:com.bumptech.glide \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
here=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.dravedex.app
PROPS
