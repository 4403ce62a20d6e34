# pom.xml's: unpacks the .aar libraries, then makes R and the resource apk.
set -e
mkdir -p target/aar target/gen
for aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
done
# Debian's aapt (API 29) reads neither <id> tags nor android:lStar (API 31).
sed -i -e 's/<id /<item type="id" /' -e 's/"android:lStar"/"lStar" format="float"/' target/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    $(for res in target/aar/*/res; do echo -S $res; done) \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_ \
    --extra-packages androidx.core:androidx.fragment:androidx.activity:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
