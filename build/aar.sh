#!/bin/bash
# aar.sh BASEDIR TARGETDIR -- run by the pom in generate-sources, after dependency:copy-dependencies.
#  0. jetifies dagger-android-support (typed on android.support) to androidx, with build/Jetify.java
#     on the jetifier-processor class path the pom hands in as JETIFIER_CP
#  1. unpacks every TARGETDIR/aar/<scope>/*.aar; its classes.jar (+ libs/*.jar) goes into
#     target/classes (compile/runtime scope) or target/test-classes (test scope)
#  2. aapt: R.java for the app package and for every AAR package that has resources
#     (-> TARGETDIR/generated-sources/r) and the resource apk TARGETDIR/resources.ap_ that
#     Robolectric loads. Debian packages: aapt android-framework-res unzip
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 = API 29
res=(-S "$B/src/main/res"); assets=(); pkgs=()
[ -d "$B/src/main/assets" ] && assets+=(-A "$B/src/main/assets")
for f in "$T"/aar/compile/dagger-android-support-*.aar; do
  [ -e "$f" ] || continue
  mkdir -p "$T/jetified"; java -cp "$JETIFIER_CP" "$B/build/Jetify.java" "$f" "$T/jetified/${f##*/}"
  [ ! -e "$T/jetified/${f##*/}" ] || mv "$T/jetified/${f##*/}" "$f"   # absent when already jetified
done
for scope in compile runtime test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  mkdir -p "$out"
  for f in "$T/aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"; rm -rf "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qq -o "$j" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AAPT2-era AAR res vs aapt (v1): <id name=..> -> <item type="id" ..>; no format= on android: attrs;
      # forward @id/ references in layouts -> @+id/
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res+=(-S "$d/res")
    fi
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
inc=(-I "$FW")
if [ -d "$B/framework-extra" ]; then   # android: attrs newer than API 29 (see framework-extra/res/values)
  aapt package -f -x -M "$B/framework-extra/AndroidManifest.xml" -S "$B/framework-extra/res" -F "$T/framework-extra.apk"
  inc+=(-I "$T/framework-extra.apk")
fi
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
# the first -S wins, so the app's res/ overrides the libraries'
aapt package -f -m --auto-add-overlay --no-version-vectors ${extra:+--extra-packages "$extra"} \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" "${inc[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
