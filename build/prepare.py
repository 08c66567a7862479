#!/usr/bin/env python3
"""Build step run by Maven (antrun, generate-sources) from the project's root.

1. Copies the part of src/main/java that build/sources/*.txt lists to target/src-main, which is
   what kotlinc and javac compile. A line is an Ant-like pattern relative to src/main/java
   (`**` for any folders); a line starting with `!` takes files out again; `#` starts a comment.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test): their
   classes.jar and libs/*.jar go to target/classes (target/test-classes), their res to
   target/aar-x/<name>/res.
3. Rewrites the library res that Debian's aapt (aapt 1) can't read, runs aapt on the app's res and
   the libraries' res, and compiles the generated R classes into target/classes.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest
   and the resources.
Steps 2 and 3 are skipped when nothing they read has changed since the last run; class files in
target/classes that none of them made are deleted, so no file out of the list compiles against
classes left from an earlier build.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
JAVA = os.path.join(ROOT, "src", "main", "java")
SRC_OUT = os.path.join(TARGET, "src-main")
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.tm.rentedex"


def pattern_regex(pattern):
    out = ""
    i = 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out += "(?:.*/)?"
            i += 3
        elif pattern.startswith("**", i):
            out += ".*"
            i += 2
        elif pattern[i] == "*":
            out += "[^/]*"
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + "$")


def sync_sources():
    includes, excludes = [], []
    for listing in sorted(glob.glob(os.path.join(ROOT, "build", "sources", "*.txt"))):
        for line in open(listing, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if not line:
                continue
            if line.startswith("!"):
                excludes.append(pattern_regex(line[1:].strip()))
            else:
                includes.append(pattern_regex(line))
    wanted = set()
    for folder, _, files in os.walk(JAVA):
        for name in files:
            if not name.endswith((".kt", ".java")):
                continue
            rel = os.path.relpath(os.path.join(folder, name), JAVA).replace(os.sep, "/")
            if any(p.match(rel) for p in includes) and not any(p.match(rel) for p in excludes):
                wanted.add(rel)
    for folder, _, files in os.walk(SRC_OUT):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), SRC_OUT).replace(os.sep, "/")
            if rel not in wanted:
                os.remove(os.path.join(folder, name))
    for rel in wanted:
        src, dst = os.path.join(JAVA, rel), os.path.join(SRC_OUT, rel)
        if os.path.exists(dst) and os.path.getmtime(dst) == os.path.getmtime(src) \
                and os.path.getsize(dst) == os.path.getsize(src):
            continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
    print(f"[prepare] {len(wanted)} source files listed")


def newest(paths):
    stamp = 0.0
    for path in paths:
        if os.path.isfile(path):
            stamp = max(stamp, os.path.getmtime(path))
        for folder, _, files in os.walk(path):
            for name in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(folder, name)))
    return stamp


def unpack_aars(aar_dir, out_dir, classes_dir, kept):
    os.makedirs(classes_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(out_dir, name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir)
                    kept.update(os.path.normpath(os.path.join(classes_dir, n)) for n in z.namelist())


def rewrite_library_res(out_dir):
    """The rewrites aapt 1 needs; each answers one error it gave on the raw library res."""
    res_dirs = glob.glob(os.path.join(out_dir, "*", "res"))
    # Qualifiers of API 30 and later name attributes framework-res (API 29) lacks.
    for res in res_dirs:
        for sub in glob.glob(os.path.join(res, "*")):
            if re.search(r"-v3\d$", sub):
                shutil.rmtree(sub)
    macros = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    # An enum or flag attribute that two libraries define (media3-ui and exoplayer-ui) is an
    # "incompatible format" to aapt 1: only the library aapt reads first (the last -S) keeps it.
    enum_owner = {}
    for res in sorted(res_dirs, reverse=True):
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            for m in re.finditer(r'<attr [^>]*name="([^"]+)"[^>/]*>', open(path, encoding="utf-8").read()):
                enum_owner.setdefault(m.group(1), res)
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            orig = text
            kind = os.path.basename(os.path.dirname(path))
            if kind.startswith("values"):
                styleables = [m.span() for m in re.finditer(r"<declare-styleable.*?</declare-styleable>", text, re.S)]

                def drop_copy(m):
                    if enum_owner[m.group(1)] == res:
                        return m.group(0)
                    inside = any(a <= m.start() < b for a, b in styleables)
                    return f'<attr name="{m.group(1)}"/>' if inside else ""
                text = re.sub(r'<attr [^>]*name="([^"]+)"[^>/]*>.*?</attr>', drop_copy, text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<attr format="[^"]*" name="android:([^"]+)"\s*/>', r'<attr name="android:\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            if kind.startswith("layout"):
                text = text.replace('="@id/', '="@+id/')
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if text != orig:
                open(path, "w", encoding="utf-8").write(text)


def library_packages(out_dir):
    packages = []
    for folder in sorted(glob.glob(os.path.join(out_dir, "*"))):
        rtxt, manifest = os.path.join(folder, "R.txt"), os.path.join(folder, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest)):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) != APP_PACKAGE and m.group(1) not in packages:
            packages.append(m.group(1))
    return packages


def run_aapt(out_dir):
    gen = os.path.join(TARGET, "generated-sources", "r")
    apk = os.path.join(TARGET, "android", "resources.ap_")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", RES]
    for res in sorted(glob.glob(os.path.join(out_dir, "*", "res"))):
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--extra-packages", ":".join(library_packages(out_dir)), "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(result.stdout)
    sys.stderr.write(result.stderr)
    if result.returncode != 0:
        sys.exit("[prepare] aapt failed")
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    r_classes = os.path.join(TARGET, "android", "r-classes")
    shutil.rmtree(r_classes, ignore_errors=True)
    subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "-d", r_classes] + sources, check=True)
    return apk


def copy_tree(src, dst, kept):
    for folder, _, files in os.walk(src):
        for name in files:
            target = os.path.normpath(os.path.join(dst, os.path.relpath(os.path.join(folder, name), src)))
            source = os.path.join(folder, name)
            if not os.path.exists(target) or os.path.getmtime(target) != os.path.getmtime(source):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(source, target)
            kept.add(target)


def drop_stale_classes(classes_dir, kept):
    """Library and R classes share target/classes with the app's own: anything else there is left
    from an earlier compile of a file that may be out of the list now, and is deleted."""
    for folder, _, files in os.walk(classes_dir):
        for name in files:
            path = os.path.normpath(os.path.join(folder, name))
            if path not in kept:
                os.remove(path)


def main():
    sync_sources()
    out_dir = os.path.join(TARGET, "aar-x")
    stamp = os.path.join(TARGET, "android", "prepared.stamp")
    inputs = [RES, MANIFEST, os.path.join(TARGET, "aar"), os.path.join(TARGET, "aar-test"), __file__]
    apk = os.path.join(TARGET, "android", "resources.ap_")
    classes = os.path.join(TARGET, "classes")
    lib_list = os.path.join(TARGET, "android", "library-classes.txt")
    lib_stamp = os.path.join(TARGET, "android", "libraries.stamp")
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    if not os.path.exists(lib_stamp) or newest([os.path.join(TARGET, "aar"), __file__]) > os.path.getmtime(lib_stamp):
        kept = set()
        shutil.rmtree(classes, ignore_errors=True)
        shutil.rmtree(out_dir, ignore_errors=True)
        unpack_aars(os.path.join(TARGET, "aar"), out_dir, classes, kept)
        rewrite_library_res(out_dir)
        unpack_aars(os.path.join(TARGET, "aar-test"), os.path.join(TARGET, "aar-test-x"),
                    os.path.join(TARGET, "test-classes"), set())
        with open(lib_list, "w", encoding="utf-8") as f:
            f.write("\n".join(sorted(kept)))
        open(lib_stamp, "w").close()
    if not os.path.exists(stamp) or newest(inputs) > os.path.getmtime(stamp):
        run_aapt(out_dir)
        open(stamp, "w").close()
    kept = set(open(lib_list, encoding="utf-8").read().split("\n"))
    copy_tree(os.path.join(TARGET, "android", "r-classes"), classes, kept)
    drop_stale_classes(classes, kept)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
