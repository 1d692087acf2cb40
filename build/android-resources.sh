#!/usr/bin/env bash
# Android resource step of the Maven build (called by antrun in generate-sources):
# unpacks the AARs that Maven lists, puts their classes on the class folders, compiles every
# resource folder with Debian's aapt2 and links them into R (app + each AAR package) and the
# resource apk (with the assets) that Robolectric reads.
set -euo pipefail
mkdir -p "$1"; target=$(cd "$1" && pwd)
framework=$2
aar_dir=$target/aar
flat=$target/android/flat
rm -rf "$flat" "$target/generated-sources/r"
mkdir -p "$aar_dir" "$flat" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android"

# The list files are one ':'-separated line with no trailing newline.
unpack() { # list-file class-folder
  local list=$1 classes=$2
  [ -f "$list" ] || return 0
  tr ':' '\n' < "$list" | while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir=$aar_dir/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j")
    done
    echo "$dir"
  done
}
app_aars=$(unpack "$target/aars.txt" "$target/classes")
unpack "$target/test-aars.txt" "$target/test-classes" > /dev/null
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

# Libraries as overlays in reverse resolution order; the app's resources last, so they win.
link_args=()
packages=()
for dir in $(echo "$app_aars" | tac); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    name=$(basename "$dir")
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    link_args+=(-R "$flat/$name.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -s "$dir/R.txt" ] && packages+=("$pkg")
  fi
done
aapt2 compile --dir src/main/res -o "$flat/app.zip"
link_args+=(-R "$flat/app.zip")

assets=$target/android/assets
rm -rf "$assets"; mkdir -p "$assets"
cp -r src/main/assets/. "$assets/"
if [ -f src/main/sql/iClubManager.sql ]; then
  sqlite3 "$assets/iClubManager.db" < src/main/sql/iClubManager.sql
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/android/resources.ap_" -I "$framework" \
  --manifest src/main/AndroidManifest.xml --custom-package com.seltatra.iclubmanager2 \
  --java "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  --auto-add-overlay -A "$assets" "${link_args[@]}"
