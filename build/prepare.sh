#!/usr/bin/env bash
# Runs before compile (pom.xml, exec in generate-sources), with the build folder as $1:
# 1. copies src/main/java and stubs/ to $1/src, less the files that README.md lists under
#    "Files left out" (lines "- `path`: reason");
# 2. unpacks each AAR that the dependency plugin copied to $1/aars: its classes into $1/classes, its
#    R.txt, manifest and res/ into $1/aar-res (res/ kept where Debian's aapt accepts it);
# 3. makes the app's R and resource package with Debian's aapt from src/main/res and the kept
#    library res/ folders, then each library's R class from its R.txt with the ids of that resource
#    package (build/library_r.py), and the test_config.properties through which Robolectric finds
#    the manifest and the resources.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
rm -rf "$out/src" && mkdir -p "$out/src" "$out/classes"
# $out/include.txt, where it exists, names listed files to build all the same (a trial build).
sed -n 's/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' README.md | sort | comm -23 - <(sort "$out/include.txt" 2>/dev/null) > "$out/left-out.txt"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|') | sort \
  | comm -23 - "$out/left-out.txt" | while read -r f; do
      mkdir -p "$out/src/$(dirname "${f#src/main/java/}")"; cp "$f" "$out/src/${f#src/main/java/}"; done
[ -d stubs ] && cp -r stubs/. "$out/src/"

fw=/usr/share/android-framework-res/framework-res.apk
# the marker names the AARs unpacked: a changed set of AARs unpacks anew
if [ -d "$out/aars" ] && [ "$(cat "$out/aars/.unpacked" 2>/dev/null)" != "$(ls "$out/aars")" ]; then
  rm -rf "$out/aar-res"
  for aar in "$out"/aars/*.aar; do
    lib="$out/aar-res/$(basename "$aar" .aar)"
    mkdir -p "$lib"
    unzip -q -o "$aar" classes.jar 'libs/*.jar' R.txt AndroidManifest.xml 'res/*' -d "$lib" 2>/dev/null || true
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$out/classes"
    done
    rm -rf "$lib"/classes.jar "$lib"/libs
    # res/ that Debian's aapt rejects (newer tags and attributes) is dropped: that library's R keeps
    # ids of its own
    [ -d "$lib/res" ] && { mkdir "$lib/trial"; aapt package -f -m --auto-add-overlay -J "$lib/trial" -M src/main/AndroidManifest.xml \
      -S src/main/res -S "$lib/res" -I "$fw" -F "$lib/trial/r.ap_" >/dev/null 2>&1 || rm -rf "$lib/res"; rm -rf "$lib/trial"; }
  done
  ls "$out/aars" > "$out/aars/.unpacked"
fi

if [ -f src/main/AndroidManifest.xml ]; then
  mkdir -p "$out/res-out" "$out/test-classes/com/android/tools"
  res=(); [ -d src/main/res ] && res=(-S src/main/res)
  for r in "$out"/aar-res/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
  [ -d src/main/assets ] && res+=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -J "$out/src" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$fw" -F "$out/res-out/resources.ap_"
  python3 build/library_r.py "$out/aar-res" "$out/src" "$out/src/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1 | tr . /)/R.java"
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/res-out/resources.ap_
PROPS
fi
