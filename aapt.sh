#!/bin/bash
# Runs in generate-sources, after dependency:copy-dependencies has put every AAR in target/aars/*.aar.
# 1) unzips each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes;
# 2) links src/main/res + every AAR res/ with aapt v1 against API 29 -> R.java (app + libraries) and target/app.ap_.
set -euo pipefail
A=target/aars GEN=target/generated-sources/r APK=target/app.ap_
FW=/usr/share/android-framework-res/framework-res.apk
S=() P=()
for f in $A/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
    touch "$d"
  fi
  if [ -d "$d"/res ] && [ -n "$(ls -A "$d"/res)" ]; then
    S+=(-S "$d"/res)
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
  fi
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# up to date? (nothing in res/, assets/, the manifest or the AARs is newer than the resource apk)
[ -f $APK ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $A "${ASSETS[@]:1}" -newer $APK -print -quit)" ] && exit 0
rm -rf $GEN; mkdir -p $GEN
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" "${ASSETS[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" -J $GEN -F $APK
