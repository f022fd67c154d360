#!/usr/bin/env bash
# Run by Maven's generate-sources phase, after the AARs are copied into target/aar/<scope>/.
# Puts each AAR's classes on the class path, compiles the app's resources with theirs (Debian's aapt),
# and writes R, the resource apk and the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
pkgs=() res=()
for aar in "$t"/aar/*/*.aar; do
  a=${aar%.aar}
  mkdir -p "$a" && (cd "$a" && jar xf "$aar")
  [[ $a == */test/* ]] && out=$t/test-classes || out=$t/classes
  (cd "$out" && jar xf "$a/classes.jar")
  [[ $a == */test/* ]] && continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)")
  [[ -d $a/res ]] && res+=(-S "$a/res")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.app.atn.shivaphotframe
PROPS
