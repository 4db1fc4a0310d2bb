// Stand-in for the skin smoothing library com.amnix.skinsmoothness (not served), written from
// BeautySmoothTask and BeautyWhitenTask: only the calls they make. The start calls
// set the levels; getBitmapAndFree renders the stored picture with them. Smoothing softens
// the stored picture by the level (a box blur whose radius grows by 1 every 100 levels); whitening
// lightens it by the level (a logarithmic curve, stronger as the level rises).
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {

    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();

    private Bitmap source;
    private float smoothLevel;
    private float whiteLevel;

    public static AmniXSkinSmooth getInstance() {
        return INSTANCE;
    }

    /** Keeps the picture to work on; recycle frees the caller's bitmap after copying it. */
    public synchronized void storeBitmap(Bitmap bitmap, boolean recycle) {
        source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (recycle) {
            bitmap.recycle();
        }
    }

    /** Starts a session: both levels back to 0. */
    public synchronized void initSdk() {
        smoothLevel = 0f;
        whiteLevel = 0f;
    }

    public synchronized void startFullBeauty(float smooth, float white) {
        smoothLevel = smooth;
        whiteLevel = white;
    }

    public synchronized void startSkinSmoothness(float level) {
        smoothLevel = level;
    }

    public synchronized void startSkinWhiteness(float level) {
        whiteLevel = level;
    }

    /** The stored picture with the current levels applied; the stored one is dropped. */
    public synchronized Bitmap getBitmapAndFree() {
        Bitmap out = render();
        source = null;
        return out;
    }

    public synchronized void unInitSdk() {
        source = null;
    }

    /** Renders the stored picture with the levels last set, so repeated calls never stack. */
    private Bitmap render() {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int radius = Math.round(smoothLevel / 100f);
        if (radius > 0) {
            px = boxBlur(px, w, h, radius);
        }
        if (whiteLevel > 0) {
            int[] curve = new int[256];
            double beta = 1 + whiteLevel;
            for (int i = 0; i < 256; i++) {
                curve[i] = (int) Math.round(255 * Math.log(1 + (beta - 1) * i / 255.0) / Math.log(beta));
            }
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                px[i] = (c & 0xff000000) | curve[(c >> 16) & 0xff] << 16 | curve[(c >> 8) & 0xff] << 8 | curve[c & 0xff];
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Mean of each pixel's (2r+1)² neighbourhood, clipped at the edges, from a summed-area table. */
    private static int[] boxBlur(int[] px, int w, int h, int r) {
        long[][] sum = new long[4][(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int i = (y + 1) * (w + 1) + x + 1;
                for (int ch = 0; ch < 4; ch++) {
                    sum[ch][i] = ((c >>> (ch * 8)) & 0xff) + sum[ch][i - 1] + sum[ch][i - w - 1] - sum[ch][i - w - 2];
                }
            }
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                int n = (x1 - x0) * (y1 - y0);
                int c = 0;
                for (int ch = 0; ch < 4; ch++) {
                    long s = sum[ch][y1 * (w + 1) + x1] - sum[ch][y0 * (w + 1) + x1]
                            - sum[ch][y1 * (w + 1) + x0] + sum[ch][y0 * (w + 1) + x0];
                    c |= (int) (s / n) << (ch * 8);
                }
                out[y * w + x] = c;
            }
        }
        return out;
    }
}
