#!/bin/sh
# Run by Maven: compiles in Capacitor from npm and the AARs, links res/ with Debian aapt.
set -e
npm ci -s
c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/gen target/classes && cp -r $c/java/. target/gen
s="-S $c/res" p=
for a in target/dependency/*.aar; do
  d=${a%.aar} && unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] || continue
  find $d/res -name "*.xml" -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  s="$s -S $d/res" p="$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay -M src/main/AndroidManifest.xml $s -F target/res.apk -m -J target/gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
