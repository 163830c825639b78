#!/usr/bin/env python3
"""Run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven resolved (target/aars-*.txt) once under target/aar/, puts its classes.jar
   (and libs/*.jar) into target/classes (test-only AARs into target/test-classes), and rewrites the few
   resource constructs that Debian's aapt (v1) can't read.
2. Compiles src/main/res with the AARs' resources through aapt into target/resources.ap_ and the R classes
   (app package, extra own packages, each AAR package with resources) into target/generated-sources/r.
3. Writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN_R = os.path.join(TARGET, 'generated-sources', 'r')
# Own packages whose code reads an R of their own (a full copy of the app's R).
OWN_R_PACKAGES = ['com.quavizo.app.core', 'com.netease.yunxin.kit.chatkit.ui', 'com.lzf.easyfloat']
# Packages whose R.java is committed in src/main/java: never generated.
COMMITTED_R = {'com.calvitia.sdk', 'com.zalvono.sdk'}


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def framework_api():
    out = subprocess.run(['aapt', 'dump', 'badging', FRAMEWORK], capture_output=True, text=True).stdout
    m = re.search(r"sdkVersion:'(\d+)'", out)
    return int(m.group(1)) if m else 29


# Support-library names some AARs' classes still use (jiaozivideoplayer), and their androidx names.
SUPPORT_TO_ANDROIDX = [(b'android/support/v7/app/', b'androidx/appcompat/app/'),
                       (b'android/support/v7/view/', b'androidx/appcompat/view/'),
                       (b'android/support/annotation/', b'androidx/annotation/')]


def jetify(data):
    """The class file with the support-library names of its constant pool's strings changed to androidx ones."""
    if b'android/support/' not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            # kotlinc finds a library's top-level functions through its META-INF/*.kotlin_module
            if n.endswith('.class') and not n.startswith('META-INF/'):
                path = os.path.join(dest, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(jetify(z.read(n)))
            elif n.endswith('.kotlin_module'):
                z.extract(n, dest)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def patch_res(res, api):
    """Rewrites of the unpacked copy of an AAR's res that aapt v1 needs."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > api:
            shutil.rmtree(os.path.join(res, d))
    files = []
    for dirpath, _, names in os.walk(res):
        files += [os.path.join(dirpath, n) for n in names if n.endswith('.xml')]
    macros, fractions = {}, set()
    texts = {}
    for f in files:
        t = open(f, encoding='utf-8').read()
        for name, value in MACRO.findall(t):
            macros[name] = value.strip()
        t = MACRO.sub('', t)
        for name in re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', t):
            fractions.add(name)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                   r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        texts[f] = t
    for f, t in texts.items():
        for _ in range(5):
            t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t:
                break
            t = t2
        open(f, 'w', encoding='utf-8').write(t)


def unpack(aar, classes_dir, api):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(TARGET, 'aar', name)
    # renamed when the unpacking changes, so that each build unpacks anew once
    stamp = os.path.join(dest, '.unpacked-2')
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            patch_res(os.path.join(dest, 'res'), api)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                unzip_jar(j, classes_dir)
        open(stamp, 'w').close()
    return dest


def defined_resources(res_dirs):
    """(type, name) pairs defined in the given res folders."""
    found = set()
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            kind = d.split('-')[0]
            full = os.path.join(res, d)
            for n in os.listdir(full):
                path = os.path.join(full, n)
                if kind != 'values':
                    found.add((kind, n.split('.')[0]))
                if n.endswith('.xml'):
                    t = open(path, encoding='utf-8').read()
                    for i in re.findall(r'@\+id/([A-Za-z0-9_.]+)', t):
                        found.add(('id', i))
                    if kind == 'values':
                        for tag, rest in re.findall(r'<([a-z-]+)\s+([^>]*name="[^"]+"[^>]*)>', t):
                            if tag == 'public':
                                continue
                            nm = re.search(r'name="([^"]+)"', rest).group(1)
                            if tag == 'item':
                                ty = re.search(r'type="([^"]+)"', rest)
                                if ty:
                                    found.add((ty.group(1), nm))
                            elif tag in ('string', 'color', 'dimen', 'style', 'bool', 'integer', 'array',
                                         'string-array', 'integer-array', 'plurals', 'attr', 'declare-styleable',
                                         'fraction'):
                                ty = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                                found.add((ty, nm.replace('.', '_') if ty == 'style' else nm))
                                if ty == 'style':
                                    found.add((ty, nm))
    return found


def ids_overlay(res_dirs, out):
    ids = set()
    for res in res_dirs:
        for dirpath, _, names in os.walk(res):
            for n in names:
                if n.endswith('.xml'):
                    t = open(os.path.join(dirpath, n), encoding='utf-8').read()
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', t))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    body = ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    write_if_changed(os.path.join(out, 'values', 'ids.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % body)


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)


def app_res_copy(out):
    """The app's res as aapt reads it: public.xml keeps only the pins whose resource is defined so far."""
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(RES, out)
    pub = os.path.join(out, 'values', 'public.xml')
    if os.path.exists(pub):
        os.remove(pub)
        defined = defined_resources([out])
        lines = open(os.path.join(RES, 'values', 'public.xml'), encoding='utf-8').read().splitlines(True)
        kept = []
        for line in lines:
            m = re.search(r'<public type="([^"]+)" name="([^"]+)"', line)
            if m and (m.group(1), m.group(2)) not in defined:
                continue
            kept.append(line)
        open(pub, 'w', encoding='utf-8').write(''.join(kept))


def main():
    api = framework_api()
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    aar_dirs = [unpack(a, classes, api) for a in main_aars]
    for a in test_aars:
        unpack(a, test_classes, api)

    app_res = os.path.join(TARGET, 'res-app')
    app_res_copy(app_res)
    aar_res = [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
    overlay = os.path.join(TARGET, 'res-ids')
    ids_overlay([app_res] + aar_res, overlay)

    packages = list(OWN_R_PACKAGES)
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            if pkg not in packages and pkg not in COMMITTED_R:
                packages.append(pkg)

    r_out = os.path.join(TARGET, 'r-out')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK]
    for r in [app_res] + aar_res + [overlay]:
        cmd += ['-S', r]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-J', r_out, '--extra-packages', ':'.join(packages), '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')

    for dirpath, _, names in os.walk(r_out):
        for n in names:
            src = os.path.join(dirpath, n)
            write_if_changed(os.path.join(GEN_R, os.path.relpath(src, r_out)), open(src, encoding='utf-8').read())

    pkg = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
    write_if_changed(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'),
                     'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                     % (MANIFEST, os.path.join(TARGET, 'resources.ap_'), pkg))


if __name__ == '__main__':
    main()
