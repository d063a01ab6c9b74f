#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/Material AARs, puts their classes
# on the class path (target/classes), links the app's and the libraries' resources with Debian's
# aapt into target/app.ap_ and the R classes, and writes the config that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
resdirs=() packages=()
for aar in $(tr ':' ' ' < "$t/aar.classpath"); do
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
        done
        if [ -d "$d/res" ]; then
            # aapt 1 (API 29) cannot read resources for API 30 and up.
            find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
            find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
                s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
                s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
                s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
                s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
            ' {} +
            find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
    fi
    if [ -d "$d/res" ]; then resdirs+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(perl -0ne 'print $1 if /<manifest[^>]*?package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resdirs[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    -F "$t/app.ap_" \
    --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.milevia.cavus.hzlnotdefteri
PROPS
