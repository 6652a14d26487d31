#!/usr/bin/env python3
"""Prepares what Maven can't do for Android before `mvn` compiles.

1. AARs: Gradle-made POMs name AARs as jars and Maven puts no AAR on a class path. Each AAR
   that the build needs is turned into a jar (its classes.jar), installed beside it in the local
   repository; this repeats until Maven resolves every dependency.
2. Resources: the res/ of every AAR (minus attributes newer than API 29, which Debian's aapt
   can't read) and src/main/res are compiled by aapt into target/android/resources.ap_, with R.java
   for the app and each library package under target/generated-sources/r.
3. The tests' manifest, target/android/AndroidManifest.xml.
"""
import os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / 'target'
ANDROID = TARGET / 'android'
M2 = Path(os.environ.get('M2_REPO', Path.home() / '.m2' / 'repository'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# android:lStar (API 31) is the one attribute that the libraries' res use and API 29 lacks.
NEW_ATTRS = re.compile(r'\s*android:lStar="[^"]*"|<attr name="android:lStar"\s*/>'
                       r'|<item name="android:lStar">[^<]*</item>')


AGGREGATE = ('local.android', 'aar-classes', '1')


def mvn(*args, pom=ROOT / 'pom.xml'):
    cmd = ['mvn', '-B', '-f', str(pom), *args]
    return subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT).stdout


def repo_path(g, a, v, ext):
    return M2 / g.replace('.', '/') / a / v / f'{a}-{v}.{ext}'


def mark_installed(path):
    """Records a file as installed into the local repository, as `mvn install` does."""
    record = path.parent / '_remote.repositories'
    line = f'{path.name}>='
    if not record.exists() or line not in record.read_text().splitlines():
        with open(record, 'a') as out:
            out.write(line + '\n')


def dependency_xml(g, a, v, type_='jar'):
    return (f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>{type_}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            '</exclusion></exclusions></dependency>')


def project_xml(g, a, v, deps, packaging='jar'):
    return (f'<project><modelVersion>4.0.0</modelVersion><groupId>{g}</groupId><artifactId>{a}</artifactId>'
            f'<version>{v}</version><packaging>{packaging}</packaging><dependencies>{deps}</dependencies></project>')


def fetch_aars(coords):
    pom = ANDROID / 'fetch' / 'pom.xml'
    pom.parent.mkdir(parents=True, exist_ok=True)
    pom.write_text(project_xml('local', 'fetch', '1', ''.join(dependency_xml(g, a, v, 'aar') for g, a, v in coords)))
    mvn('dependency:resolve', pom=pom)


def aar_to_jar(g, a, v):
    """Installs the AAR's classes.jar as the artifact's jar in the local repository."""
    out = repo_path(g, a, v, 'jar')
    if not out.exists():
        with zipfile.ZipFile(repo_path(g, a, v, 'aar')) as z:
            if 'classes.jar' in z.namelist():
                out.write_bytes(z.read('classes.jar'))
            else:
                with zipfile.ZipFile(out, 'w'):
                    pass
    mark_installed(out)


def write_aggregate(coords):
    """local.android:aar-classes, a POM that pom.xml depends on: the jars of the AARs that other
    POMs name with type aar, which Maven would otherwise leave off the class path."""
    pom = repo_path(*AGGREGATE, 'pom')
    pom.parent.mkdir(parents=True, exist_ok=True)
    pom.write_text(project_xml(*AGGREGATE, ''.join(dependency_xml(*c) for c in sorted(coords)), 'pom'))
    mark_installed(pom)


def resolve():
    """Repeats until Maven resolves every dependency and every AAR's classes are on the class path.
    Returns the resolved artifacts as (group, artifact, type, version, scope)."""
    if not repo_path(*AGGREGATE, 'pom').exists():
        write_aggregate([])
    listing = ANDROID / 'deps.txt'
    aggregated = set()
    for _ in range(30):
        log = mvn('-U', 'dependency:list', f'-DoutputFile={listing}')
        m = re.search(r'could not be resolved: ((?:[\w.-]+:[\w.-]+:jar:[\w.-]+(?:, )?)+)', log)
        if m:
            coords = [tuple(c.split(':')[i] for i in (0, 1, 3)) for c in m.group(1).rstrip(', ').split(', ')]
            fetch_aars(coords)
            for g, a, v in coords:
                if not repo_path(g, a, v, 'aar').exists():
                    sys.exit(f'neither jar nor aar: {g}:{a}:{v}')
                aar_to_jar(g, a, v)
            continue
        if 'BUILD SUCCESS' not in log:
            sys.exit(log[-5000:])
        found = [tuple(line.strip().split(':')[:5]) for line in listing.read_text().splitlines()
                 if line.count(':') >= 4]
        jars = {}
        for g, a, t, v, s in found:
            if t == 'jar' and (s == 'compile' or (g, a) not in jars):
                jars[(g, a)] = s

        def covered(g, a, scope):
            """An AAR adds nothing when its jar, or its "-android" variant's, is on the path."""
            return any(jars.get(n) == 'compile' or (n in jars and scope != 'compile')
                       for n in ((g, a), (g, a + '-android')))
        extra = {(g, a, v) for g, a, t, v, s in found if t == 'aar' and not covered(g, a, s)}
        if extra <= aggregated:
            return found
        aggregated |= extra
        for c in aggregated:
            aar_to_jar(*c)
        write_aggregate(aggregated)
    sys.exit('dependencies did not settle')


def write_test_manifest(found):
    """The manifest the tests run with (src/test/resources/com/android/tools/test_config.properties):
    the app's, with the components of the test libraries (as the test build's manifest merger adds
    them), such as ui-test-manifest's activity that compose tests start."""
    parts = []
    for g, a, t, v, s in found:
        if s == 'test' and repo_path(g, a, v, 'aar').exists():
            with zipfile.ZipFile(repo_path(g, a, v, 'aar')) as z:
                m = re.search(r'<application[^>]*>(.*?)</application>', z.read('AndroidManifest.xml').decode(), re.S)
                if m:
                    parts.append(m.group(1))
    manifest = (ROOT / 'src/main/AndroidManifest.xml').read_text()
    (ANDROID / 'AndroidManifest.xml').write_text(manifest.replace('</application>', ''.join(parts) + '</application>'))


def compile_resources(found):
    res_dirs, packages = [], []
    shutil.rmtree(ANDROID / 'res', ignore_errors=True)
    for g, a, v in sorted({(g, a, v) for g, a, t, v, s in found if repo_path(g, a, v, 'aar').exists()}):
        with zipfile.ZipFile(repo_path(g, a, v, 'aar')) as z:
            names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if not names:
                continue
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            base = ANDROID / 'res' / f'{g}.{a}'
            for n in names:
                data = z.read(n)
                if n.endswith('.xml'):
                    data = NEW_ATTRS.sub('', data.decode())
                    data = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', data).encode()
                (base / n).parent.mkdir(parents=True, exist_ok=True)
                (base / n).write_bytes(data)
            if base / 'res' not in res_dirs:
                res_dirs.append(base / 'res')
                packages.append(package)
    gen = TARGET / 'generated-sources' / 'r'
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', str(gen),
           '-M', str(ANDROID / 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', str(ANDROID / 'resources.ap_'), '-S', str(ROOT / 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', str(d)]
    if packages:
        cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    artifacts = resolve()
    write_test_manifest(artifacts)
    compile_resources(artifacts)
