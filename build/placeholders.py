#!/usr/bin/env python3
"""Writes a plain placeholder PNG (one solid colour, its own hue by name) for each R.drawable
name the code uses that res/drawable lacks, and the launcher icon. Run by hand when names are added."""
import glob, hashlib, os, re, struct, zlib, colorsys

def png(path, rgb, size=48):
    raw = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

def colour(name):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hsv_to_rgb((h % 360) / 360, 0.55, 0.85)
    return (int(r * 255), int(g * 255), int(b * 255))

root = os.path.join(os.path.dirname(__file__), '..')
text = ''.join(open(f, errors='replace').read() for f in glob.glob(root + '/src/main/**/*.*', recursive=True)
               if f.endswith(('.java', '.kt', '.xml')))
names = set(re.findall(r'\bR\.drawable\.(\w+)', text)) | set(re.findall(r'@drawable/(\w+)', text))
have = {os.path.splitext(os.path.basename(p))[0] for p in glob.glob(root + '/src/main/res/drawable*/*')}
os.makedirs(root + '/src/main/res/drawable', exist_ok=True)
for name in sorted(names - have):
    png(f'{root}/src/main/res/drawable/{name}.png', colour(name))
os.makedirs(root + '/src/main/res/mipmap-mdpi', exist_ok=True)
if not os.path.exists(root + '/src/main/res/mipmap-mdpi/ic_launcher.png'):
    png(root + '/src/main/res/mipmap-mdpi/ic_launcher.png', (230, 120, 40))
