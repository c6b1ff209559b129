#!/usr/bin/env python3
"""genattrs.py RES AAR SRC...: declare-styleable for every R.styleable.X / X_attr the sources use."""
import re, sys, glob, os, collections
res, aar, srcs = sys.argv[1], sys.argv[2], sys.argv[3:]
FMT = {'getColor': 'color', 'getColorStateList': 'color', 'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension',
       'getDimensionPixelOffset': 'dimension', 'getLayoutDimension': 'dimension', 'getFloat': 'float', 'getInt': 'integer', 'getInteger': 'integer',
       'getBoolean': 'boolean', 'getString': 'string', 'getText': 'string', 'getResourceId': 'reference', 'getDrawable': 'reference'}
arrays, attrs = set(), {}
for s in srcs:
    for f in glob.glob(s + '/**/*.*', recursive=True):
        if not f.endswith(('.java', '.kt')): continue
        t = open(f, encoding='utf-8', errors='replace').read()
        if not re.search(r'import [\w.]+\.R\b|R\.styleable', t): continue
        for n in re.findall(r'R\.styleable\.(\w+)', t): arrays.add(n)
        for fn, n in re.findall(r'\b(get\w+)\(\s*R\.styleable\.(\w+)', t):
            attrs[n] = FMT.get(fn, 'string')
libattr = set()
for rt in glob.glob(aar + '/*/R.txt'):
    for line in open(rt):
        p = line.split()
        if len(p) >= 3 and p[1] == 'attr': libattr.add(p[2])
styleables = collections.defaultdict(dict)
for n in arrays:
    if n in attrs or '_' not in n or any(n.startswith(a + '_') for a in arrays if a != n and '_' not in a[len(a):]) and n not in arrays:
        pass
for n in sorted(arrays):
    owner = max((a for a in arrays if n.startswith(a + '_')), key=len, default=None)
    if owner is None: styleables.setdefault(n, {})
    else: styleables[owner][n[len(owner) + 1:]] = attrs.get(n, 'string')
out = ['<?xml version="1.0" encoding="utf-8"?>\n<resources>\n']
formats = collections.defaultdict(set)
for s in styleables:
    for a, fmt in styleables[s].items():
        if a not in libattr: formats[a].add(fmt)
for a in sorted(formats):
    out.append('    <attr name="%s" format="%s" />\n' % (a, '|'.join(sorted(formats[a]))))
for s in sorted(styleables):
    out.append('    <declare-styleable name="%s">\n' % s)
    for a in sorted(styleables[s]):
        out.append('        <attr name="%s" />\n' % a)
    out.append('    </declare-styleable>\n')
out.append('</resources>\n')
open(os.path.join(res, 'values', 'attrs.xml'), 'w').write(''.join(out))
print(len(styleables), 'styleables')
