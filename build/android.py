#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks every AAR that Maven listed (target/aars.txt, target/test-aars.txt) and puts its
   classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Builds the resources with Debian's aapt (v1): src/main/res over the AARs' res/ (rewritten on a
   copy where aapt v1 can't read them), linked against framework-res.apk, into target/app.apk and
   the app's R (package com.example.pklibrary). The ids that the tree's R$layout/R$drawable
   tables carry are pinned through a generated public.xml. Each AAR's R class is written from its
   R.txt with the ids aapt gave, and all R classes are compiled into target/classes.
3. Writes Robolectric's test_config.properties.
4. Copies src/main/java, less the files listed in build/excludes.txt, to target/src-main.
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.example.pklibrary"
JAVA = os.path.join(ROOT, "src/main/java")
PINNED = [("layout", "com/example/pklibrary/R$layout.java"),
          ("drawable", "com/example/pklibrary/R$drawable.java"),
          ("drawable", "com/google/android/material/R$drawable.java")]


def read_paths(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack(aar):
    dest = os.path.join(T, "aar", os.path.basename(aar)[:-4])
    stamp = os.path.join(dest, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(dest)
        open(stamp, "w").close()
    return dest


def put_classes(dest, out):
    stamp = os.path.join(dest, ".classes-" + os.path.basename(out))
    if os.path.exists(stamp) and os.path.isdir(out):
        return
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs/*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                    if n.endswith(".kotlin_module") or n.endswith(".class") and not n.startswith("META-INF/"):
                        z.extract(n, out)
    open(stamp, "w").close()


def rewrite_res(src, dest):
    """Copies an AAR's res/ with the rewrites aapt v1 needs."""
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest)
    for path in glob.glob(os.path.join(dest, "*/*.xml")):
        kind = os.path.basename(os.path.dirname(path)).split("-")[0]
        text = open(path, encoding="utf-8").read()
        new = text
        if kind == "values":
            new = re.sub(r"<id\s+name=", '<item type="id" name=', new)
            new = re.sub(r"(<item type=\"id\" name=\"[^\"]*\")\s*/>", r"\1/>", new)
            new = re.sub(r"<macro\b.*?</macro>", "", new, flags=re.S)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]*)">(-?[\d.]+)%</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2%</item>', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def resource_names(res_dirs):
    names = set()
    for res in res_dirs:
        for d in glob.glob(os.path.join(res, "*")):
            kind = os.path.basename(d).split("-")[0]
            for f in os.listdir(d):
                if kind == "values":
                    text = open(os.path.join(d, f), encoding="utf-8").read()
                    for m in re.finditer(r'<(\w+)[^>]*?\bname="([^"]+)"', text):
                        tag, name = m.groups()
                        t = re.search(r'type="(\w+)"', m.group(0))
                        names.add((t.group(1) if tag == "item" and t else tag, name))
                else:
                    names.add((kind, f.split(".")[0]))
    return names


def write_public(res_dirs, out_dir):
    present = resource_names(res_dirs)
    lines = []
    for kind, rel in PINNED:
        text = open(os.path.join(JAVA, rel), encoding="utf-8").read()
        for name, value in re.findall(r"int (\w+) = (\d+);", text):
            if (kind, name) in present:
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value)))
            else:
                print("android.py: no %s/%s in the resources; its id is not pinned" % (kind, name))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")


def r_fields(r_java):
    """Parses aapt's R.java into {type: {name: declaration}}."""
    fields = {}
    for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", r_java, re.S):
        decls = {}
        for m in re.finditer(r"public static final (int(?:\[\])?) (\w+)\s*=\s*(.*?);", body, re.S):
            decls[m.group(2)] = "public static final %s %s = %s;" % (m.group(1), m.group(2), m.group(3).strip())
        fields[cls] = decls
    return fields


def library_r(dest, fields, out):
    rtxt = os.path.join(dest, "R.txt")
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(manifest) or os.path.getsize(rtxt) == 0:
        return None
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    wanted = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3:
            wanted.setdefault(parts[1], []).append(parts[2])
    body = []
    for kind, names in sorted(wanted.items()):
        decls = [fields.get(kind, {}).get(n) for n in names]
        body.append("  public static final class %s {\n%s\n  }" % (
            kind, "\n".join("    " + d.replace("public static final", "public static") for d in decls if d)))
    path = os.path.join(out, pkg.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("package %s;\npublic final class R {\n%s\n}\n" % (pkg, "\n".join(body)))
    return pkg


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        for dirpath, _, files in sorted(os.walk(p)) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in sorted(files):
                fp = os.path.join(dirpath, f)
                h.update(fp.encode())
                h.update(open(fp, "rb").read())
    return h.hexdigest()


def resources(main_aars):
    res_dirs, lib_dests = [], []
    for dest in main_aars:
        lib_dests.append(dest)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(T, "aar-res", os.path.basename(dest))
            if not os.path.exists(copy + ".done"):
                rewrite_res(res, copy)
                open(copy + ".done", "w").close()
            res_dirs.append(copy)
    app_res = os.path.join(ROOT, "src/main/res")
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    assets = os.path.join(ROOT, "src/main/assets")
    key = digest([app_res, manifest, os.path.join(ROOT, "build/android.py")]
                 + [os.path.join(JAVA, p) for _, p in PINNED] + ([assets] if os.path.isdir(assets) else [])) \
        + "|" + "|".join(res_dirs)
    stamp = os.path.join(T, "res.stamp")
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    public = os.path.join(T, "res-public")
    write_public([app_res] + res_dirs, public)
    gen = os.path.join(T, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "--custom-package", APP_PKG,
           "-F", os.path.join(T, "app.apk"), "-S", public, "-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    r_java = os.path.join(gen, APP_PKG.replace(".", "/"), "R.java")
    fields = r_fields(open(r_java, encoding="utf-8").read())
    for dest in lib_dests:
        library_r(dest, fields, gen)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", os.path.join(T, "classes")] + sources)
    open(stamp, "w").write(key)


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout[-20000:] + p.stderr[-20000:])
        sys.exit("android.py: failed: " + " ".join(cmd[:3]))


def test_config():
    d = os.path.join(T, "test-classes", "com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "app.apk"))
        f.write("android_custom_package=%s\n" % APP_PKG)


def excluded():
    patterns = []
    # PK_EXCLUDES names another list (/dev/null compiles the whole tree, to see every error).
    for line in open(os.environ.get("PK_EXCLUDES", os.path.join(ROOT, "build/excludes.txt")), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)
    return patterns


def copy_sources():
    patterns = excluded() + ["**/R$*.java"]
    out = os.path.join(T, "src-main")
    keep = set()
    for dirpath, _, files in os.walk(JAVA):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), JAVA)
            if any(fnmatch.fnmatch(rel, p) or fnmatch.fnmatch(rel, p.replace("**/", "")) for p in patterns):
                continue
            keep.add(rel)
            dst = os.path.join(out, rel)
            src = os.path.join(dirpath, f)
            if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for dirpath, _, files in os.walk(out):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), out)
            if rel not in keep:
                os.remove(os.path.join(dirpath, f))


def main():
    main_aars = [unpack(a) for a in read_paths("aars.txt")]
    test_aars = [unpack(a) for a in read_paths("test-aars.txt") if a not in read_paths("aars.txt")]
    for dest in main_aars:
        put_classes(dest, os.path.join(T, "classes"))
    for dest in test_aars:
        put_classes(dest, os.path.join(T, "test-classes"))
    resources(main_aars)
    test_config()
    copy_sources()


if __name__ == "__main__":
    main()
