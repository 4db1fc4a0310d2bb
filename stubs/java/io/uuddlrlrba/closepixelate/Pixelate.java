// Stand-in for the close-pixelate library (io.uuddlrlrba.closepixelate, not served), written from
// BlurActivity's calls. Pixels are set directly, so the result does not depend on a Canvas.
package io.uuddlrlrba.closepixelate;

import android.graphics.Bitmap;

public final class Pixelate {

    private Pixelate() {
    }

    /**
     * A copy of the bitmap with the layers laid over it in order. Each grid cell of a layer gets
     * one shape, centred in the cell, filled with the average colour of the cell in the original.
     */
    public static Bitmap fromBitmap(Bitmap bitmap, PixelateLayer... layers) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = src.clone();
        for (PixelateLayer layer : layers) {
            render(layer, src, out, w, h);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static void render(PixelateLayer layer, int[] src, int[] out, int w, int h) {
        float res = Math.max(1f, layer.resolution);
        float half = (layer.size != null ? layer.size : res) / 2f;
        float alpha = Math.max(0f, Math.min(1f, layer.alpha));
        // The first cell starts one step before the offset, so the whole picture is covered.
        float start = layer.offset % res - res;
        for (float top = start; top < h; top += res) {
            for (float left = start; left < w; left += res) {
                int color = average(src, w, h, left, top, res);
                if (color == 0) {
                    continue;
                }
                float cx = left + res / 2f;
                float cy = top + res / 2f;
                int x0 = Math.max(0, (int) Math.floor(cx - half)), x1 = Math.min(w, (int) Math.ceil(cx + half));
                int y0 = Math.max(0, (int) Math.floor(cy - half)), y1 = Math.min(h, (int) Math.ceil(cy + half));
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        if (inside(layer.shape, x + 0.5f - cx, y + 0.5f - cy, half)) {
                            out[y * w + x] = blend(out[y * w + x], color, alpha);
                        }
                    }
                }
            }
        }
    }

    private static boolean inside(PixelateLayer.Shape shape, float dx, float dy, float half) {
        switch (shape) {
            case Circle:
                return dx * dx + dy * dy <= half * half;
            case Diamond:
                // A square turned 45 degrees whose corners touch the size box.
                return Math.abs(dx) + Math.abs(dy) <= half;
            default:
                return Math.abs(dx) <= half && Math.abs(dy) <= half;
        }
    }

    /** Average of the cell's pixels inside the picture; 0 when the cell is outside it. */
    private static int average(int[] src, int w, int h, float left, float top, float res) {
        int x0 = Math.max(0, Math.round(left)), x1 = Math.min(w, Math.round(left + res));
        int y0 = Math.max(0, Math.round(top)), y1 = Math.min(h, Math.round(top + res));
        long a = 0, r = 0, g = 0, b = 0;
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int c = src[y * w + x];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        if (n == 0) {
            return 0;
        }
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static int blend(int under, int over, float alpha) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int u = (under >>> shift) & 0xff;
            int o = (over >>> shift) & 0xff;
            c |= Math.round(u + (o - u) * alpha) << shift;
        }
        return c;
    }
}
