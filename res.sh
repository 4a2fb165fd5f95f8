#!/bin/sh
# Run by Maven (generate-resources) after dependency:copy-dependencies put the AARs in target/aar.
# 1. AAR classes.jar -> target/classes  2. app + AAR res -> target/res.apk  3. library R classes -> target/classes
set -e
T=target
for a in $T/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $T/classes
done
# aapt1 does not know aapt2's <id name="x"/> shorthand.
grep -rl '<id name=' $T/aar/*/res | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
# App res first (it wins), AAR res as overlays. No -J: the app's committed R.java stays the only one.
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(for d in $T/aar/*/res; do echo -S $d; done) \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/res.apk
# "type name id" of every resource in the apk, names as R fields spell them
aapt dump resources $T/res.apk | awk '$1 == "spec" { split($4, a, /[:\/]/); gsub(/\./, "_", a[3]); print a[2], a[3], $3 }' > $T/ids.txt
R='
function pad(v) { sub(/^0x/, "", v); return "0x" substr("00000000", 1, 8 - length(v)) v }
function flush(  i, j, x, a) {  # styleable: sort attrs by id, index = position
  if (s == "") return
  for (i = 2; i <= n; i++) for (j = i; j > 1 && v[j-1] > v[j]; j--) { x = v[j]; v[j] = v[j-1]; v[j-1] = x; x = k[j]; k[j] = k[j-1]; k[j-1] = x }
  for (i = 1; i <= n; i++) { print "public static int " s "_" k[i] " = " i - 1 ";"; a = a (i > 1 ? "," : "") v[i] }
  print "public static int[] " s " = {" a "};"; s = ""
}
FNR == NR { id[$1 " " $2] = $3; next }
FNR == 1 { print "package " p ";\npublic final class R {" }
$1 == "int" && $2 == "styleable" { n++; k[n] = substr($3, length(s) + 2); x = lit[$4 + 1]
  if (x ~ /^(0x)?0+$/) x = id["attr " k[n]]
  v[n] = pad(x); next }
{ flush() }
$2 != c { if (c != "") print "}"; c = $2; print "public static final class " c " {" }
$1 == "int" { x = id[$2 " " $3]; if (x == "") x = sprintf("0x7e%06x", ++m)  # in R.txt, not in any res (stale transitive entry)
  print "public static int " $3 " = " x ";"; next }
{ s = $3; n = 0; for (i = 5; i < NF; i++) { x = $i; sub(/,/, "", x); lit[i - 4] = x } }
END { flush(); print "}\n}" }'
for d in $T/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); f=$(echo $p | tr . /)/R.java
  # skip libraries without resources and packages whose R.java the app commits (androidx/viewpager)
  if [ -s $d/R.txt ] && [ ! -f src/main/java/$f ]; then
    mkdir -p $(dirname $T/r/$f); awk -v p=$p "$R" $T/ids.txt $d/R.txt > $T/r/$f
  fi
done
javac -nowarn -d $T/classes $(find $T/r -name R.java)
