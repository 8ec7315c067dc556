# Android inputs for the Maven build; exec-maven-plugin runs it in generate-sources.
#
#   1. Unpack every AAR dependency. maven-dependency-plugin:build-classpath has written
#      the AAR files (in Maven's dependency order) to target/android/aars-{main,all}.txt.
#   2. Unzip each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#      target/test-classes (test-only AARs, e.g. androidx.test:monitor): Maven never puts
#      an AAR on a class path, and both folders are on the compile/test class paths.
#   3. Write the "merged" manifest (the app's own plus uses-sdk, versionCode/Name and
#      ${applicationId} filled in, as Gradle would).
#   4. Link the app's res/ and every main AAR's res/ with Debian's aapt against the API 29
#      framework-res.apk into target/android/resources.ap_ (the binary resources that
#      Robolectric loads), with R.java for the app package and for every AAR package whose
#      R.txt is not empty (--extra-packages) into target/generated-sources/r.
#      Assets: the app's and every main AAR's assets/ (fonts of the icon typefaces, ...) merged
#      into one folder, the app's first.
#   5. Write BuildConfig.java for the app package into the same folder.
#   6. Write com/android/tools/test_config.properties (Robolectric's build-system API):
#      where the merged manifest and the resource package are.
#
# Usage: android-res.sh BASEDIR BUILDDIR
# Settings come from the environment (exec-maven-plugin <environmentVariables>):
#   APP_PACKAGE (R/BuildConfig package), APPLICATION_ID, MIN_SDK, TARGET_SDK,
#   VERSION_CODE, VERSION_NAME, FRAMEWORK_RES (framework-res.apk to link against)
set -euo pipefail

basedir=$1
builddir=$2
: "${APP_PACKAGE:?}" "${MIN_SDK:?}" "${TARGET_SDK:?}" "${FRAMEWORK_RES:?}"
APPLICATION_ID=${APPLICATION_ID:-$APP_PACKAGE}
VERSION_CODE=${VERSION_CODE:-1}
VERSION_NAME=${VERSION_NAME:-1.0}

manifest="$basedir/src/main/AndroidManifest.xml"
app_res="$basedir/src/main/res"
app_assets="$basedir/src/main/assets"
out="$builddir/android"
gen="$builddir/generated-sources/r"
classes="$builddir/classes"
test_classes="$builddir/test-classes"
apk="$out/resources.ap_"
merged_manifest="$out/AndroidManifest.xml"
config_dir="$builddir/generated-test-resources/robolectric/com/android/tools"

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v aapt >/dev/null || die "aapt not found; run: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing; run: apt-get install -y android-framework-res"
command -v unzip >/dev/null || die "unzip not found; run: apt-get install -y unzip"

# build-classpath writes one ':'-separated line (no file or an empty one: no AARs)
read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t main_aars < <(read_list "$out/aars-main.txt")
mapfile -t all_aars < <(read_list "$out/aars-all.txt")

# Skip all of it when no input changed since the last run and the outputs are there.
fingerprint=$(
  {
    env | grep -E '^(APP_PACKAGE|APPLICATION_ID|MIN_SDK|TARGET_SDK|VERSION_CODE|VERSION_NAME|FRAMEWORK_RES)=' | sort
    cat "$0" "$out/aars-main.txt" "$out/aars-all.txt" 2>/dev/null || true
    for f in "$manifest" "$app_res" "$app_assets"; do
      if [ -e "$f" ]; then find "$f" -type f -printf '%p %s %T@\n'; fi
    done | sort
  } | sha256sum | cut -d' ' -f1
)
if [ -f "$out/fingerprint" ] && [ "$(cat "$out/fingerprint")" = "$fingerprint" ] \
   && [ -f "$apk" ] && [ -f "$classes/META-INF/aar-classes.done" ] \
   && [ -f "$test_classes/META-INF/aar-classes.done" ] && [ -f "$config_dir/test_config.properties" ]; then
  echo "android-res.sh: up to date"
  exit 0
fi

rm -rf "$out/aar" "$out/assets" "$gen" "$apk" "$out/fingerprint"
mkdir -p "$out/aar" "$out/assets" "$gen" "$classes/META-INF" "$test_classes/META-INF" "$config_dir"
if [ -d "$app_assets" ]; then cp -r "$app_assets/." "$out/assets/"; fi

is_main() { local a; for a in "${main_aars[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

res_args=(-S "$app_res")     # -S order is precedence: the app first, then the AARs
extra_packages=""
i=0
for aar in "${all_aars[@]}"; do
  i=$((i + 1))
  dir="$out/aar/$(printf '%03d' "$i")-$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"

  if is_main "$aar"; then dest=$classes; else dest=$test_classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done

  if is_main "$aar"; then
    if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$out/assets/"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    # the library's code uses its own R class: generate it when its R.txt lists symbols
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$dir/R.txt" ] \
       && [[ ":$extra_packages:" != *":$pkg:"* ]]; then
      extra_packages="${extra_packages:+$extra_packages:}$pkg"
    fi
  fi
done
touch "$classes/META-INF/aar-classes.done" "$test_classes/META-INF/aar-classes.done"

# The merged manifest. Robolectric reads this text file: without uses-sdk it would take
# minSdk 24 and targetSdk = minSdk.
{
  sed -e 's/\${applicationId}/'"$APPLICATION_ID"'/g' "$manifest" |
  if grep -q '<uses-sdk' "$manifest"; then cat; else
    sed '0,/<application/s//<uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'" \/>\n    <application/'
  fi |
  if grep -q 'android:versionCode' "$manifest"; then cat; else
    sed '0,/package="[^"]*"/s//& android:versionCode="'"$VERSION_CODE"'" android:versionName="'"$VERSION_NAME"'"/'
  fi
} > "$merged_manifest"

asset_args=(-A "$out/assets")
extra_args=()
if [ -n "$extra_packages" ]; then extra_args=(--extra-packages "$extra_packages"); fi

# --no-version-vectors: vector drawables stay in drawable/ (AppCompat srcCompat use)
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$merged_manifest" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  "${extra_args[@]}" \
  --custom-package "$APP_PACKAGE" \
  -J "$gen" \
  --output-text-symbols "$out" \
  -F "$apk"

pkg_dir="$gen/$(echo "$APP_PACKAGE" | tr . /)"
mkdir -p "$pkg_dir"
cat > "$pkg_dir/BuildConfig.java" <<EOF
/* Generated by tools/android-res.sh, as the Android Gradle plugin would. */
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APPLICATION_ID";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
EOF

cat > "$config_dir/test_config.properties" <<EOF
android_merged_manifest=$merged_manifest
android_resource_apk=$apk
android_custom_package=$APP_PACKAGE
EOF

echo "$fingerprint" > "$out/fingerprint"
echo "android-res.sh: linked $(( ${#res_args[@]} / 2 )) res folders; R for $APP_PACKAGE and ${extra_packages//:/ }"
