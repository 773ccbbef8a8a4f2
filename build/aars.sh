#!/usr/bin/env bash
# Puts the AARs (target/aars, copied by maven-dependency-plugin) to use: their classes go into target/classes
# (androidx.test's, test libraries, into target/test-classes), and aapt links src/main/res with every AAR's res
# against Debian's framework-res.apk, writing R for the app and each AAR package, and the resources APK with the
# manifest and assets that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  out=$T/classes
  case $(basename "$d") in monitor|espresso-idling-resource) out=$T/test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
# aapt refuses the sutra assets' Chinese file names, so the assets are stored (uncompressed, for openFd) by zipfile.
python3 - <<'PY'
import os, zipfile
with zipfile.ZipFile("target/resources.ap_", "a") as apk:
    for root, _, files in os.walk("src/main/assets"):
        for f in files:
            path = os.path.join(root, f)
            apk.write(path, "assets/" + os.path.relpath(path, "src/main/assets"), zipfile.ZIP_STORED)
PY
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.callano.myu
P
