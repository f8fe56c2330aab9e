#!/usr/bin/env bash
# Build step of pom.xml (generate-sources): gathers the sources that the build compiles, unpacks the
# AARs, and compiles the Android resources with Debian's aapt into R classes and target/resources.ap_.
# Usage: android.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK "EXCLUDED PATHS (globs under src/main/java)"
set -euo pipefail
base=$1 target=$2 framework=$3 excluded=${4:-}
shopt -s nullglob globstar

# 1. Sources: src/main/java and the stand-ins of stubs/*/java (not stubs/server, a test-side program),
#    less the exclusion list.
src=$target/app-src
rm -rf "$src"; mkdir -p "$src"
copy() { (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) -print0 | tar --null -cf - -T -) | tar -xf - -C "$src"; }
copy "$base/src/main/java"
for dir in "$base"/stubs/*/java; do
  [ "$dir" = "$base/stubs/server/java" ] && continue
  copy "$dir"
done
(cd "$src" && for pattern in $excluded; do rm -rf $pattern; done)

# 2. AARs: unpack, make their values readable by aapt, put their classes on the class path. The
#    class folders start empty, so no class of a file now left out of the build lingers there.
rm -rf "$target/classes" "$target/kotlin-classes"
mkdir -p "$target/aars" "$target/classes"
packages=()
resdirs=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for values in "$dir"/res/values*/*.xml; do
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$values"
    done
    touch "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -quo "$jar" -d "$target/classes"; done
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 3. Resources: the app's first (it wins), then each library's.
gen=$target/generated-sources/aapt
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"}
