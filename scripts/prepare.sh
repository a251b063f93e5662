#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, makes R with Debian's aapt,
# and copies the sources that are in the build (src/main/java less excluded-sources.txt).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
fw=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: each into its own folder; its classes into target/classes.
mkdir -p "$target/aar-unpacked" "$target/classes"
res_args=() pkgs=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar-unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
      # Kotlin finds a library's top-level functions (bundleOf, findNavController…) by its module file.
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# 2. R for the app and for each library package, and the resource APK Robolectric reads.
pkgs+=(alibaba.calendar)   # the calendar component's own R (its sources import alibaba.calendar.R)
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'co.belrario.play' | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

# Debian's aapt knows no "navigation" resource type: the graphs live in res/xml, and R.navigation
# names each of them (the xml resources whose root is <navigation>) by the same id.
navs="$(grep -l '<navigation' "$base"/src/main/res/xml/*.xml 2>/dev/null | xargs -r -n1 basename | sed 's/\.xml$//')"
if [ -n "$navs" ]; then
  r="$gen/co/belrario/play/R.java"
  { head -n -1 "$r"; echo '    public static final class navigation {'
    for n in $navs; do echo "        public static final int $n = xml.$n;"; done; echo '    }'; echo '}'; } > "$r.tmp" && mv "$r.tmp" "$r"
fi

# 3. The sources in the build: everything under src/main/java but the files the list names.
inc="$target/included-src"
rm -rf "$inc" && mkdir -p "$inc"
sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' "$base/excluded-sources.txt" | sort -u > "$target/excluded.lst"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | comm -23 - "$target/excluded.lst" | tar -cf - -T -) | tar -xf - -C "$inc"
