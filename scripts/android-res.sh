#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin wrote the .aar paths to target/aar-{main,test}.txt,
# the archives to jetify to target/jetify.txt and Jetifier's jars to target/jetifier/.
# Needs: unzip, and Debian's aapt + android-framework-res (API 29).
#  1. jetifies the served archives that still name android.support (target/jetified/)
#  2. unzips each AAR into target/aar/<name>/; its classes.jar (and libs/*.jar) into target/classes
#     (test-scope AARs: target/test-classes), so javac and surefire see them; a jetified jar is unzipped
#     into target/classes too, where it comes before the original on every class path
#  3. links src/main/res + every main AAR's res with aapt (app first = app wins; --auto-add-overlay):
#     R.java for the app package, each AAR's package and each R2 package, plus target/resources.ap_
#  4. R2.java (ButterKnife pattern) = that package's R.java with the class renamed (ids are constants)
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$B/generated-sources/aapt
R2_PACKAGES="jd_user jd_pay yc_publish"   # sub-packages of the app package that use R2

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)

rm -rf "$GEN" "$B/aar" "$B/jetified"
mkdir -p "$GEN" "$B/aar" "$B/jetified" "$B/classes" "$B/test-classes/com/android/tools"

IFS=: read -ra jet < <(cat "$B/jetify.txt"; echo)
pairs=()
for a in "${jet[@]}"; do [ -n "$a" ] && pairs+=("$a" "$B/jetified/$(basename "$a")"); done
java -cp "$B/jetifier/*" scripts/Jetify.java "${pairs[@]}"
for j in "$B"/jetified/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$B/classes"; fi; done

res=(-S src/main/res); extra=()
for scope in main test; do
  out=$B/classes; [ $scope = test ] && out=$B/test-classes
  IFS=: read -ra aars < <(cat "$B/aar-$scope.txt"; echo)
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    if [ -f "$B/jetified/$(basename "$aar")" ]; then aar=$B/jetified/$(basename "$aar"); fi
    d=$B/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      p=$(pkg_of "$d/AndroidManifest.xml"); if [ -n "$p" ]; then extra+=("$p"); fi
    fi
  done
done
for p in $R2_PACKAGES; do extra+=("$APP_PKG.$p"); done

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)" \
  -F "$B/resources.ap_"

for p in $R2_PACKAGES; do
  dir=$GEN/$(echo "$APP_PKG.$p" | tr . /)
  sed 's/^public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
PROPS
