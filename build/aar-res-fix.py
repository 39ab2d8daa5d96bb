"""Rewrites an unpacked AAR's res/ so that Debian's aapt2 (framework API 29) compiles it:
<macro> definitions are inlined where @macro/NAME is used, and android:lStar (API 31)
becomes a local attribute."""
import os
import re
import sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    text = open(f, encoding='utf-8').read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(5):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
