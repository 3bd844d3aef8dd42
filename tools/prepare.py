#!/usr/bin/env python3
"""Does the Android build's part that Maven cannot: run it before mvn (README).

1. Copies the AARs of tools/aars.xml, joins their classes.jar and libs/*.jar into
   target/android/android-libs.jar (pom.xml puts it on the class path).
2. Makes their res folders readable by Debian's aapt v1 (../shared/build/NOTES.md), compiles them
   with src/main/res, src/main/AndroidManifest.xml and src/main/assets into the resources apk that
   Robolectric reads, and compiles the R classes that aapt writes into the same jar.
3. Lays target/src-included: the sources of src/main/java, less those in build-excludes.txt.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "android")
AARS = os.path.join(OUT, "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAIN = os.path.join(ROOT, "src", "main")


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def fetch_aars():
    """Copies the AARs anew whenever tools/aars.xml changed since the last copy."""
    listing = open(os.path.join(ROOT, "tools", "aars.xml"), encoding="utf-8").read()
    stamp = os.path.join(OUT, "aars.xml")
    if not os.path.isfile(stamp) or open(stamp, encoding="utf-8").read() != listing:
        for folder in (AARS, os.path.join(OUT, "aar")):
            shutil.rmtree(folder, ignore_errors=True)
        run("mvn", "-B", "-q", "-f", os.path.join(ROOT, "tools", "aars.xml"),
            "dependency:copy-dependencies", "-DoutputDirectory=" + AARS)
        open(stamp, "w", encoding="utf-8").write(listing)
    return sorted(f for f in os.listdir(AARS) if f.endswith(".aar"))


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def patch_res(res):
    """The seven changes of NOTES.md that aapt v1 needs in the AndroidX and material res."""
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    files = []
    for folder, _, names in os.walk(res):
        files += [os.path.join(folder, n) for n in names if n.endswith(".xml")]
    for path in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                      open(path, encoding="utf-8").read()):
            macros[name] = value
    for path in files:
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="dimension" name="(android:translation[XYZ])"\s*/>',
                     r'<attr name="\1"/>', new)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def unpack(aars):
    """Returns the res folders and manifest packages of the AARs, and the jars to join."""
    res_dirs, packages, jars = [], [], []
    for aar in aars:
        folder = os.path.join(OUT, "aar", aar[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
                z.extractall(folder)
            if os.path.isdir(os.path.join(folder, "res")):
                patch_res(os.path.join(folder, "res"))
        manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            packages.append(package)
        libs = os.path.join(folder, "libs")
        for jar in ["classes.jar"] + ["libs/" + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
            if os.path.isfile(os.path.join(folder, jar)):
                jars.append(os.path.join(folder, jar))
    return res_dirs, packages, jars


def restore_lstar(r_java):
    """Puts android:lStar (API 31, unknown to aapt's framework 29) back into androidx.core's
    ColorStateListItem styleable, where patch_res dropped it: the compat colour-state-list code
    reads R.styleable.ColorStateListItem_android_lStar, and the Android that Robolectric runs
    knows the attribute."""
    text = open(r_java, encoding="utf-8").read()
    m = re.search(r"(int\[\] ColorStateListItem = \{)([^}]*)\}", text)
    if not m:
        return
    ids = [v.strip() for v in m.group(2).split(",")]
    at = len([v for v in ids if v.startswith("0x0101")])
    ids.insert(at, "0x0101064f")
    text = text[:m.start(2)] + "\n            " + ", ".join(ids) + "\n        " + text[m.end(2):]
    text = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);",
                  lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ";", text)
    text = text.replace("public static final int ColorStateListItem_alpha",
                        "public static final int ColorStateListItem_android_lStar = %d;\n"
                        "        public static final int ColorStateListItem_alpha" % at, 1)
    open(r_java, "w", encoding="utf-8").write(text)


def resources(res_dirs, packages):
    gen = os.path.join(OUT, "r-src")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(OUT, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(p for p in dict.fromkeys(packages) if p != "ixvelio.app.remove")]
    if os.path.isdir(os.path.join(MAIN, "res")):
        cmd += ["-S", os.path.join(MAIN, "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    run(*cmd)
    for folder, _, names in os.walk(gen):
        for name in names:
            restore_lstar(os.path.join(folder, name))
    classes = os.path.join(OUT, "r-classes")
    shutil.rmtree(classes, ignore_errors=True)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    run("javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", classes, *sources)
    config = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(MAIN, "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(MAIN, "assets"))
        f.write("android_custom_package=ixvelio.app.remove\n")
    return classes


def join_jars(jars, r_classes):
    target = os.path.join(OUT, "android-libs.jar")
    seen = set()
    with zipfile.ZipFile(target + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for folder, _, names in os.walk(r_classes):
            for name in names:
                path = os.path.join(folder, name)
                entry = os.path.relpath(path, r_classes)
                seen.add(entry)
                out.write(path, entry)
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename not in seen and not info.is_dir():
                        seen.add(info.filename)
                        out.writestr(info, z.read(info.filename))
    os.replace(target + ".tmp", target)


def included_sources():
    """Mirrors src/main/java into target/src-included by links, less the excluded paths."""
    listed = open(os.path.join(ROOT, "build-excludes.txt"), encoding="utf-8").read().split("\n")
    excluded = {line.strip() for line in listed if line.strip() and not line.startswith("#")}
    java = os.path.join(MAIN, "java")
    mirror = os.path.join(ROOT, "target", "src-included")
    shutil.rmtree(mirror, ignore_errors=True)
    for folder, _, names in os.walk(java):
        for name in names:
            rel = os.path.relpath(os.path.join(folder, name), java)
            if rel not in excluded:
                os.makedirs(os.path.join(mirror, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(folder, name), os.path.join(mirror, rel))


def main():
    os.makedirs(OUT, exist_ok=True)
    if "--sources" not in sys.argv:
        res_dirs, packages, jars = unpack(fetch_aars())
        join_jars(jars, resources(res_dirs, packages))
    included_sources()


if __name__ == "__main__":
    main()
