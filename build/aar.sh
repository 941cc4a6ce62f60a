#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go
# to target/classes (test-only ones to target/aar/classes, on Surefire's classpath), and aapt
# compiles src/main/res with every main AAR's res/ into target/resources.ap_ and the libraries' R
# classes.
# Usage (from pom.xml): build/aar.sh APP_PACKAGE
set -euo pipefail
cd "$(dirname "$0")/.."
app=$1
t=target
rm -rf "$t/aar/unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar/unpacked" "$t/aar/classes" "$t/classes" "$t/generated-sources/r"

res=(-S src/main/res)
pkgs=()
for scope in main test; do
    out=$t/classes
    [ "$scope" = test ] && out=$t/aar/classes
    for aar in "$t/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$scope" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
        dir=$t/aar/unpacked/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ]; then
            # aapt v1 does not know the <id name="x"/> tag.
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$dir/res")
        fi
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" --extra-packages "$extra" \
    -F "$t/resources.ap_" -J "$t/generated-sources/r"

# The app's own R.java is src/main/java's, with its numbers; pinned by res/values/public.xml.
rm -f "$t/generated-sources/r/${app//.//}/R.java"
