#!/bin/sh
# Run by Maven at generate-sources, after maven-dependency-plugin copied the AAR files
# into target/aar (main) and target/aar-test (test only). It
#  0. copies the font asset into target/assets;
#  1. unpacks each AAR into target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (target/test-classes for test AARs), where javac and surefire see them;
#  2. links src/main/res over every AAR's res with Debian's aapt into target/resources.ap_
#     (the resource apk Robolectric loads; assets included) and writes R.java for the app
#     and for each AAR's package into target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, which points Robolectric at both.
set -eu
cd "$(dirname "$0")"
T=target
manifest_pkg() { sed -n 's/^\(.*[[:space:]]\)\{0,1\}package="\([^"]*\)".*/\2/p' "$1" | head -n 1; }

unpack() { # $1 = dir holding *.aar, $2 = where the classes go
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    if [ ! -f "$f" ]; then continue; fi
    d="${f%.aar}"
    rm -rf "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# the font the code asks for is a copy of one this machine has (Debian's fonts-dejavu-extra)
mkdir -p "$T/assets/fonts"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans-ExtraLight.ttf "$T/assets/fonts/Cocon-Next-Arabic-Light.otf"

APP_PKG=$(manifest_pkg src/main/AndroidManifest.xml)
ARGS="-S src/main/res -A $T/assets"
PKGS=""
for d in "$T"/aar/*/; do
  if [ -d "${d}res" ]; then ARGS="$ARGS -S ${d}res"; fi
  pkg=$(manifest_pkg "${d}AndroidManifest.xml")
  # once per package; never the app's own, nor one whose R.java is hand-written in src/main/java
  if [ -f "src/main/java/$(echo "$pkg" | tr . /)/R.java" ]; then continue; fi
  case ":$PKGS:$APP_PKG:" in *":$pkg:"*) ;; *) PKGS="$PKGS:$pkg" ;; esac
done
PKGS=${PKGS#:}
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
set -- package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $ARGS \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
echo "aapt $*"
aapt "$@"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
