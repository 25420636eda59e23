#!/usr/bin/env python3
"""Writes an R class for each unpacked AAR from its R.txt (argv[1]: one folder an AAR, holding R.txt
and AndroidManifest.xml) into argv[2]. AARs carry R.txt with ids of 0. An entry that the app's R
(argv[3], written by aapt with the libraries' res/ merged in) holds takes its id from there, so it
names the resource in the resource package; any other entry gets a unique id in the 0x7f range,
one type number for each type, past the types that aapt uses, which View.setTag and the like take."""
import os, re, sys

src, out, app_r = sys.argv[1], sys.argv[2], sys.argv[3]
types, counters, known, kind = {}, {}, {}, None
for m in re.finditer(r'class (\w+) \{|int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|\w+);', open(app_r, encoding='utf-8').read()):
    if m.group(1):
        kind = m.group(1)
    else:
        known[kind, m.group(3)] = re.sub(r'\s+', ' ', m.group(4))

def new_id(kind):
    t = types.setdefault(kind, len(types) + 0x40)
    counters[kind] = counters.get(kind, 0) + 1
    return 0x7f000000 | (t << 16) | counters[kind]

for name in sorted(os.listdir(src)):
    folder = os.path.join(src, name)
    rtxt, manifest = os.path.join(folder, 'R.txt'), os.path.join(folder, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(manifest)) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    groups = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        jtype, kind, field, value = parts
        if (kind, field) in known:
            value = known[kind, field]
        elif jtype == 'int[]':
            count = value.count(',') + 1 if value.strip() not in ('{ }', '{}') else 0
            value = '{ ' + ', '.join(hex(new_id('styleable_attr')) for _ in range(count)) + ' }'
        elif kind == 'styleable':
            value = value.strip()
        else:
            value = hex(new_id(kind))
        groups.setdefault(kind, []).append(f'    public static {jtype} {field} = {value.strip()};')
    path = os.path.join(out, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind, fields in groups.items():
            f.write(f'  public static final class {kind} {{\n' + '\n'.join(fields) + '\n  }\n')
        f.write('}\n')
