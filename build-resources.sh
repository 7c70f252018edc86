#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs onto the class paths, runs Debian's aapt over
# the app's and the AARs' resources (R, the resource APK) and tells Robolectric where they are.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
for f in $t/aar-test-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p $t/aar/$n
  unzip -qo "$f" -d $t/aar/$n
  if [ -f $t/aar-files/$n.aar ]; then dest=$t/classes; else dest=$t/test-classes; rm -rf $t/aar/$n/res; fi
  if [ -f $t/aar/$n/classes.jar ]; then unzip -qo $t/aar/$n/classes.jar -d $dest -x 'META-INF/*'; fi
done
res=(); pkgs=''
for d in $t/aar/*; do
  [ -d $d/res ] || continue
  res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # androidx.cardview's R is a source of the project's own.
  [ "$p" = androidx.cardview ] || pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/election2073.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solmevex.election2073\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/election2073.apk" > $t/test-classes/com/android/tools/test_config.properties
