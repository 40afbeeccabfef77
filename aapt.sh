#!/usr/bin/env bash
# Build step, run by the pom in generate-sources with the build directory (target) as its argument.
# Maven puts no AAR on a class path, so this unpacks each AAR that the pom copied to target/aar-files:
# its classes go to target/classes (androidx.test's monitor, which only the tests use, to
# target/test-classes) and its res/ joins the link. Then aapt links src/main/res with them against
# Debian's framework-res.apk, writing R.java for the app and each library package, and
# target/resources.ap_, the binary resource package that Robolectric reads, named in the
# test_config.properties that Robolectric looks for on the test class path.
set -euo pipefail
cd "$(dirname "$0")"
target=${1:-$PWD/target}
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
pkgs=()
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$target/aar/$name
  classes=$target/classes
  if [ "$name" = monitor ]; then classes=$target/test-classes; fi
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$f")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$classes" && jar xf "$j" && rm -rf META-INF); fi
    done
  fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ "$name" != monitor ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$target/resources.ap_" "android_custom_package=com.belberio.snackvideoplayer" \
  > "$config/test_config.properties"
