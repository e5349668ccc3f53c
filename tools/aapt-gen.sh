#!/bin/sh
# Generates R.java (app + extra packages + every AAR's package) and a resource apk with Debian's aapt1,
# then writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
# Usage: tools/aapt-gen.sh <basedir> <builddir> <extra app packages, colon-separated>
set -e
BASE="$1"; BUILD="$2"; EXTRA="$3"
AARS="$BUILD/aars"
GEN="$BUILD/generated-sources/r"
OUT="$BUILD/aapt"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN" "$OUT" "$AARS"; mkdir -p "$GEN" "$OUT" "$AARS" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"
for f in "$BUILD"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"
  # aapt1 rejects a format on a framework attr inside <declare-styleable> (aapt2 ignores it)
  for v in "$AARS/$n"/res/values*/*.xml; do
    [ -f "$v" ] && sed -i -E 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g; s/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' "$v"
  done
done

# aapt2-only syntax (<id>, <macro>) rewritten for aapt1
python3 "$(dirname "$0")/aapt1-compat.py" "$AARS"

RES="-S $BASE/src/main/res"
PKGS="$EXTRA"
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    d="${d%/}"
    # classes of the AAR (and its bundled libs/*.jar) go into target/classes, which javac, kotlinc
    # and surefire all have on their class path
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$BUILD/classes" >/dev/null 2>&1
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt1 only knows resource qualifiers/attrs up to API 29: optionally drop -v30+ folders
      if [ "${AAPT_PRUNE_V30:-1}" = 1 ]; then
        for q in "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*; do [ -d "$q" ] && rm -rf "$q"; done
      fi
      RES="$RES -S $d/res"
    fi
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      [ -n "$p" ] && PKGS="$PKGS:$p"
    fi
  done
fi
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^$' | sort -u | tr '\n' ':' | sed 's/:$//')

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I "$FW" -M "$BASE/src/main/AndroidManifest.xml" $RES \
  ${PKGS:+--extra-packages "$PKGS"} \
  -A "$BASE/src/main/assets" -J "$GEN" -F "$OUT/resources.ap_"

MANIFEST_PKG=$(tr '\n' ' ' < "$BASE/src/main/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$MANIFEST_PKG
PROPS
echo "aapt: $(echo "$RES" | wc -w) res args, packages: $PKGS"
