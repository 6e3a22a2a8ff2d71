#!/usr/bin/env bash
# Prepares what Maven cannot: installs Debian's aapt, fetches the Android libraries of android-libs.txt,
# unzips their classes into target/android/android-libs.jar, and runs aapt to make the R classes, the resources
# package and the config through which Robolectric finds them. Everything it writes is under target/
# (or $BUILD_DIR, for a build with mvn -Dbuild.dir=$BUILD_DIR).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
t=${BUILD_DIR:-$top/target}/android
mkdir -p "$t"
if ! cmp -s scripts/android-libs.txt "$t/android-libs.txt" || [ ! -f "$t/android-libs.jar" ]; then
  rm -rf "$t"/{libs,aar,classes} "$t/android-libs.jar"
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android-libs</artifactId>'
    echo '<version>1</version><packaging>pom</packaging><dependencies>'
    grep -v '^#' scripts/android-libs.txt | while IFS=: read -r g a v ty; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$ty</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > "$t/libs-pom.xml"
  mvn -q -B -f "$t/libs-pom.xml" dependency:copy-dependencies -DoutputDirectory="$t/libs"
  mkdir -p "$t/classes"
  for f in "$t"/libs/*; do
    n=$(basename "${f%.*}")
    case $f in
      *.jar) unzip -qo "$f" -d "$t/classes" ;;
      *.aar) mkdir -p "$t/aar/$n" && unzip -qo "$f" -d "$t/aar/$n"
             for j in "$t/aar/$n"/classes.jar "$t/aar/$n"/libs/*.jar; do
               [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
             done ;;
    esac
  done
  rm -rf "$t/classes/META-INF"
  # aapt (v1) reads <id name=".."/> in values only as an item.
  find "$t/aar" -path '*/res/values/values.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  (cd "$t/classes" && jar cf "$t/android-libs.jar" .)
  cp scripts/android-libs.txt "$t/android-libs.txt"
fi
# R classes and the resources package.
res=(-S src/main/res); pkgs=()
for d in "$t"/aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/r" && mkdir -p "$t/r" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $fw -J "$t/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$t/test-config/com/android/tools"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.rallato.driver
PROPS
