#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes in target/classes,
# makes R and the resource package with Debian's aapt, and points Robolectric at that package.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/arch-classes $T/generated-sources/r
RES=(-S src/main/res)
PACKAGES=com.cylerix.jporolibs
for aar in $(find $T/aar -name '*.aar' | sort); do
  dir=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'
      case "$aar" in *androidx/lifecycle/*|*androidx/arch/*) unzip -q -o "$jar" -d $T/arch-classes -x 'META-INF/*';; esac
    done
  fi
  # aapt v1 refuses an enum attr defined twice: androidx.core's copies become references
  [ -f "$dir/res/values/values.xml" ] && case "$aar" in *androidx/core/*)
    perl -0pi -e 's/<attr (format="[^"]*" )?name="(fontProviderFetchStrategy|fontProviderFetchTimeout|fontStyle)"( format="[^"]*")?>.*?<\/attr>/<attr name="$2"\/>/gs' "$dir/res/values/values.xml";; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  PACKAGES="$PACKAGES:$pkg"
done
for jar in $T/arch/*.jar; do unzip -q -o "$jar" -d $T/arch-classes -x 'META-INF/*'; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" \
  -A src/main/assets -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$PACKAGES" -F $T/app.ap_
echo "android_resource_apk=$(pwd)/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
