#!/usr/bin/env python3
"""Writes a plain placeholder PNG (one solid colour, its own hue by name) for each R.drawable
name the code uses that res/drawable lacks, and the launcher icon; suits, style stickers and the
backend's suits, stickers and overlays are one solid shape on a clear field, so the photo shows
through. Run by hand when names are added."""
import glob, hashlib, os, re, struct, zlib, colorsys

def png(path, rgb, size=48, height=None, alpha=None):
    height = height or size
    pixel = lambda x, y: bytes(rgb) + (bytes([alpha(x, y)]) if alpha else b'')
    raw = b''.join(b'\0' + b''.join(pixel(x, y) for x in range(size)) for y in range(height))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, height, 8, 6 if alpha else 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

def colour(name):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hsv_to_rgb((h % 360) / 360, 0.55, 0.85)
    return (int(r * 255), int(g * 255), int(b * 255))

def body(w, h):
    """A suit: shoulders and chest, a half ellipse over the lower part; clear above for the face."""
    return lambda x, y: 255 if ((x + .5) / w * 2 - 1) ** 2 + ((y + .5 - h) / (h * .55)) ** 2 <= 1 else 0

def disc(w, h, a=255):
    """A sticker: a round shape in the middle, clear around it."""
    return lambda x, y: a if (x + .5 - w / 2) ** 2 + (y + .5 - h / 2) ** 2 <= (min(w, h) * .4) ** 2 else 0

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
styles = open(root + '/src/main/java/app/gesture/StyleCatalog.java').read()
for name in set(re.findall(r'R\.drawable\.(image_\w+)', styles)):
    png(f'{root}/src/main/res/drawable/{name}.png', colour(name), alpha=disc(48, 48))
for path in glob.glob(root + '/src/main/res/drawable/image_suits_local_*.png'):
    png(path, colour(os.path.basename(path)[:-4]), alpha=body(48, 48))
images = root + '/stubs/parse-server/images/'
for kind, w, h, shape in (('suits', 300, 400, body(300, 400)), ('stickers', 240, 240, disc(240, 240)),
                          ('overlays', 240, 240, disc(240, 240, 200))):
    for path in glob.glob(f'{images}{kind}/*.png'):
        png(path, colour(os.path.basename(path)[:-4]), w, h, shape)
