#!/usr/bin/env python3
"""Computes the flat, pinned dependency closure of pom.xml the way Gradle would, and rewrites the
block between the CLOSURE markers in pom.xml. Maven's own resolution fails on Google's POMs (AARs
named without a type, exact ranges that conflict); android-build.md says why. CI never runs this.

Usage: python3 tools/closure.py   (reads the direct dependencies from tools/direct-deps.txt)
Lines of direct-deps.txt: "group:artifact:version [test]"; "pin group:artifact:version" forces a
version wherever the artifact appears; "drop group:artifact" leaves it out (a stand-in in stubs/
takes its place).
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/closure-poms")
NS = "{http://maven.apache.org/POM/4.0.0}"
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, "..", "pom.xml")


def fetch(path):
    local = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(local):
        data = open(local, "rb").read()
        return data or None
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    os.makedirs(CACHE, exist_ok=True)
    open(local, "wb").write(data)
    return data or None


def exists(path):
    return fetch(path) is not None if path.endswith(".pom") else head(path)


def head(path):
    local = os.path.join(CACHE, "HEAD_" + path.replace("/", "_"))
    if os.path.exists(local):
        return open(local).read() == "1"
    try:
        urllib.request.urlopen(urllib.request.Request(f"{REPO}/{path}", method="HEAD"), timeout=60)
        ok = True
    except Exception:
        ok = False
    os.makedirs(CACHE, exist_ok=True)
    open(local, "w").write("1" if ok else "0")
    return ok


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+$", "", p.lower()), 0)
            out.append((rank, int(re.sub(r"^\D*", "", p) or 0), p))
    return out + [(1, 0, "")]


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


_poms = {}


def pom(g, a, v):
    """Effective model: properties, dependencyManagement (with imports and parents), deps."""
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if data is None:
        sys.exit(f"no POM for {g}:{a}:{v}")
    root = ET.fromstring(data)
    props, dm = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        p = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        props.update(p["props"])
        dm.update(p["dm"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pe = root.find(NS + "properties")
    for e in (pe if pe is not None else []):
        props[e.tag.replace(NS, "")] = (e.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s

    own_dm = {}
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
        if text(d, "scope") == "import" and text(d, "type") == "pom":
            dm.update(pom(dg, da, dv)["dm"])
        elif dv:
            dm[(dg, da)] = dv
            own_dm[(dg, da)] = dv
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dv = sub(text(d, "version")) or dm.get((dg, da))
        excl = {(text(x, "groupId"), text(x, "artifactId"))
                for x in d.findall(f"{NS}exclusions/{NS}exclusion")}
        deps.append((dg, da, rng(dv), frozenset(excl)))
    # Gradle honours the constraints that androidx and kotlin publish as their own dependencyManagement
    cons = own_dm if parent is None else {}
    model = {"props": props, "dm": dm, "deps": deps, "cons": cons}
    _poms[key] = model
    return model


def rng(v):
    m = re.match(r"^[\[(]([^,\])]*)", v or "")
    return m.group(1).strip() if m else v


def excluded(ga, excl):
    return any((eg in ("*", ga[0])) and (ea in ("*", ga[1])) for eg, ea in excl)


def resolve(roots, pins, drops):
    chosen = {(g, a): pins.get((g, a)) or v for g, a, v in roots}
    while True:
        want, order, seen = dict(), [], set()
        stack = [((g, a), frozenset()) for g, a, _ in roots]
        reached = set()
        while stack:
            ga, excl = stack.pop(0)
            if (ga, excl) in seen:
                continue
            seen.add((ga, excl))
            if ga not in reached:
                reached.add(ga)
                order.append(ga)
            m = pom(ga[0], ga[1], chosen[ga])
            for dg, da, dv, dex in m["deps"]:
                d = (dg, da)
                if excluded(d, excl) or not dv or d in drops:
                    continue
                want.setdefault(d, []).append(dv)
                if d not in chosen:
                    chosen[d] = pins.get(d) or dv
                stack.append((d, excl | dex))
        new = {}
        for ga in reached:
            cands = list(want.get(ga, [])) + [v for g, a, v in roots if (g, a) == ga]
            for other in reached:
                c = pom(other[0], other[1], chosen[other])["cons"].get(ga)
                if c:
                    cands.append(rng(c))
            new[ga] = pins.get(ga) or max(cands, key=vkey)
        if new == {ga: chosen[ga] for ga in reached}:
            return order, new
        chosen.update(new)


def kind(g, a, v):
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if head(base + ".aar"):
        return "aar"
    if head(base + ".jar"):
        return "jar"
    return "pom"


def topo(order, versions):
    """Dependents before their dependencies, so aapt gives the app's side precedence."""
    deps = {ga: [(dg, da) for dg, da, _, _ in pom(ga[0], ga[1], versions[ga])["deps"]
                 if (dg, da) in versions] for ga in order}
    out, done = [], set()

    def visit(ga, path):
        if ga in done or ga in path:
            return
        for d in deps[ga]:
            visit(d, path | {ga})
        done.add(ga)
        out.append(ga)

    for ga in order:
        visit(ga, frozenset())
    return list(reversed(out))


def main():
    roots, test_roots, pins, drops = [], [], {}, set()
    for line in open(os.path.join(HERE, "direct-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        words = line.split()
        if words[0] == "drop":
            drops.add(tuple(words[1].split(":")))
            continue
        if words[0] == "pin":
            g, a, v = words[1].split(":")
            pins[(g, a)] = v
            continue
        g, a, v = words[0].split(":")
        (test_roots if "test" in words[1:] else roots).append((g, a, v))
    app_order, app_v = resolve(roots, pins, drops)
    all_order, all_v = resolve(roots + test_roots, pins, drops)
    lines = []
    for scope, order, vs in (("", app_order, app_v), ("test", all_order, all_v)):
        for g, a in topo(order, vs):
            if scope == "test" and (g, a) in app_v:
                continue
            v = vs[(g, a)]
            k = kind(g, a, v)
            t = "" if k == "jar" else f"<type>{k}</type>"
            s = f"<scope>{scope}</scope>" if scope else ""
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                         f"<version>{v}</version>{t}{s}<exclusions><exclusion><groupId>*</groupId>"
                         f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    text_ = open(POM).read()
    start, end = "<!-- CLOSURE START", "<!-- CLOSURE END -->"
    i, j = text_.index(start), text_.index(end)
    i = text_.index("\n", i) + 1
    text_ = text_[:i] + "\n".join(lines) + "\n    " + text_[j:]
    open(POM, "w").write(text_)
    print(f"{len(lines)} entries written")


if __name__ == "__main__":
    main()
