#!/usr/bin/env python3
"""Links the app's and the AARs' resources with Debian's aapt.

Maven puts no AAR on a class path: each AAR that Maven copied to target/aar-files is unpacked to
target/aars, and its classes go to target/classes, where the compilers and the tests see them.
aapt then writes R for the app package, for each package whose R the code reads and for each AAR
package, and the resource package that Robolectric loads, found through test_config.properties.
Usage: tools/aapt.py <framework-res.apk> <pkg:pkg:...>
"""
import os, re, subprocess, sys, zipfile

framework, packages = sys.argv[1], sys.argv[2].split(":")
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
T = "target"


def aapt1_values(path):
    """AARs are built by aapt2; aapt reads <item type="id"> for <id>, one attr once per styleable, and
    the framework's attrs without a format."""
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(m):
        seen = set()
        def keep(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr (?:format="[^"]*" )?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', keep, m.group(0), flags=re.S)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    open(path, "w", encoding="utf-8").write(text)


# src/test/res holds layouts that only the tests inflate.
res, libs = ["src/main/res"] + (["src/test/res"] if os.path.isdir("src/test/res") else []), []
for name in sorted(os.listdir(f"{T}/aar-files")):
    d = f"{T}/aars/{name[:-4]}"
    if not os.path.isdir(d):
        with zipfile.ZipFile(f"{T}/aar-files/{name}") as z:
            z.extractall(d)
        for jar in ["classes.jar"] + [f"libs/{j}" for j in os.listdir(f"{d}/libs")] if os.path.isdir(f"{d}/libs") else ["classes.jar"]:
            if os.path.isfile(f"{d}/{jar}"):
                with zipfile.ZipFile(f"{d}/{jar}") as z:
                    z.extractall(f"{T}/classes", [n for n in z.namelist() if not n.startswith("META-INF") or n.endswith(".kotlin_module")])
        for root, _, files in os.walk(f"{d}/res"):
            for f in files:
                if os.path.basename(root).startswith("values"):
                    aapt1_values(os.path.join(root, f))
    manifest = open(f"{d}/AndroidManifest.xml", encoding="utf-8").read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    if pkg.startswith(("android.support.", "android.arch.")):
        continue  # the old support library: its classes only, for ARouter
    if os.path.isdir(f"{d}/res"):
        res.append(f"{d}/res")
    libs.append(pkg)

gen = f"{T}/generated-sources/r"
subprocess.run(["rm", "-rf", gen], check=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-I", framework,
       "-J", gen, "-F", f"{T}/resources.ap_", "--extra-packages", ":".join(sorted(set(packages + libs)))]
for r in res:
    cmd += ["-S", r]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
subprocess.run(cmd, check=True)

os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
    here = os.getcwd()
    f.write(f"android_merged_manifest={here}/src/main/AndroidManifest.xml\n"
            f"android_resource_apk={here}/{T}/resources.ap_\n"
            f"android_merged_assets={here}/src/main/assets\n"
            "android_custom_package=com.calvevan.major\n")
