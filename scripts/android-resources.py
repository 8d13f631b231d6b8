#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar, runs Debian's aapt 1 over the app's and the
libraries' resources and writes: R.java of the app and of each library package (same ids), the
resource apk and the config Robolectric reads (com/android/tools/test_config.properties)."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aars, unpacked = os.path.join(target, 'aar'), os.path.join(target, 'aar-unpacked')
classes, gen = os.path.join(target, 'classes'), os.path.join(target, 'generated-sources', 'r')
symbols, apk = os.path.join(target, 'r-txt'), os.path.join(target, 'resources.ap_')
framework = '/usr/share/android-framework-res/framework-res.apk'
app_manifest = os.environ.get('APP_MANIFEST', os.path.join(base, 'src/main/AndroidManifest.xml'))
app_res = os.environ.get('APP_RES', os.path.join(base, 'src/main/res'))

stamp = os.path.join(target, 'android-resources.stamp')
inputs = [os.path.join(d, f) for top in (aars, app_res) for d, _, fs in os.walk(top) for f in fs]
inputs += [app_manifest, os.path.abspath(__file__)]
if os.path.exists(stamp) and os.path.exists(apk) and all(
        os.path.getmtime(f) <= os.path.getmtime(stamp) for f in inputs):
    sys.exit(0)

# framework attributes that aapt 1 knows (framework-res.apk of API 29)
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known_attrs = set(re.findall(r'android:attr/(\w+):', dump))


def inline_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)


def rewrite_values(text):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.findall(r'<attr[^>]*?/>|<attr[^>]*?>.*?</attr>', m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen or (name.startswith('android:') and name[8:] not in known_attrs):
                continue
            seen.add(name)
            if name.startswith('android:'):
                attr = re.sub(r'\s*format="[^"]*"', '', attr)
            out.append(attr)
        return m.group(1) + '\n'.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    # attributes and style items of the framework that aapt 1 does not know
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known_attrs else '', text)
    return text


def rewrite_xml(text):
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known_attrs else '', text)
    return text.replace('"@id/', '"@+id/')


def prepare(res_dir, out_dir):
    macros = {}
    for d in os.listdir(res_dir):
        for f in os.listdir(os.path.join(res_dir, d)) if d.startswith('values') else []:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(res_dir, d, f), encoding='utf-8').read()))
    for d in sorted(os.listdir(res_dir)):
        if re.search(r'-v(3[0-9])\b', d):
            continue
        src, dst = os.path.join(res_dir, d), os.path.join(out_dir, d)
        os.makedirs(dst, exist_ok=True)
        for f in os.listdir(src):
            if f.endswith('.xml'):
                text = inline_macros(open(os.path.join(src, f), encoding='utf-8').read(), macros)
                text = rewrite_values(text) if d.startswith('values') else rewrite_xml(text)
                open(os.path.join(dst, f), 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(os.path.join(src, f), dst)


shutil.rmtree(unpacked, ignore_errors=True)
libraries = []  # (package, R.txt path, res dir)
for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    out = os.path.join(unpacked, aar[:-4])
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                      (os.listdir(os.path.join(out, 'libs')) if os.path.isdir(os.path.join(out, 'libs')) else [])]:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
    res = None
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res = os.path.join(out, 'res-aapt1')
        prepare(os.path.join(out, 'res'), res)
    libraries.append((package, os.path.join(out, 'R.txt'), res))

for d in (gen, symbols):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', app_manifest,
           '-I', framework, '-S', app_res]
for _, _, res in libraries:
    if res:
        command += ['-S', res]
command += ['-J', gen, '--output-text-symbols', symbols, '-F', apk]
subprocess.run(command, check=True)

# the merged symbols, with ColorStateListItem_android_lStar put back (framework id of API 31)
merged, styleables = {}, {}
for line in open(os.path.join(symbols, 'R.txt')):
    kind, type_, name, value = line.rstrip('\n').split(' ', 3)
    if kind == 'int[]':
        styleables[name] = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
    else:
        merged[(type_, name)] = value
attrs_of = {}
for (type_, name), value in merged.items():
    if type_ == 'styleable':
        owner = max((s for s in styleables if name.startswith(s + '_')), key=len, default=None)
        if owner:
            attrs_of.setdefault(owner, {})[name[len(owner) + 1:]] = int(value)
lstar = attrs_of.get('ColorStateListItem')
if lstar is not None and 'android_lStar' not in lstar:
    ids = dict((styleables['ColorStateListItem'][i], a) for a, i in lstar.items())
    ids[0x01010647] = 'android_lStar'
    styleables['ColorStateListItem'] = sorted(ids)
    attrs_of['ColorStateListItem'] = dict((a, i) for i, (_, a) in enumerate(sorted(ids.items())))

app_package = re.search(r'package="([^"]+)"', open(app_manifest).read()).group(1)
for package, rtxt, _ in libraries:
    if package == app_package or not os.path.exists(rtxt):
        continue
    types = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        kind, type_, name, _ = parts
        if kind == 'int[]':
            ids = styleables.get(name, [])
            types.setdefault(type_, []).append('public static int[] %s = { %s };' % (name, ', '.join(hex(i) for i in ids)))
            for attr, index in sorted(attrs_of.get(name, {}).items(), key=lambda a: a[1]):
                types[type_].append('public static int %s_%s = %d;' % (name, attr, index))
        elif type_ == 'styleable':
            owner = max((s for s in styleables if name.startswith(s + '_')), key=len, default=None)
            if owner is None or name[len(owner) + 1:] not in attrs_of.get(owner, {}):
                types.setdefault(type_, []).append('public static int %s = -1;' % name)
        else:
            types.setdefault(type_, []).append('public static int %s = %s;' % (name, merged.get((type_, name), '0')))
    body = '\n'.join('    public static final class %s {\n        %s\n    }' % (t, '\n        '.join(sorted(set(lines))))
                     for t, lines in sorted(types.items()))
    path = os.path.join(gen, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s\n}\n' % (package, body))

config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
open(os.path.join(config, 'test_config.properties'), 'w').write(
    'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (apk, app_manifest, app_package))
open(stamp, 'w').close()
