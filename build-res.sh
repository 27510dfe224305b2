#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies left in
# target/aar, puts their classes on the class paths, links the app's and the libraries' resources
# with aapt2 and writes R and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar/unpacked" "$out/res-compiled" "$out/generated-sources/r"
mkdir -p "$out/aar/unpacked" "$out/res-compiled" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

links=() packages=()
for aar in "$out"/aar/main/*.aar "$out"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/unpacked/$name
  [ -d "$dir" ] && continue
  unzip -q -o "$aar" -d "$dir"
  classes=$out/classes
  [ "$aar" = "$out/aar/test/$name.aar" ] && classes=$out/test-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/res-compiled/$name.zip"
    links+=(-R "$out/res-compiled/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# The app's resources come last: a later -R overrides the libraries'.
aapt2 compile --dir src/main/res -o "$out/res-compiled/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$out/res-compiled/app.zip" \
  --java "$out/generated-sources/r" --extra-packages "$extra" -o "$out/resources.apk"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.apk
android_custom_package=com.selrinor.whistlephonefinder
EOF
