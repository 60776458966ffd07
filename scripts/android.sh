#!/usr/bin/env bash
# Puts the AARs' classes in target/classes; makes R and target/app.ap_ from src/main and the AARs' res.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/res
packages=com.velvidex.base
overlays=()
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  [ -d "$dir/res" ] || continue
  # Debian's framework-res (API 29) has no android:lStar.
  grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d'
  aapt2 compile --dir "$dir/res" -o "$dir.zip"
  overlays+=(-R "$dir.zip")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --auto-add-overlay "${overlays[@]}" --extra-packages "$packages" \
  --java $t/generated-sources/r -o $t/app.ap_ $t/res/app.zip
