#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR into target/aars/{main,test}/).
#  0. unzips each AAR next to itself (the dependency plugin has no 'aar' unarchiver)
#  1. installs Debian's aapt + android-framework-res when missing
#  2. puts each AAR's classes.jar (and libs/*.jar) onto the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs)
#  3. runs aapt: R.java for the app + every library package that has resources, and the
#     resource package target/<app>.ap_ that Robolectric loads
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q && $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(-S "$BASE/src/main/res")
pkgs=()
for scope in main test; do
  [ "$scope" = main ] && dest=$T/classes || dest=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}/
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"
      # make AGP-era values XML digestible for aapt v1:
      #  <id name="x"/>                       -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/>  -> <attr name="android:x"/>  (no redefinition of framework attrs)
      if [ -d "$d"res ]; then
        find "$d"res -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
           s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]*")}{<attr$1$2}g;
           s{<attr\b([^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;' {} +
        #  forward references "@id/x" in layouts etc. -> "@+id/x" (aapt v1 does not pre-collect ids)
        find "$d"res -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
      fi
    fi
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    if [ "$scope" = main ] && [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
      res_args+=(-S "${d}res")
    fi
    if [ "$scope" = main ] && [ -s "$d"R.txt ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
    fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
APK=$T/$APP_PKG.ap_
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" \
  -J "$T/generated-sources/r" -F "$APK" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG + ${#pkgs[@]} library packages -> $APK"
