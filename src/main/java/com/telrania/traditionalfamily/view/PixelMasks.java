package com.telrania.traditionalfamily.view;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.res.core.util.BitmapLoader;

import java.util.Arrays;
import java.util.List;

/**
 * Pixel masks for the crop, erase and paint screens, worked out on plain arrays. A mask covers the
 * window left, top, w × h of an image, row by row; points are in image pixels.
 */
public final class PixelMasks {
    private PixelMasks() {
    }

    /**
     * Decodes a photo with its longer side at most maxSide (BitmapLoader.load), as a mutable
     * ARGB_8888 copy. Null when the file does not decode.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        Bitmap bitmap = new BitmapLoader(null).load(path, maxSide);
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Marks the pixels whose centres lie inside the closed outline through points (even-odd rule).
     */
    public static void markPolygon(List<PointF> points, boolean[] mask, int left, int top, int w, int h) {
        int n = points.size();
        float[] crossings = new float[n];
        for (int y = 0; y < h; y++) {
            float cy = top + y + 0.5f;
            int count = 0;
            for (int i = 0, j = n - 1; i < n; j = i++) {
                PointF p = points.get(i), q = points.get(j);
                if ((p.y > cy) != (q.y > cy)) {
                    crossings[count++] = p.x + (cy - p.y) * (q.x - p.x) / (q.y - p.y);
                }
            }
            Arrays.sort(crossings, 0, count);
            for (int k = 0; k + 1 < count; k += 2) {
                int from = Math.max(0, (int) Math.ceil(crossings[k] - left - 0.5f));
                int to = Math.min(w, (int) Math.ceil(crossings[k + 1] - left - 0.5f));
                for (int x = from; x < to; x++) mask[y * w + x] = true;
            }
        }
    }

    /**
     * Marks the pixels within radius of the line through points, as a round brush drawn along it
     * leaves them. A single point marks a dot.
     */
    public static void markStroke(List<PointF> points, float radius, boolean[] mask, int left, int top, int w, int h) {
        for (int i = 0; i < points.size(); i++) {
            PointF a = points.get(Math.max(0, i - 1)), b = points.get(i);
            float dx = b.x - a.x, dy = b.y - a.y, length2 = dx * dx + dy * dy;
            int x0 = Math.max(left, (int) Math.floor(Math.min(a.x, b.x) - radius));
            int x1 = Math.min(left + w - 1, (int) Math.ceil(Math.max(a.x, b.x) + radius));
            int y0 = Math.max(top, (int) Math.floor(Math.min(a.y, b.y) - radius));
            int y1 = Math.min(top + h - 1, (int) Math.ceil(Math.max(a.y, b.y) + radius));
            for (int y = y0; y <= y1; y++) {
                for (int x = x0; x <= x1; x++) {
                    float px = x + 0.5f, py = y + 0.5f;
                    float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - a.x) * dx + (py - a.y) * dy) / length2));
                    float ex = a.x + t * dx - px, ey = a.y + t * dy - py;
                    if (ex * ex + ey * ey <= radius * radius) mask[(y - top) * w + x - left] = true;
                }
            }
        }
    }

    /**
     * Softens a 0..255 alpha mask with a box blur of the given radius, across then down; outside
     * the window counts as 0.
     */
    public static void blur(int[] alpha, int w, int h, int radius) {
        int[] across = new int[alpha.length];
        boxPass(alpha, across, h, w, w, 1, radius);
        boxPass(across, alpha, w, h, 1, w, radius);
    }

    private static void boxPass(int[] src, int[] dst, int lines, int length, int lineStride, int step, int radius) {
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride, sum = 0;
            for (int i = 0; i <= radius && i < length; i++) sum += src[base + i * step];
            for (int i = 0; i < length; i++) {
                dst[base + i * step] = sum / size;
                if (i + radius + 1 < length) sum += src[base + (i + radius + 1) * step];
                if (i - radius >= 0) sum -= src[base + (i - radius) * step];
            }
        }
    }
}
