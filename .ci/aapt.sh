#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files (their classes into
# target/classes) and makes R for com.mellevex.app, com.test.common and each AAR with resources.
# Run from target/ with the project's root and Debian's framework-res.apk as arguments.
set -e
base=$1
mkdir -p aar classes generated-sources/r
res="-S $base/src/main/res"
pkgs="com.test.common"
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "aar/$n" ]; then
    mkdir -p "aar/$n"
    unzip -q -o "$f" -d "aar/$n"
    [ -f "aar/$n/classes.jar" ] && (cd classes && unzip -q -o "../aar/$n/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  fi
  if [ -d "aar/$n/res" ] && [ -n "$(ls -A "aar/$n/res")" ]; then
    res="$res -S aar/$n/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" \
  $res --extra-packages "$pkgs" -A "$base/src/main/assets" -J generated-sources/r -F resources.ap_
