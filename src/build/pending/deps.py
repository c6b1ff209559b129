#!/usr/bin/env python3
"""Index project sources; compute dependency closure of seed files."""
import os, re, sys, json, collections
ROOTS = sys.argv[1].split(':') if len(sys.argv) > 1 else ['src/main/java']
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?', re.M)
decl_re = re.compile(r'^(?:[ \t]*)(?:(?:public|private|protected|internal|abstract|final|open|sealed|data|enum|annotation|inline|value|static|inner|fun)\s+)*(?:class|interface|object|enum\s+class|@interface|typealias)\s+(\w+)', re.M)
ident_re = re.compile(r'(?<![.\w])([A-Za-z_]\w*)\b')  # a name after '.' is a member, not a class of this package
def strip(text):
    text = re.sub(r'/\*.*?\*/', ' ', text, flags=re.S)
    text = re.sub(r'//[^\n]*', ' ', text)
    text = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)
    return text
files = {}
for root in ROOTS:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                files[p] = open(p, encoding='utf-8', errors='replace').read()
byfqn = collections.defaultdict(set)
bypkg = collections.defaultdict(set)
info = {}
for p, t in files.items():
    m = pkg_re.search(t); pkg = m.group(1) if m else ''
    s = strip(t)
    names = set(decl_re.findall(s))
    if p.endswith('.kt'):
        names |= set(re.findall(r'^(?:(?:private|internal|public|inline|suspend|operator|infix|const|tailrec)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', s, re.M))
    base = os.path.basename(p).split('.')[0]
    names.add(base)
    info[p] = (pkg, names, s)
    for n in names:
        byfqn[pkg + '.' + n].add(p)
    bypkg[pkg].add(p)
simple_in_pkg = collections.defaultdict(lambda: collections.defaultdict(set))
for p, (pkg, names, s) in info.items():
    for n in names:
        simple_in_pkg[pkg][n].add(p)
def deps(p):
    pkg, names, s = info[p]
    out = set()
    idents = set(ident_re.findall(s))
    for m in imp_re.finditer(s):
        fq = m.group(2)
        if m.group(3):
            for n in idents:
                out |= simple_in_pkg[fq].get(n, set())
        else:
            parts = fq.split('.')
            for i in range(len(parts), 0, -1):
                k = '.'.join(parts[:i])
                if k in byfqn:
                    out |= byfqn[k]; break
    for n in idents:
        out |= simple_in_pkg[pkg].get(n, set())
    # fully-qualified usages inline
    for m in re.finditer(r'\b((?:[a-z_]\w*\.)+[A-Za-z_]\w*)', s):
        fq = m.group(1); parts = fq.split('.')
        for i in range(len(parts), 1, -1):
            k = '.'.join(parts[:i])
            if k in byfqn:
                out |= byfqn[k]; break
    out.discard(p)
    return out
if __name__ == '__main__':
    seeds = sys.argv[2:]
    seen = set(); stack = list(seeds); parent = {}
    while stack:
        p = stack.pop()
        if p in seen: continue
        seen.add(p)
        for q in deps(p):
            if q not in seen:
                parent.setdefault(q, p); stack.append(q)
    for p in sorted(seen): print(p)
    json.dump(parent, open('/tmp/closure_parent.json', 'w'))
