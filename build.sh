set -e
npm ci
T=target
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/gen $T/bin $T/aar
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath $T/cp
S="-S src/main/res -S $C/res" P=com.getcapacitor.android CP=$T/bin
for a in $(tr : '\n' <$T/cp | grep -v -e -sources -e -javadoc | sort -u); do
  case $a in *.aar)
    d=$T/aar/$(basename $a); unzip -qo $a -d $d; a=$d/classes.jar
    [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name '*.xml' -exec sed -i 's/<id /<item type="id" /g' {} +
    P=$P:$(grep -om1 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-);;
  *android-all*) A=$a;; esac
  CP=$CP:$a
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -A $C/assets \
  -I $A -J $T/gen -F $T/app.ap_ --extra-packages $P
rm $T/gen/org/galredor/app/R.java
javac -nowarn -d $T/bin -cp $CP $(find src/main/java $C/java $T/gen -name '*.java')
javac -d $T/bin -cp $CP $(find src/test/java -name '*.java')
java -cp $CP:src/test/resources org.junit.runner.JUnitCore org.galredor.app.MainActivityTest
