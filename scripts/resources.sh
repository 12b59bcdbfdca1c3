#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, packs
# the app's and the AARs' resources with Debian's aapt into target/protech.ap_, and tells
# Robolectric where that package and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
res=(-S "$top/src/main/res")
packages=()
mkdir -p "$out/classes" "$out/generated-sources/aapt" "$out/test-classes/com/android/tools"
for aar in "$out"/aar/*.aar; do
	dir=$out/unpacked/$(basename "$aar" .aar)
	rm -rf "$dir"
	mkdir -p "$dir"
	unzip -q -o "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -q -o "$dir/classes.jar" -d "$out/classes"
	fi
	if [ -d "$dir/res" ]; then
		# Debian's aapt does not know aapt2's <id name="x"/> tag.
		find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
		res+=(-S "$dir/res")
	fi
	if [ -s "$dir/R.txt" ]; then
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/aapt" \
	--extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/protech.ap_"
# The app's R is the first commit's R.java, whose values res/values/public.xml pins.
rm -f "$out/generated-sources/aapt/com/solratec/protech/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$out/protech.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.solratec.protech
END
