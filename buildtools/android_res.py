#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Explodes each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its
   classes.jar and libs/*.jar go to target/classes (test AARs to target/test-classes).
2. Compiles each AAR's res/ and the app's src/main/res with aapt2, and links them in one
   aapt2 link against Debian's framework-res.apk. The ids that the code holds as constants
   (app/resources2/*, app/resources/*, app/resources2/LayoutIds) are pinned with --stable-ids.
3. Writes the R classes to target/generated-sources/r, and the Robolectric config
   (com/android/tools/test_config.properties) to target/test-classes. src/main/assets goes into the
   linked apk.

Usage: android_res.py BASEDIR TARGETDIR
"""
import glob
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cybenex'
# Packages that the code imports R from, besides the manifest's.
EXTRA_PACKAGES = ['app', 'app.core', 'app.sdk', 'com.app', 'com.sdk', 'com.google.android.exoplayer']
CONSTANTS = ['src/main/java/app/resources2/' + n + '.java' for n in (
    'AnimResources', 'ArrayResources', 'BoolResources', 'ColorResources', 'DrawableIds', 'LayoutIds',
    'MenuResources', 'PluralsResources', 'StringResources', 'StyleIds', 'ViewIds')] + \
    ['src/main/java/app/resources/' + n + '.java' for n in (
        'ColorRes', 'DrawableResources', 'StringIds', 'StringRes', 'ViewIds')]
TYPES = {0x01: 'anim', 0x03: 'array', 0x05: 'bool', 0x06: 'color', 0x08: 'drawable', 0x0a: 'id',
         0x0d: 'layout', 0x0e: 'menu', 0x0f: 'plurals', 0x11: 'string', 0x12: 'style'}
VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals', 'array': 'array',
               'string-array': 'array', 'integer-array': 'array', 'drawable': 'drawable', 'fraction': 'fraction'}


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]) + ' ...')


def newer(out, inputs):
    if not os.path.exists(out):
        return True
    t = os.path.getmtime(out)
    return any(os.path.getmtime(i) > t for i in inputs)


def extract_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for e in z.namelist():
            if e.endswith('.class') and not e.endswith('module-info.class') and not e.startswith('META-INF/'):
                z.extract(e, dest)


def explode(target, scope, dest):
    packages, flats = [], []
    main = set(os.listdir(os.path.join(target, 'aars', 'main'))) if scope == 'test' else set()
    for aar in sorted(glob.glob(os.path.join(target, 'aars', scope, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if os.path.basename(aar) in main:
            continue
        out = os.path.join(target, 'aar', name)
        stamp = os.path.join(out, '.exploded-' + scope)
        if newer(stamp, [aar]):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    extract_classes(jar, dest)
            open(stamp, 'w').close()
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if scope == 'main' and os.path.exists(manifest):
            packages.append(ET.parse(manifest).getroot().get('package'))
        res = os.path.join(out, 'res')
        if scope == 'main' and os.path.isdir(res) and os.listdir(res):
            flat = os.path.join(target, 'aar', name + '.flat.zip')
            if newer(flat, [aar]):
                run(['aapt2', 'compile', '--dir', res, '-o', flat])
            flats.append((flat, res))
    return packages, flats


def resource_names(res_dirs):
    """The (type, name) pairs that the res folders define."""
    names = set()
    for res in res_dirs:
        for d in os.listdir(res):
            kind = d.split('-')[0]
            path = os.path.join(res, d)
            for f in os.listdir(path):
                full = os.path.join(path, f)
                if kind == 'values':
                    try:
                        root = ET.parse(full).getroot()
                    except ET.ParseError:
                        continue
                    for el in root:
                        n = el.get('name')
                        if not n:
                            continue
                        t = el.get('type') if el.tag == 'item' else VALUE_TYPES.get(el.tag)
                        if t:
                            names.add((t, n))
                        if el.tag == 'declare-styleable':
                            for a in el.iter('attr'):
                                names.add(('attr', a.get('name')))
                else:
                    names.add((kind, f.split('.')[0]))
                    if f.endswith('.xml'):
                        with open(full, encoding='utf-8', errors='replace') as fh:
                            for m in re.finditer(r'@\+id/([\w.]+)', fh.read()):
                                names.add(('id', m.group(1)))
    return names


def pinned_ids(base):
    """The ids that the code holds, as {(type, name): id}."""
    ids = {}
    for rel in CONSTANTS:
        path = os.path.join(base, rel)
        if not os.path.exists(path):
            continue
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
        for m in re.finditer(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
            value = int(m.group(2), 0)
            kind = TYPES.get((value >> 16) & 0xff)
            if kind and value >> 24 == 0x7f:
                ids[(kind, m.group(1))] = value
    return ids


def main():
    base, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    packages, flats = explode(target, 'main', classes)
    explode(target, 'test', test_classes)

    app_res = os.path.join(base, 'src', 'main', 'res')
    app_flat = os.path.join(target, 'res', 'app.flat.zip')
    os.makedirs(os.path.dirname(app_flat), exist_ok=True)
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(['aapt2', 'compile', '--dir', app_res, '-o', app_flat])

    # Pin each id that the code holds to a resource that exists (styles match with '.' as '_').
    existing = resource_names([r for _, r in flats] + [app_res])
    by_key = {}
    for kind, name in existing:
        by_key[(kind, name.replace('.', '_'))] = name
    lines, used = [], set()
    for (kind, name), value in sorted(pinned_ids(base).items(), key=lambda kv: kv[1]):
        real = by_key.get((kind, name.replace('.', '_')))
        if real and value not in used and (kind, real) not in used:
            used.add(value)
            used.add((kind, real))
            lines.append('%s:%s/%s = 0x%08x' % (APP_PACKAGE, kind, real, value))
    stable = os.path.join(target, 'res', 'stable-ids.txt')
    with open(stable, 'w') as f:
        f.write('\n'.join(lines) + '\n')

    r_dir = os.path.join(target, 'generated-sources', 'r')
    apk = os.path.join(target, 'res', 'resources.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    extra = [p for p in dict.fromkeys(EXTRA_PACKAGES + packages) if p and p != APP_PACKAGE]
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', manifest, '-o', apk, '--java', r_dir,
           '--auto-add-overlay', '--stable-ids', stable, '--extra-packages', ':'.join(extra),
           '--no-version-vectors']
    for flat, _ in flats:
        cmd += ['-R', flat]
    cmd += ['-R', app_flat]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(cmd)

    os.makedirs(os.path.join(test_classes, 'com', 'android', 'tools'), exist_ok=True)
    with open(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (
            os.path.abspath(manifest), os.path.abspath(apk)))


if __name__ == '__main__':
    main()
