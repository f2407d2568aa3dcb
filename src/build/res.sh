#!/usr/bin/env bash
# Android resources with Debian's aapt (Maven phase generate-sources). Unpacks the AARs that
# maven-dependency-plugin copied into target/aars, merges their classes into one folder for the class
# paths, runs one aapt over the app's res and every library's res (R for the app and each library
# package, and the resource APK), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
top=$PWD T=$PWD/target/aapt A=$PWD/target/aars J=$PWD/target/generated-sources/aapt
rm -rf "$T" "$J"
mkdir -p "$T/unpacked" "$T/classes" "$T/config/com/android/tools" "$J"
res=() pkgs=()
for aar in "$A"/*.aar; do
  d=$T/unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # constructs Debian's aapt rejects: <id name=".."/>, a format on android: attrs, forward @id/ refs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" \(name="android:\)|<attr \1|g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$T/classes/META-INF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$J" --extra-packages "$extra" \
  -F "$T/resources.ap_"
cat > "$T/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.syvolin.xymgcamera
PROPS
rm -rf "$A"
