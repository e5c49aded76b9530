#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven resolved (listed by maven-dependency-plugin), puts their
# classes where javac and surefire read them, and links src/main/res with their resources through
# Debian's aapt into target/resources.ap_, which Robolectric reads. aapt also writes the libraries'
# R classes; the app keeps its own hand-written R.java.
set -euo pipefail
target=$1
aars=$target/aars
gen=$target/generated-sources/aapt
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
asset_args=()
packages=()

# unpack AAR CLASSES_DIR: its classes.jar and libs/*.jar go into CLASSES_DIR; its res is fixed up
# for aapt 1 and added to the link.
unpack() {
    local aar=$1 classes=$2 dir
    dir=$aars/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ "$classes" = "$target/classes" ] || return 0
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # API 31 attributes are unknown to the API 29 framework that aapt links against.
        case $aar in *core-splashscreen*) rm -rf "$dir/res/values-v31" ;; esac
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    return 0
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt")
for aar in $main_aars; do
    unpack "$aar" "$target/classes"
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
    grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"

# The app's own R.java, with its fixed numbers, stays in src/main/java.
mv "$gen/turbo/video/downloader/R.java" "$target/aapt-app-R.java.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=turbo.video.downloader
EOF
