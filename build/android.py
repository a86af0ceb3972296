#!/usr/bin/env python3
"""The Android half of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR in target/aar: classes.jar and libs/*.jar into target/classes, res/ into
   target/aar-res/<name>, rewritten into forms that Debian's aapt2 links.
2. Copies the source files named in build/sources/*.txt into target/listed-src.
3. Compiles src/main/res and every AAR's res with aapt2 and links them into target/resources.ap_
   and R.java for the app's packages (build/r-packages.txt) and every AAR's package.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
5. Writes what the kotlinx.android.synthetic plugin gave (it no longer runs): for each layout that
   a listed Kotlin file imports as kotlinx.android.synthetic.main.<layout>.*, a Kotlin file with
   an extension property per android:id on Activity, Fragment, View and Dialog.
6. Compiles the Kotlin sources (with the Java ones visible) into target/classes through the
   embeddable compiler; javac follows in Maven.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# argv: the build directory (${project.build.directory}), then extra list files, if any
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
EXTRA_LISTS = [p for p in sys.argv[2:] if p]
CLASSES = os.path.join(TARGET, "classes")
AAR_RES = os.path.join(TARGET, "aar-res")
LISTED = os.path.join(TARGET, "listed-src")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
SYNTHETIC = os.path.join(TARGET, "generated-sources", "synthetic")
APK = os.path.join(TARGET, "resources.ap_")
FLAT = os.path.join(TARGET, "aapt2-flat")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
# the app's assets with every AAR's (ThreeTen's time zone data …), as the app packs them
MERGED_ASSETS = os.path.join(TARGET, "merged-assets")


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r" attr/([A-Za-z0-9_]+)", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    with open(cache) as f:
        return set(f.read().split())


def rewrite(text, attrs, macros):
    """Turns the XML forms that aapt2 rejects into ones it reads."""
    text = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    # framework attributes newer than the framework-res aapt2 links against
    text = re.sub(r"\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = re.sub(r"\s*<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*(/>|>[^<]*</item>)",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = re.sub(r"\s*<attr\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text


def stubbed_classes():
    """The library classes that a stand-in in stubs/ replaces (a library's class whose native part
    can't load here): their paths without extension, as in a jar."""
    stubs = os.path.join(ROOT, "stubs")
    return {os.path.relpath(p, stubs).rsplit(".", 1)[0]: p
            for p in glob.glob(os.path.join(stubs, "**", "*.*"), recursive=True) if p.endswith((".java", ".kt"))}


def unpack_aars():
    stamp = os.path.join(TARGET, "aar-unpacked.stamp")
    aars = sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))
    stubbed = stubbed_classes()
    names = "\n".join(aars + sorted(stubbed))  # an AAR or stand-in added keeps an older file date
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(a) for a in aars + list(stubbed.values())) \
            and open(stamp).read() == names:
        return
    shutil.rmtree(AAR_RES, ignore_errors=True)
    attrs = framework_attrs()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            # META-INF/*.kotlin_module lets kotlinc find a library's top-level functions
                            # a class that a stand-in replaces (with its inner classes) stays out
                            if member.endswith(".class") and member[:-6].split("$")[0] in stubbed:
                                if os.path.exists(os.path.join(CLASSES, member)):
                                    os.remove(os.path.join(CLASSES, member))
                            elif (not member.startswith("META-INF/") or member.endswith(".kotlin_module")) \
                                    and not member.endswith("/"):
                                j.extract(member, CLASSES)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    z.extract(entry, os.path.join(AAR_RES, name))
                elif entry == "AndroidManifest.xml":
                    z.extract(entry, os.path.join(AAR_RES, name))
                elif entry.startswith("assets/") and not entry.endswith("/"):
                    z.extract(entry, os.path.join(AAR_RES, name))
        res = os.path.join(AAR_RES, name, "res")
        if not os.path.isdir(res):
            continue
        for folder in glob.glob(os.path.join(res, "*-v[0-9][0-9]")):
            if int(folder.rsplit("-v", 1)[1]) > 29:  # newer than the framework-res aapt2 links against
                shutil.rmtree(folder)
        xmls = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
        macros = {}
        for path in xmls:
            with open(path, encoding="utf-8") as f:
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", f.read()):
                    macros[m.group(1)] = m.group(2).strip()
        for path in sorted(xmls):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = rewrite(text, attrs, macros)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)
    with open(stamp, "w") as f:
        f.write(names)


def aar_packages():
    packages = []
    for manifest in sorted(glob.glob(os.path.join(AAR_RES, "*", "AndroidManifest.xml"))):
        if not os.path.isdir(os.path.join(os.path.dirname(manifest), "res")):
            continue
        with open(manifest, encoding="utf-8") as f:
            m = re.search(r"package=\"([^\"]+)\"", f.read())
        if m:
            packages.append(m.group(1))
    return packages


def copy_sources():
    shutil.rmtree(LISTED, ignore_errors=True)
    for listing in sorted(glob.glob(os.path.join(ROOT, "build", "sources", "*.txt"))) + EXTRA_LISTS:
        with open(listing) as f:
            for line in f:
                path = line.strip()
                if not path or path.startswith("#"):
                    continue
                dest = os.path.join(LISTED, path)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(ROOT, "src", "main", "java", path), dest)


def link_resources():
    with open(os.path.join(ROOT, "build", "r-packages.txt")) as f:
        own = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    extra = sorted(set(own + aar_packages()) - {"com.dravono.apps.android.ecomondo"})
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
           "--manifest", MANIFEST, "-I", FRAMEWORK, "--java", R_SRC, "-o", APK]
    # each res compiled, then linked as an overlay of the ones before it: the app's own res last
    shutil.rmtree(FLAT, ignore_errors=True)
    os.makedirs(FLAT)
    for res in sorted(glob.glob(os.path.join(AAR_RES, "*", "res"))) + [RES]:
        flat = os.path.join(FLAT, os.path.basename(os.path.dirname(res)) + ".zip")
        compile_res = subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], capture_output=True, text=True)
        if compile_res.returncode != 0:
            sys.stderr.write(compile_res.stderr)
            sys.exit("aapt2 compile failed")
        cmd += ["-R", flat]
    shutil.rmtree(MERGED_ASSETS, ignore_errors=True)
    for assets in sorted(glob.glob(os.path.join(AAR_RES, "*", "assets"))) + [ASSETS]:
        if os.path.isdir(assets):
            shutil.copytree(assets, MERGED_ASSETS, dirs_exist_ok=True)
    if os.path.isdir(MERGED_ASSETS):
        cmd += ["-A", MERGED_ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt2 link failed")
    write_r_classes(extra)


# framework attributes newer than the framework-res aapt2 links against, with their ids (Android 12)
NEWER_ATTRS = {"lStar": 0x01010647}


def newer_styleable_attrs(text):
    """Puts back into R's styleables the newer framework attributes that the AARs' declare-styleables
    name and aapt2 left out (androidx.core reads ColorStateListItem_android_lStar)."""
    wanted = set()
    for aar in glob.glob(os.path.join(TARGET, "aar", "*.aar")):
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith("res/values") and entry.endswith(".xml"):
                    xml = z.read(entry).decode("utf-8", "replace")
                    for m in re.finditer(r"<declare-styleable name=\"([^\"]+)\">([\s\S]*?)</declare-styleable>", xml):
                        for attr in re.findall(r"<attr name=\"android:(\w+)\"", m.group(2)):
                            if attr in NEWER_ATTRS:
                                wanted.add((m.group(1).replace(".", "_"), attr))
    for styleable, attr in sorted(wanted):
        m = re.search(r"public static final int\[\] %s=\{([^}]*)\};" % styleable, text)
        if not m or ("int %s_android_%s=" % (styleable, attr)) in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        pos = sum(1 for i in ids if i < NEWER_ATTRS[attr])
        ids.insert(pos, NEWER_ATTRS[attr])
        text = text[:m.start(1)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + text[m.end(1):]
        text = re.sub(r"(public static final int %s_\w+=)(\d+);" % styleable,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
        array = "public static final int[] %s={" % styleable
        text = text.replace(array, "public static final int %s_android_%s=%d;\n    %s" % (styleable, attr, pos, array), 1)
    return text


def write_r_classes(packages):
    """One full R for the app's package; every other package gets an R whose inner classes extend
    its inner classes, so that each reads the same ids (a field resolves through the superclass)."""
    main = os.path.join(R_SRC, "com", "dravono", "apps", "android", "ecomondo", "R.java")
    with open(main) as f:
        text = newer_styleable_attrs(f.read())
    kinds = re.findall(r"public static final class (\w+) \{", text)
    with open(main, "w") as f:
        f.write(text.replace("public static final class", "public static class"))
    for package in packages:
        dest = os.path.join(R_SRC, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind in kinds:
                f.write("    public static class %s extends com.dravono.apps.android.ecomondo.R.%s {}\n" % (kind, kind))
            f.write("}\n")


def test_config():
    dest = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(dest, exist_ok=True)
    with open(os.path.join(dest, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_resources=%s\n" % RES)
        f.write("android_merged_assets=%s\n" % MERGED_ASSETS)

        f.write("android_resource_apk=%s\n" % APK)
        f.write("android_custom_package=com.dravono.apps.android.ecomondo\n")


VIEW_PACKAGES = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view",
                 "SurfaceView": "android.view", "TextureView": "android.view", "WebView": "android.webkit"}


def synthetic_views():
    shutil.rmtree(SYNTHETIC, ignore_errors=True)
    layouts = set()
    for path in glob.glob(os.path.join(LISTED, "**", "*.kt"), recursive=True):
        with open(path, encoding="utf-8") as f:
            layouts |= set(re.findall(r"^import kotlinx\.android\.synthetic\.main\.(\w+)\.\*", f.read(), re.M))
    for layout in sorted(layouts):
        xmls = glob.glob(os.path.join(RES, "layout*", layout + ".xml"))
        if not xmls:
            continue
        views = {}
        for xml in xmls:
            with open(xml, encoding="utf-8") as f:
                for tag, attrs in re.findall(r"<([\w.]+)(\s[^>]*?)/?>", f.read()):
                    name = re.search(r"android:id=\"@\+?id/(\w+)\"", attrs)
                    if not name or tag in ("fragment", "merge", "requestFocus"):
                        continue
                    if tag == "view":
                        tag = re.search(r"\bclass=\"([\w.$]+)\"", attrs).group(1)
                    elif tag == "include":
                        tag = "View"
                    views.setdefault(name.group(1), tag if "." in tag else VIEW_PACKAGES.get(tag, "android.widget") + "." + tag)
        lines = ["package kotlinx.android.synthetic.main." + layout, "",
                 "import com.dravono.apps.android.ecomondo.R", "",
                 "// the plugin's properties had platform types, and a missing view read as null",
                 "private fun <T : android.view.View> p(view: T?) = java.util.Optional.ofNullable<T>(view).orElse(null)"]
        for name, cls in sorted(views.items()):
            find = "p<%s>(%%sfindViewById(R.id.%s))" % (cls, name)
            lines += ["",
                      "val android.app.Activity.%s get() = %s" % (name, find % ""),
                      "val androidx.fragment.app.Fragment.%s get() = %s" % (name, find % "view?."),
                      "val android.view.View.%s get() = %s" % (name, find % ""),
                      "val android.app.Dialog.%s get() = %s" % (name, find % "")]
        os.makedirs(SYNTHETIC, exist_ok=True)
        with open(os.path.join(SYNTHETIC, layout + ".kt"), "w") as f:
            f.write("\n".join(lines) + "\n")


def compile_kotlin():
    # files, not folders: kotlinc misreads nested library classes when a folder of
    # sources shares a package with them
    sources = [R_SRC] + [p for d in (LISTED, SYNTHETIC, os.path.join(ROOT, "stubs"))
                         for p in glob.glob(os.path.join(d, "**", "*.*"), recursive=True)
                         if p.endswith((".kt", ".java"))]
    with open(os.path.join(TARGET, "classpath.txt")) as f:
        classpath = [CLASSES] + f.read().strip().split(os.pathsep)
    # kotlinc leaves its own output folder off the class path, so it writes beside target/classes
    out = os.path.join(TARGET, "kotlin-classes")
    shutil.rmtree(out, ignore_errors=True)
    args = ["-d", out, "-classpath", os.pathsep.join(classpath), "-no-stdlib", "-no-reflect",
            "-jvm-target", "17", "-nowarn", "-Xskip-metadata-version-check",
            # android-all keeps the SDK's android.annotation.Nullable, which the SDK's own stubs
            # leave out: read it as the SDK build does, as a warning only
            "-Xnullability-annotations=@android.annotation:warn"] + sources
    argfile = os.path.join(TARGET, "kotlinc.args")
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % a.replace("\\", "/") for a in args))
    # -Xss: kotlinc walks long `+` chains (ExhibitorQuery's query text) recursively; the default
    # thread stack (1 MB on x86_64) overflows
    cmd = ["java", "-Xmx6g", "-Xss16m", "-cp", os.path.join(TARGET, "kotlinc", "*"),
           "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile]
    if subprocess.run(cmd).returncode != 0:
        sys.exit("kotlinc failed")
    shutil.copytree(out, CLASSES, dirs_exist_ok=True)


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    unpack_aars()
    copy_sources()
    link_resources()
    test_config()
    synthetic_views()
    compile_kotlin()
