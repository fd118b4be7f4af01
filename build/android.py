#!/usr/bin/env python3
"""Build pre-step for the Android libraries (stdlib only).

Maven can't take androidx as it is (AARs, Gradle-style pinned ranges, multiplatform roots), so this
script resolves the graph of build/android-deps.txt itself the way Gradle does (highest requested
version wins; ranges and types ignored; a POM's dependencyManagement entries keep a family in line),
downloads POMs and artifacts with `mvn dependency:resolve` on throwaway POMs, writes each AAR's
classes.jar (and libs/*.jar) as jars beside it in the local repository, and installs two flat POMs,
com.taldato.build:android-main and :android-test, whose entries carry <exclusions>*.
It then extracts the AARs' res/ for aapt and runs aapt, writing R into target/generated-sources/r
and the resource apk that Robolectric reads. It skips the resolution while its inputs are unchanged.
"""
import fnmatch, hashlib, os, re, shutil, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DEPS = os.path.join(ROOT, "build", "android-deps.txt")
TARGET = os.path.abspath(os.environ.get("BUILD_DIR") or os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GROUP = "com.taldato.build"


def local_repo():
    repo = os.environ.get("MAVEN_REPO_LOCAL")
    if not repo:
        out = subprocess.run(["mvn", "-q", "-B", "help:evaluate", "-Dexpression=settings.localRepository", "-DforceStdout"],
                             cwd=tempfile.gettempdir(), capture_output=True, text=True).stdout.strip()
        repo = re.sub(r"\x1b\[[0-9;]*m", "", out.splitlines()[-1]) if out else os.path.expanduser("~/.m2/repository")
    return repo


REPO = local_repo()


def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((1, int(p), ""))
        else:
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+", "", p.lower()), -4)
            parts.append((0, rank, p))
    return parts + [(0, 0, "")]


def vmax(a, b):
    return a if b is None or vkey(a) >= vkey(b) else b


def clean_version(v):
    v = (v or "").strip()
    if v[:1] in "[(":
        v = v[1:].split(",")[0].rstrip("])")
    return v


def path(g, a, v, ext, classifier=None):
    name = f"{a}-{v}" + (f"-{classifier}" if classifier else "") + f".{ext}"
    return os.path.join(REPO, *g.split("."), a, v, name)


def mvn_fetch(coords):
    """coords: list of (g, a, v, type); downloads them (no transitives) with Maven."""
    todo = [c for c in coords if not os.path.exists(path(c[0], c[1], c[2], c[3]))]
    if not todo:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v, t in todo)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>fetch</artifactId>"
                    f"<version>1</version><dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-q", "-B", f"-Dmaven.repo.local={REPO}", "dependency:resolve"], cwd=d,
                           capture_output=True, text=True)
        if r.returncode != 0:
            sys.exit("android.py: mvn could not fetch:\n" + r.stdout[-3000:])


def read_pom(g, a, v):
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse(path(g, a, v, "pom")).getroot()
    def t(el, name):
        x = el.find(f"m:{name}", ns)
        return x.text.strip() if x is not None and x.text else None
    props = {"project.version": v, "version": v, "pom.version": v}
    pr = root.find("m:properties", ns)
    if pr is not None:
        for p in pr:
            props[p.tag.split("}")[1]] = (p.text or "").strip()
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    deps, cons = [], []
    for d in root.findall("m:dependencies/m:dependency", ns):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        ver = clean_version(sub(t(d, "version")))
        if ver and "$" not in ver:
            deps.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), ver))
    for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", ns):
        ver = clean_version(sub(t(d, "version")))
        if ver and "$" not in ver and t(d, "scope") != "import":
            cons.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), ver))
    return t(root, "packaging") or "jar", deps, cons


def roots():
    sections, cur = {"main": [], "test": [], "tools": []}, None
    for line in open(DEPS):
        line = line.strip()
        if line.startswith("["):
            cur = line.strip("[]")
        elif line and not line.startswith("#"):
            g, a, v = line.split(":")
            sections[cur].append((g, a, v))
    return sections


def resolve(sections):
    want, cons, info = {}, {}, {}
    for g, a, v in sections["main"] + sections["test"]:
        want[(g, a)] = vmax(v, want.get((g, a)))
    while True:
        for ga, v in cons.items():
            if ga in want:
                want[ga] = vmax(v, want[ga])
        todo = [(g, a, v) for (g, a), v in want.items() if info.get((g, a), (None,))[0] != v]
        if not todo:
            break
        mvn_fetch([(g, a, v, "pom") for g, a, v in todo])
        for g, a, v in todo:
            packaging, deps, cs = read_pom(g, a, v)
            info[(g, a)] = (v, packaging, deps)
            for dg, da, dv in deps:
                want[(dg, da)] = vmax(dv, want.get((dg, da)))
            for cg, ca, cv in cs:
                if cg == g:
                    cons[(cg, ca)] = vmax(cv, cons.get((cg, ca)))
    def closure(start):
        seen, stack = set(), [(g, a) for g, a, _ in start]
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            stack += [(dg, da) for dg, da, _ in info[ga][2]]
        return seen
    main = closure(sections["main"])
    test = closure(sections["main"] + sections["test"]) - main
    return info, main, test


def artifact_type(ga, info):
    v, packaging, deps = info[ga]
    if packaging == "pom" or any(dg == ga[0] and da in (ga[1] + "-android", ga[1] + "-jvm") for dg, da, _ in deps):
        return None
    return "aar" if packaging == "aar" else "jar"


def install_flat(name, gas, info, jars):
    entries = []
    for ga in sorted(gas):
        for classifier in jars.get(ga, []):
            entries.append(f"<dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>"
                           f"<version>{info[ga][0]}</version>" + (f"<classifier>{classifier}</classifier>" if classifier else "") +
                           "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    d = os.path.join(REPO, *GROUP.split("."), name, "1")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, f"{name}-1.pom"), "w") as f:
        f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>{GROUP}</groupId><artifactId>{name}</artifactId>"
                f"<version>1</version><packaging>pom</packaging><dependencies>{''.join(entries)}</dependencies></project>\n")


def main_resolve():
    sections = roots()
    mvn_fetch([(g, a, v, "jar") for g, a, v in sections["tools"]])
    info, main, test = resolve(sections)
    types = {ga: artifact_type(ga, info) for ga in main | test}
    mvn_fetch([(g, a, info[(g, a)][0], t) for (g, a), t in types.items() if t])
    jars, aars = {}, []
    for ga, t in types.items():
        g, a = ga
        v = info[ga][0]
        if t == "jar":
            jars[ga] = [None]
        elif t == "aar":
            aar = path(g, a, v, "aar")
            aars.append(aar)
            jars[ga] = []
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                if "classes.jar" in names:
                    with open(path(g, a, v, "jar"), "wb") as f:
                        f.write(z.read("classes.jar"))
                    jars[ga].append(None)
                for i, n in enumerate(sorted(x for x in names if x.startswith("libs/") and x.endswith(".jar"))):
                    with open(path(g, a, v, "jar", f"lib{i}"), "wb") as f:
                        f.write(z.read(n))
                    jars[ga].append(f"lib{i}")
            rr = os.path.join(os.path.dirname(aar), "_remote.repositories")
            if os.path.exists(rr):
                lines = [l for l in open(rr) if not re.match(rf"{re.escape(a)}-{re.escape(v)}(-lib\d+)?\.jar>", l)]
                open(rr, "w").writelines(lines)
    install_flat("android-main", main, info, jars)
    install_flat("android-test", test, info, jars)
    with open(os.path.join(TARGET, "android", "aars.txt"), "w") as f:
        f.write("\n".join(sorted(aars)) + "\n")


def extract_res():
    out = os.path.join(TARGET, "android", "res")
    shutil.rmtree(out, ignore_errors=True)
    dirs, packages = [], []
    for i, aar in enumerate(open(os.path.join(TARGET, "android", "aars.txt")).read().split()):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
            if not m or not any(n.startswith("res/") and not n.endswith("/") for n in names):
                continue
            d = os.path.join(out, str(i))
            for n in names:
                if n.startswith("res/") and not n.endswith("/"):
                    z.extract(n, d)
            packages.append(m.group(1).decode())
            dirs.append(os.path.join(d, "res"))
    for d in dirs:
        for dp, _, fs in os.walk(d):
            for fn in fs:
                if fn.endswith(".xml") and os.path.basename(dp).startswith("values"):
                    p = os.path.join(dp, fn)
                    s = open(p, encoding="utf-8").read()
                    s2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s2 = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStarCompat" format="float"/>', s2)
                    if s2 != s:
                        open(p, "w", encoding="utf-8").write(s2)
    return dirs, sorted(set(packages) - {"com.taldato.app"})


def aapt(dirs, packages, manifest, apk, gen):
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", apk, "-J", gen, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in dirs:
        cmd += ["-S", d]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("android.py: aapt failed:\n" + r.stderr[-5000:])


def source_tree():
    """target/src-main: links to the files of src/main/java that build/excluded.txt (or $EXCLUDED) doesn't list."""
    src, out = os.path.join(ROOT, "src", "main", "java"), os.path.join(TARGET, "src-main")
    rules = [l.split("#")[0].strip() for l in open(os.environ.get("EXCLUDED") or os.path.join(ROOT, "build", "excluded.txt"))]
    rules = [r for r in rules if r]
    shutil.rmtree(out, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for fn in fs:
            rel = os.path.relpath(os.path.join(dp, fn), src)
            if any(rel == r or rel.startswith(r.rstrip("/") + "/") or fnmatch.fnmatch(rel, r) for r in rules):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(dp, fn), os.path.join(out, rel))


def main():
    source_tree()
    os.makedirs(os.path.join(TARGET, "android"), exist_ok=True)
    stamp = os.path.join(TARGET, "android", "stamp")
    digest = hashlib.sha256(open(DEPS, "rb").read() + open(__file__, "rb").read() + REPO.encode()).hexdigest()
    flat = os.path.join(REPO, *GROUP.split("."), "android-main", "1", "android-main-1.pom")
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(flat)):
        main_resolve()
        open(stamp, "w").write(digest)
    dirs, packages = extract_res()
    aapt(dirs, packages, os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
         os.path.join(TARGET, "android", "app.apk"), os.path.join(TARGET, "generated-sources", "r"))


if __name__ == "__main__":
    main()
