#!/usr/bin/env bash
# Makes the Android side of the build: unpacks the AARs that Maven copied to $T/aars onto the class path,
# compiles the resources with Debian's aapt into $T/resources.ap_, and writes R (and ButterKnife's R2)
# for the app's package and every other package whose R the code imports.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages of the program's own modules, beside the app package of the manifest.
OWN_PACKAGES="com.obraren.vipgift com.obraren.vipgift.main com.obraren.vipgift.business com.obraren.vipgift.account com.obraren.sceneadsdk com.obraren.stepaward.business cn.obraren.company.base"

mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res_dirs=()
packages="$OWN_PACKAGES"
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
        done
        # Debian's aapt is older than these AARs: it knows no <id> tag and no format on android: attrs.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} + 2>/dev/null || true
        # ... and wants each id declared before another file refers to it.
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages $pkg"
done

# SmartRefreshLayout's kernel, ARouter's runtime and Chuck are compiled against the support library: point
# them at AndroidX.
python3 build/jetify.py "$T/classes/com/scwang" "$T/classes/com/alibaba/android/arouter" "$T/classes/com/readystatesoftware"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | tr '\n' ':' | sed 's/:$//')" \
    -F "$T/resources.ap_"

# R2: ButterKnife's constant copy of R, for annotations.
find "$T/generated-sources/r" -name R.java | while read -r r; do
    sed 's/public final class R {/public final class R2 {/' "$r" > "$(dirname "$r")/R2.java"
done
