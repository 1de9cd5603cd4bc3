#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AAR libraries' classes onto the class path,
# runs aapt over the app's and the libraries' resources (R and target/resources.ap_), and tells
# Robolectric where that resource apk is.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1: folder of .aar files, $2: classes folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local x=$T/aar-x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$2"
        done
        if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] || [ -s "$x/R.txt" ]; then
            RES+=(-S "$x/res")
            [ -d "$x/res" ] || mkdir -p "$x/res"
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    done
}
RES=(); PKGS=()
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${RES[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
