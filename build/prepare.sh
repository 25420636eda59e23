#!/usr/bin/env bash
# Runs before compile (pom.xml, exec in generate-sources), with the build folder as $1:
# 1. copies src/main/java and stubs/ to $1/src, less the files that README.md lists under
#    "Files left out" (lines "- `path`: reason");
# 2. unpacks each AAR that the dependency plugin copied to $1/aars: its classes into $1/classes, and
#    its R class, written from its R.txt with a unique id for each entry;
# 3. makes the app's R and resource package from src/main/res with Debian's aapt, and the
#    test_config.properties through which Robolectric finds the manifest and the resources.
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

if [ ! -f "$out/aars/.unpacked" ] && [ -d "$out/aars" ]; then
  tmp=$(mktemp -d)
  for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$tmp/$name"
    unzip -q -o "$aar" classes.jar 'libs/*.jar' R.txt AndroidManifest.xml -d "$tmp/$name" 2>/dev/null || true
    for jar in "$tmp/$name"/classes.jar "$tmp/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$out/classes"
    done
  done
  python3 build/library_r.py "$tmp" "$out/aar-r"
  rm -rf "$tmp"
  touch "$out/aars/.unpacked"
fi
[ -d "$out/aar-r" ] && cp -r "$out/aar-r/." "$out/src/"

if [ -f src/main/AndroidManifest.xml ]; then
  mkdir -p "$out/res-out" "$out/test-classes/com/android/tools"
  res=(); [ -d src/main/res ] && res=(-S src/main/res)
  [ -d src/main/assets ] && res+=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -J "$out/src" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/res-out/resources.ap_"
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/res-out/resources.ap_
PROPS
fi
