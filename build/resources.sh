#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied to target/aar/main and target/aar/test.
# Unpacks each AAR: the classes of the app's AARs go to target/classes, those of test-only AARs to
# target/test-classes. Then Debian's aapt builds R.java for the app and each library, and the
# resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

resource_dirs=()
packages=()
for aar in "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    classes="$target/test-classes"
    [ -e "$target/aar/main/$name.aar" ] && classes="$target/classes"
    dir="$target/aar/unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ "$classes" = "$target/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # Debian's aapt (v1) does not take <id name="x"/>.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        resource_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resource_dirs[@]}" -A src/main/assets \
    --extra-packages "$extra" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/res.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/res.ap_
android_custom_package=com.evlarex.viurtialpro_pad
EOF
