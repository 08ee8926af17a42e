#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources); can also be run by hand
# after `mvn initialize`.
#
#  1. For every AAR the build depends on (lists written by maven-dependency-plugin
#     build-classpath into target/aars-{main,test}.txt) unpack the AAR into
#     target/aar/<name>/ and unzip its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g.
#     androidx.test:monitor brought by Robolectric).
#  2. Run Debian's aapt once over the app res + every library res, generating
#     R.java for the app package and (--extra-packages) for every library package,
#     plus the resource apk target/android/resources.ap_.
#  3. Write com/android/tools/test_config.properties for Robolectric.
#
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

EXPLODED=$TARGET/aar
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
APK=$OUT/resources.ap_

die() { echo "android-prepare: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found: apt-get install -y aapt android-framework-res"
command -v unzip >/dev/null 2>&1   || die "unzip not found: apt-get install -y unzip"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install -y android-framework-res"
[ -f "$MANIFEST" ] || die "$MANIFEST missing"

# package="..." of an AndroidManifest.xml (text form, as in AARs and src/main)
manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | sed 's/package="\(.*\)"/\1/'; }

# AAR paths, in Maven's class path order (parents before their dependencies)
read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$TARGET/aars-main.txt")
mapfile -t TEST_AARS < <(read_list "$TARGET/aars-test.txt")

rm -rf "$EXPLODED" "$GEN" "$OUT"
mkdir -p "$EXPLODED" "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT"

RES_ARGS=(-S "$APP_RES")
EXTRA_PACKAGES=()

N=0
unpack_aar() { # <aar> <class output dir>
  local aar=$1 dest=$2 dir jar
  N=$((N + 1))
  # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime share a file name
  dir=$EXPLODED/$(printf '%02d' "$N")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
  UNPACKED_DIR=$dir
}

declare -A SEEN=()
for aar in "${MAIN_AARS[@]}"; do
  [ -n "${SEEN[$aar]:-}" ] && continue
  SEEN[$aar]=1
  unpack_aar "$aar" "$CLASSES"
  dir=$UNPACKED_DIR
  has_res=
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    has_res=1
  fi
  # a library needs its own R class if it has (or sees: R.txt) any resource
  if [ -n "$has_res" ] || [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    case " ${EXTRA_PACKAGES[*]} " in
      *" $pkg "*) ;;   # two AARs may share a package (support-vector-drawable, animated-vector-drawable)
      *) [ -n "$pkg" ] && EXTRA_PACKAGES+=("$pkg") ;;
    esac
  fi
done

for aar in "${TEST_AARS[@]}"; do
  [ -n "${SEEN[$aar]:-}" ] && continue   # already on the main class path
  SEEN[$aar]=1
  unpack_aar "$aar" "$TEST_CLASSES"
done

APP_PACKAGE=$(manifest_package "$MANIFEST")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
# stand-in files of stubs/assets (see README) are packaged as assets too
[ -d "$BASEDIR/stubs/assets" ] && ASSET_ARGS+=(-A "$BASEDIR/stubs/assets")
EXTRA_ARGS=()
if [ ${#EXTRA_PACKAGES[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(IFS=:; echo "${EXTRA_PACKAGES[*]}")")
fi

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  -J "$GEN" \
  -F "$APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "android-prepare: ${#SEEN[@]} AARs unpacked, R for $APP_PACKAGE + ${#EXTRA_PACKAGES[@]} library packages, $APK"
