#!/bin/sh
# Unpacks one AAR ($1) into a folder ($2): its classes.jar, its res/ and, where it has resources,
# the package of its R class (written as ":package" into r-package). Its resources join those of
# the other AARs in ../res, one folder for aapt (values files take the AAR's name as a suffix).
# Debian's aapt is aapt 1 on the API 29 framework: its res/values are brought to what it reads
# (<id> tags as <item type="id">, the framework's attributes without a format of their own, no
# attributes newer than that framework).
set -e
mkdir -p "$2"
cd "$2"
jar xf "$1" classes.jar res AndroidManifest.xml
if [ -d res ]; then
  sed -n 's/.*package="\([^"]*\)".*/:\1/p' AndroidManifest.xml | head -n 1 | tr -d '\n' > r-package
  for f in res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
           -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
           -e '/android:lStar/d' "$f"
  done
  lib=$(basename "$2")
  for f in res/*/*; do
    [ -f "$f" ] || continue
    dir=$(basename "$(dirname "$f")")
    mkdir -p "../../res/$dir"
    case "$dir" in
      values*) cp "$f" "../../res/$dir/$(basename "$f" .xml)-$lib.xml" ;;
      *) cp "$f" "../../res/$dir/" ;;
    esac
  done
fi
