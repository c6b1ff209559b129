#!/usr/bin/env python3
"""subset.py pending BADLIST OUT (run in the repository root): the files of pending/ and stubs/sdk/
whose dependency closure holds no file of BADLIST"""
import sys, collections
sys.argv = [sys.argv[0], sys.argv[1]] + sys.argv[2:]
root, badf, out = sys.argv[1], sys.argv[2], sys.argv[3]
import importlib.util
import os
spec = importlib.util.spec_from_file_location('deps', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'deps.py'))
sys_argv = sys.argv; sys.argv = ['deps.py', root + ':stubs/sdk']
deps = importlib.util.module_from_spec(spec); spec.loader.exec_module(deps)
rev = collections.defaultdict(set)
for p in deps.files:
    for q in deps.deps(p): rev[q].add(p)
bad = set(l.strip() for l in open(badf) if l.strip())
bad = set(b if b.startswith((root, 'stubs/')) else root + '/' + b for b in bad)
stack = list(bad); seen = set()
while stack:
    p = stack.pop()
    if p in seen: continue
    seen.add(p); stack.extend(rev[p] - seen)
good = sorted(set(deps.files) - seen)
open(out, 'w').write('\n'.join(good) + '\n')
print(len(deps.files), 'files;', len(bad), 'bad;', len(seen), 'tainted;', len(good), 'good')
