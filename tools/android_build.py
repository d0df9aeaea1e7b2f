#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by exec-maven-plugin before compiling.

1. Unpacks each AAR that dependency:copy-dependencies put in target/aars: its classes.jar (and
   libs/*.jar) into target/classes, its res/ into target/aar/<name>/res, rewritten where Debian's
   aapt v1 rejects newer resource syntax.
2. Runs aapt over the app's and the libraries' resources: the resource table Robolectric loads
   (target/resources.ap_) and R.txt.
3. Writes and compiles the R classes: the app's (com.lorsator.app.R) and one per library package
   with its own symbols and the final ids.
4. Mirrors src/main/java and stubs/ into target/src-main, leaving out the files excluded in the
   pom, and writes Robolectric's test_config.properties.
Usage: android_build.py <basedir> <comma-separated excludes>
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1])
EXCLUDES = [e.strip() for e in (sys.argv[2] if len(sys.argv) > 2 else "").replace("\n", ",").split(",") if e.strip()]
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.lorsator.app"
APPLICATION_ID = "mx.lorsator.app"
ANY = "reference|string|integer|boolean|color|float|dimension|fraction"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def fix_res(res, known):
    """Rewrites one library's res/ so that aapt v1 (API 29 framework) accepts it."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for t in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    ids = set()
    for t in texts.values():
        ids.update(re.findall(r"@\+?id/(\w+)", t))
    unknown = lambda m: m.group(1) not in known
    for f, t in texts.items():
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        for _ in range(3):
            t = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="(\w+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        # Framework attributes redeclared in a styleable: a plain reference is enough.
        t = re.sub(r'<attr [^>]*?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                   lambda m: (f'<attr name="android:{m.group(1)}"/>' if m.group(1) in known
                              else f'<attr name="android_{m.group(1)}" format="{ANY}"/>'), t, flags=re.S)
        t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: "" if unknown(m) else m.group(0), t)
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) and "<" not in m.group(0) else m.group(0), t)
        t = re.sub(r"@android:color/system_\w+", "#FF808080", t)
        t = re.sub(r"\?android:attr/(\w+)", lambda m: "?attr/android_" + m.group(1) if unknown(m) else m.group(0), t)
        texts[f] = t
        open(f, "w", encoding="utf-8").write(t)
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "zz_ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")


def unpack_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    libs, known = [], None
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        done = os.path.join(classes, ".aars", name)
        if not os.path.exists(done):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        with zipfile.ZipFile(z.open(n)) as j:
                            for e in j.namelist():
                                if not e.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA)$|module-info\.class", e):
                                    j.extract(e, classes)
                    elif n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                        z.extract(n, out)
            if os.path.isdir(os.path.join(out, "res")):
                known = known or framework_attrs()
                fix_res(os.path.join(out, "res"), known)
            os.makedirs(os.path.dirname(done), exist_ok=True)
            open(done, "w").close()
        manifest = os.path.join(out, "AndroidManifest.xml")
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1) if os.path.exists(manifest) else None
        libs.append((name, out, package))
    return libs


def parse_rtxt(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, symbols, final, path):
    by_type = {}
    for (typ, name) in symbols:
        if (typ, name) in final:
            by_type.setdefault(typ, []).append((name,) + final[(typ, name)])
    lines = [f"package {package};\n\npublic final class R {{"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        for name, kind, value in sorted(by_type[typ]):
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = {value.replace('{', '{ ').strip()};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def aapt_and_r(libs):
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    gen, rtxt = os.path.join(T, "r-src"), os.path.join(T, "r-txt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(rtxt, exist_ok=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-S", os.path.join(BASE, "src", "main", "res")]
    for _, out, _ in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    cmd += ["-J", gen, "--output-text-symbols", rtxt, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    final = parse_rtxt(os.path.join(rtxt, "R.txt"))
    given = {os.path.dirname(p) for p in glob.glob(os.path.join(BASE, "src", "main", "java", "**", "R.java"), recursive=True)}
    done = {APP_PACKAGE}
    for _, out, package in libs:
        lib_rtxt = os.path.join(out, "R.txt")
        if not package or package in done or not os.path.exists(lib_rtxt) or not os.path.getsize(lib_rtxt):
            continue
        if os.path.join(BASE, "src", "main", "java", *package.split(".")) in given:
            continue
        done.add(package)
        write_r(package, parse_rtxt(lib_rtxt), final, os.path.join(gen, *package.split("."), "R.java"))
    sources = sorted(glob.glob(os.path.join(gen, "**", "*.java"), recursive=True))
    digest = hashlib.sha1(b"".join(open(s, "rb").read() for s in sources)).hexdigest()
    stamp = os.path.join(T, "r-classes.sha1")
    if not os.path.exists(stamp) or open(stamp).read() != digest:
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(T, "classes")] + sources, check=True)
        open(stamp, "w").write(digest)
    # Robolectric reads the manifest with the application id as its package.
    text = open(manifest).read()
    text = re.sub(r'android:name="\.', f'android:name="{APP_PACKAGE}.', text)
    text = text.replace(f'package="{APP_PACKAGE}"', f'package="{APPLICATION_ID}"')
    open(os.path.join(T, "AndroidManifest.xml"), "w").write(text)
    props = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(T, 'AndroidManifest.xml')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def mirror_sources():
    dest = os.path.join(T, "src-main")
    wanted = {}
    for root in (os.path.join(BASE, "src", "main", "java"), os.path.join(BASE, "stubs")):
        for path in glob.glob(os.path.join(root, "**", "*.*"), recursive=True):
            rel = os.path.relpath(path, root)
            if path.endswith((".kt", ".java")) and not any(fnmatch.fnmatch(rel, e) for e in EXCLUDES):
                wanted[rel] = path
    for path in glob.glob(os.path.join(dest, "**", "*.*"), recursive=True):
        if os.path.relpath(path, dest) not in wanted:
            os.remove(path)
    for rel, path in wanted.items():
        target = os.path.join(dest, rel)
        if not os.path.exists(target) or os.path.getmtime(target) < os.path.getmtime(path):
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy2(path, target)


if __name__ == "__main__":
    aapt_and_r(unpack_aars())
    mirror_sources()
