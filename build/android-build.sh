#!/bin/sh
# Run by Maven (generate-sources) from the project folder:
#  1. target/src: src/main/java less what build/not-compiled.txt names (files or folders not compiled yet);
#  2. every AAR unpacked to target/aars, its classes into target/classes;
#  3. aapt2 links src/main/res over the AARs' res, with the fonts and the AARs' assets (ThreeTenABP's time zones): target/resources.ap_ and R for com.quanelio,
#     with a small R per AAR package that inherits the app's R.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/src && mkdir -p $T/src
cp -as "$PWD/src/main/java/." $T/src/
grep -v '^#' build/not-compiled.txt | while read -r p; do [ -n "$p" ] && rm -rf "$T/src/$p"; done

mkdir -p $T/aars $T/classes $T/res-compiled $T/generated-sources/r
links=""
pkgs=""
for aar in $T/aar-files/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aars/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
    if [ -d "$d/res" ]; then
      # what Debian's aapt2 (API 29) can't read: resources for API 30+, <macro>, android:lStar
      find "$d/res" -maxdepth 1 -type d | grep -E -- '-v(3[0-9])' | xargs rm -rf
      python3 build/aar-res-fix.py "$d/res"
      aapt2 compile --dir "$d/res" -o "$T/res-compiled/$n.zip"
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 > "$d/.package"
    touch "$d/.done"
  fi
  [ -f "$T/res-compiled/$n.zip" ] && links="$links -R $T/res-compiled/$n.zip"
  [ -d "$d/assets" ] && links="$links -A $d/assets"
  pkgs="$pkgs $(cat "$d/.package")"
done

# the app's fonts (FontStyle: assets font/Inter-*.ttf) from Debian's fonts-inter
mkdir -p $T/assets/font
for f in Regular Medium SemiBold; do cp /usr/share/fonts/opentype/inter/Inter-$f.otf $T/assets/font/Inter-$f.ttf; done

rm -f $T/res-compiled/app.zip
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
aapt2 link --auto-add-overlay --no-version-vectors -I $FW --manifest src/main/AndroidManifest.xml --stable-ids build/stable-ids.txt \
  $links -R $T/res-compiled/app.zip -A $T/assets --java $T/generated-sources/r -o $T/resources.ap_

R=$T/generated-sources/r/com/quanelio/R.java
sed -i 's/public static final class/public static class/' $R
classes=$(sed -n 's/^  public static class \([a-z_]*\) {/\1/p' $R)
for p in $(echo $pkgs | tr ' ' '\n' | sort -u); do
  [ "$p" = com.quanelio ] || [ -f "src/main/java/$(echo $p | tr . /)/R.java" ] && continue
  dir=$T/generated-sources/r/$(echo $p | tr . /)
  mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends com.quanelio.R.$c {}"; done
    echo "}"; } > "$dir/R.java"
done
