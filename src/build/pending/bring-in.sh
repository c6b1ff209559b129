#!/usr/bin/env bash
# Brings into src/main/java every file of pending/ that compiles, with the files it needs: compiles
# pending/ + stubs/sdk/ + src/main/java in a scratch copy (WORK), drops the files with errors and all
# that depend on them, repeats until the rest compiles, then git-mvs those files into src/main/java and
# writes placeholder resources for the R names they use that nothing defines.
# Run in the repository root after one `mvn initialize` (it needs target/aar): bash src/build/pending/bring-in.sh
set -u
ROOT=$(pwd); TOOLS=$(cd "$(dirname "$0")" && pwd); WORK=${WORK:-/tmp/pending-build}
bad=$WORK.bad; good=$WORK.good; : > "$bad"; mkdir -p "$WORK"
for i in $(seq 1 25); do
  python3 "$TOOLS/subset.py" pending "$bad" "$good"
  w=$WORK
  rm -rf $w/src $w/stubs $w/target/classes; mkdir -p $w/src/main/java $w/stubs/sdk  # no classes of an earlier round may stand in
  cp -r $ROOT/src/main/java/. $w/src/main/java/; cp $ROOT/pom.xml $w/; cp -r $ROOT/src/build $w/src/
  cp $ROOT/src/main/AndroidManifest.xml $w/src/main/; cp -r $ROOT/src/main/res $w/src/main/
  sed -i 's|<configuration><release>17</release>|<configuration><release>17</release><compilerArgs><arg>-Xmaxerrs</arg><arg>100000</arg></compilerArgs>|' $w/pom.xml
  grep "^pending/" "$good" | sed "s|^pending/||" | while read f; do mkdir -p $w/src/main/java/$(dirname "$f"); cp "$ROOT/pending/$f" "$w/src/main/java/$f"; done
  grep "^stubs/sdk/" "$good" | sed "s|^stubs/sdk/||" | while read f; do mkdir -p $w/stubs/sdk/$(dirname "$f"); cp "$ROOT/stubs/sdk/$f" "$w/stubs/sdk/$f"; done
  python3 "$TOOLS/genres.py" $w/src/main/res $ROOT/target/aar $w/src/main/java 2>/dev/null
  python3 "$TOOLS/genattrs.py" $w/src/main/res $ROOT/target/aar $w/src/main/java >/dev/null
  (cd $w && MAVEN_OPTS=${MAVEN_OPTS:--Xmx12g} mvn -B -o compile > $w/build.log 2>&1); cp $w/build.log $w/build$i.log
  grep -E "^\[ERROR\] (file://)?$w/(src/main/java|stubs/sdk)/" $w/build.log | sed -E "s#^\[ERROR\] (file://)?$w/src/main/java/([^:]+):.*#pending/\2#; s#^\[ERROR\] (file://)?$w/(stubs/sdk/[^:]+):.*#\2#" | sort -u > $w/bad.txt
  n=$(grep -c . $w/bad.txt); echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then grep -q "BUILD SUCCESS" $w/build.log || { echo "compile did not finish (see $w/build.log)"; exit 1; }; break; fi
  cat $w/bad.txt >> "$bad"
done
# DRYRUN=1: report what compiles, move nothing
[ -n "${DRYRUN:-}" ] && { grep -c "^pending/" "$good"; exit 0; }
moved=0
for f in $(grep "^pending/" "$good"); do
  [ -f "$f" ] || continue
  d=src/main/java/${f#pending/}; mkdir -p "$(dirname "$d")"
  if git ls-files --error-unmatch "$f" >/dev/null 2>&1; then git mv "$f" "$d"; else mv "$f" "$d"; fi
  moved=$((moved + 1))
done
python3 "$TOOLS/genres.py" src/main/res target/aar src/main/java
python3 "$TOOLS/genattrs.py" src/main/res target/aar src/main/java
echo "moved $moved files into src/main/java"
