#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar-main
# and target/aar-test onto the class paths, runs Debian's aapt for R and the resource apk, and
# writes the config that Robolectric reads in its binary resource mode.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=()
pkgs=()

unpack() { # $1 the AAR, $2 the class folder, $3 "res" when its resources go into aapt
    local d=$T/aar/$(basename "$1" .aar)
    mkdir -p "$d" "$2"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2"; fi
    done
    if [ "$3" = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    if [ "$3" = res ] && [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
}

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar-main/*.aar; do unpack "$a" $T/classes res; done
for a in $T/aar-test/*.aar; do
    if [ ! -e "$T/aar-main/$(basename "$a")" ]; then unpack "$a" $T/test-classes; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $FRAMEWORK --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" com.belsatro.onairtv.onairtv \
    > $T/test-classes/com/android/tools/test_config.properties
