#!/usr/bin/env bash
# Android resources for a plain Maven build (run by exec-maven-plugin in generate-sources) with
# Debian's aapt2 (apt-get install aapt; amd64 and arm64 alike). Inputs: environment set in pom.xml.
#  - compile src/main/res and the res/ of every exploded AAR (target/aar/*/res)
#  - link against ANDROID_JAR (android-all 14: aapt2 2.19 cannot read the Android 15 table) into
#    * R.java for the app package (ids pinned by res/values/public.xml) and the same R for every
#      AAR package whose R.txt is non-empty (AAR classes.jar files ship no R classes)
#    * resources.ap_ (binary manifest + resources.arsc + compiled res) for Robolectric
set -euo pipefail
: "${AAPT2:?}" "${ANDROID_JAR:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${APK_OUT:?}" "${WORK_DIR:?}"

# Skip when nothing changed since the last run.
stamp="$WORK_DIR/aapt2.stamp"
if [[ -f "$stamp" && -f "$APK_OUT" && -d "$GEN_DIR" ]] &&
   [[ -z "$(find "$RES_DIR" "$MANIFEST" "$AAR_DIR" "$0" ${ASSETS_DIR:+"$ASSETS_DIR"} -newer "$stamp" -print -quit 2>/dev/null)" ]]; then
  echo "aapt2: resources up to date"
  exit 0
fi
if ! command -v "$AAPT2" >/dev/null 2>&1; then
  echo "aapt2: '$AAPT2' not found; install Debian's package: apt-get install aapt" >&2
  exit 1
fi
flat="$WORK_DIR/flat"
expanded="$WORK_DIR/res-expanded"
rm -rf "$flat" "$expanded" "$GEN_DIR"
mkdir -p "$flat" "$expanded" "$GEN_DIR" "$(dirname "$APK_OUT")"

# aapt2 2.19 predates <macro> resources (material 1.8+ has hundreds). A macro is a compile-time
# text substitution, so do it here on a copy of the res dir: replace every @macro/NAME by the
# macro's body, drop the <macro> elements. Prints the directory to compile.
res_to_compile() { # $1 = res dir, $2 = name
  if ! grep -rqs --include='*.xml' '<macro' "$1"; then echo "$1"; return; fi
  cp -r "$1" "$expanded/$2"
  find "$expanded/$2" -name '*.xml' -print0 | perl -e '
    my @files = do { local $/ = "\0"; map { chomp; $_ } <STDIN> };
    my (%macro, %text);
    for my $f (@files) {
      open my $in, "<", $f or die "$f: $!"; local $/; $text{$f} = <$in>; close $in;
      $macro{$1} = $2 while $text{$f} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
    }
    for (1 .. 5) { s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge for values %macro }
    for my $f (@files) {
      my $t = $text{$f};
      $t =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\r?\n?}{}gs;
      $t =~ s{\@macro/([\w.]+)}{$macro{$1} // die "undefined macro $1 in $f\n"}ge;
      next if $t eq $text{$f};
      open my $out, ">", $f or die "$f: $!"; print $out $t; close $out;
    }'
  echo "aapt2: expanded <macro> resources of $2" >&2
  echo "$expanded/$2"
}

overlays=()
packages=()
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  name=$(basename "$aar")
  if [[ -d "$aar/res" && -n "$(ls -A "$aar/res")" ]]; then
    "$AAPT2" compile --dir "$(res_to_compile "$aar/res" "$name")" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
  if [[ -s "$aar/R.txt" ]]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [[ -n "$pkg" ]] && packages+=("$pkg")
  fi
done
# The app's resources go last: with overlay semantics the last definition wins.
"$AAPT2" compile ${AAPT2_COMPILE_FLAGS:-} --dir "$(res_to_compile "$RES_DIR" app)" -o "$flat/app.zip"

# EXTRA_PACKAGES (pom.xml): packages of the app's own code whose R classes hold the app's ids
extra=$(printf '%s\n' "${packages[@]}" ${EXTRA_PACKAGES//:/ } | sort -u | paste -sd: -)
assets=()
[[ -n "${ASSETS_DIR:-}" && -d "${ASSETS_DIR:-}" ]] && assets=(-A "$ASSETS_DIR")
"$AAPT2" link -I "$ANDROID_JAR" --manifest "$MANIFEST" \
  "${overlays[@]}" -R "$flat/app.zip" --auto-add-overlay \
  --java "$GEN_DIR" ${extra:+--extra-packages "$extra"} \
  "${assets[@]}" -o "$APK_OUT"

touch "$stamp"
echo "aapt2: linked $(( ${#overlays[@]} / 2 )) AAR res dirs + app res -> $APK_OUT; R.java for ${#packages[@]} AAR packages"
