#!/usr/bin/env python3
"""Placeholder resources (one-colour PNGs, FrameLayouts, ids, strings named after themselves, colours) for every R.<type>.<name> that the given sources use and nothing defines.
usage: genres.py RES_DIR AAR_DIR SRC_DIR..."""
import os, re, sys, zlib, struct, hashlib, glob
res, aar = sys.argv[1], sys.argv[2]
srcs = sys.argv[3:]
LIBR = re.compile(r'import\s+(com\.google\.android\.material|androidx\.media3\.ui|com\.google\.android\.exoplayer2\.ui|com\.scwang\.smart\.refresh\.layout\.kernel|com\.khoiron\.actionsheets)\.R\b')
ref = re.compile(r'\bR\.(layout|id|string|drawable|color|style|dimen|mipmap|anim|array|attr|xml|font|integer|bool|menu|animator|raw)\.([A-Za-z0-9_]+)')
want = {}
for s in srcs:
    for f in glob.glob(s + '/**/*.*', recursive=True):
        if not f.endswith(('.java', '.kt')): continue
        t = open(f, encoding='utf-8', errors='replace').read()
        if LIBR.search(t): continue
        for ty, n in ref.findall(t):
            want.setdefault(ty, set()).add(n)
have = {}
for rt in glob.glob(aar + '/*/R.txt'):
    for line in open(rt):
        p = line.split()
        if len(p) >= 3: have.setdefault(p[1], set()).add(p[2])
for f in glob.glob(res + '/**/*', recursive=True):
    if os.path.isdir(f): continue
    d = os.path.basename(os.path.dirname(f)).split('-')[0]
    name = os.path.basename(f).split('.')[0]
    if d != 'values': have.setdefault(d, set()).add(name)
    else:
        for ty, n in re.findall(r'<(?:item type="|)([\w-]+)[^>]*?name="([^"]+)"', open(f).read()):
            ty = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(ty, ty)
            have.setdefault(ty, set()).add(n.replace('.', '_'))
        for ty, n in re.findall(r'<item type="(\w+)" name="([^"]+)"', open(f).read()):
            have.setdefault(ty, set()).add(n)
        for ty, n in re.findall(r'<public type="(\w+)" name="([^"]+)"', open(f).read()):
            if ty == 'id': have.setdefault(ty, set()).add(n)
def color(n):
    h = hashlib.md5(n.encode()).digest()
    return h[0] // 2 + 64, h[1] // 2 + 64, h[2] // 2 + 64
def png(path, rgb):
    w = h = 8
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
def values(fname, items):
    if not items: return
    p = os.path.join(res, 'values', fname)
    body = open(p).read().rsplit('</resources>', 1)[0] if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    open(p, 'w').write(body + ''.join(items) + '</resources>\n')
made = 0
def miss(ty): return sorted(want.get(ty, set()) - have.get(ty, set()))
os.makedirs(res + '/values', exist_ok=True)
values('ids.xml', ['    <item type="id" name="%s" />\n' % n for n in miss('id')])
values('strings.xml', ['    <string name="%s">%s</string>\n' % (n, n.replace('_', ' ')) for n in miss('string')])
named = {'transparent': '#00000000', 'white': '#FFFFFF', 'black': '#000000'}
def colorvalue(n):
    for word, v in named.items():
        if word in n.split('_'): return v
    return '#%02X%02X%02X' % color(n)
values('colors.xml', ['    <color name="%s">%s</color>\n' % (n, colorvalue(n)) for n in miss('color')])
values('dimens.xml', ['    <dimen name="%s">16dp</dimen>\n' % n for n in miss('dimen')])
values('styles.xml', ['    <style name="%s" />\n' % n for n in miss('style')])
values('arrays.xml', ['    <string-array name="%s" />\n' % n for n in miss('array')])
for ty in ('drawable', 'mipmap', 'raw'):  # raw: the code's raw resources are all images
    for n in miss(ty):
        os.makedirs(res + '/' + ty, exist_ok=True); png('%s/%s/%s.png' % (res, ty, n), color(n))
for n in miss('layout'):
    os.makedirs(res + '/layout', exist_ok=True)
    open('%s/layout/%s.xml' % (res, n), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n')
for n in miss('anim'):
    os.makedirs(res + '/anim', exist_ok=True)
    open('%s/anim/%s.xml' % (res, n), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300"\n    android:fromAlpha="1.0"\n    android:toAlpha="1.0" />\n')
for ty in want:
    m = miss(ty)
    if m: print(ty, len(m), file=sys.stderr)
