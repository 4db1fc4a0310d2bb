package com.telrania.traditionalfamily.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the main picture; finger strokes of the stroke size copy the background picture into it,
 * so the background shows through where the finger went. A new background only changes what
 * later strokes reveal.
 */
public class DrawingViewnew extends View {

    private Bitmap picture;
    private int[] pixels;
    private int[] background;
    private int strokeSize = 48;
    private boolean drawn;
    private float lastX;
    private float lastY;

    public DrawingViewnew(Context context) {
        super(context);
    }

    /** Starts over from this picture; strokes made so far are dropped. */
    public void setmainbitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.setPixels(pixels, 0, w, 0, 0, w, h);
        drawn = false;
        invalidate();
    }

    public void setbackgroundbitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        background = new int[w * h];
        bitmap.getPixels(background, 0, w, 0, 0, w, h);
    }

    /** Stroke width in pixels. */
    public void setstrokesize(int size) {
        strokeSize = size;
    }

    /** Whether a stroke was made since the main picture was set. */
    public boolean hasDrawing() {
        return drawn;
    }

    /** The main picture with the strokes made so far. */
    public Bitmap getBitmap() {
        return picture;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null || background == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stamps along the segment a quarter stroke apart, so fast moves leave no gaps.
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / Math.max(1f, strokeSize / 4f));
                for (int i = 1; i <= steps; i++) {
                    stamp(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        drawn = true;
        invalidate();
        return true;
    }

    private void stamp(float cx, float cy) {
        int w = picture.getWidth();
        int h = Math.min(picture.getHeight(), background.length / w);
        float r = strokeSize / 2f;
        int x0 = Math.max(0, (int) (cx - r)), x1 = Math.min(w, (int) Math.ceil(cx + r));
        int y0 = Math.max(0, (int) (cy - r)), y1 = Math.min(h, (int) Math.ceil(cy + r));
        if (x0 >= x1 || y0 >= y1) {
            return;
        }
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    pixels[y * w + x] = background[y * w + x];
                }
            }
        }
        picture.setPixels(pixels, y0 * w + x0, w, x0, y0, x1 - x0, y1 - y0);
    }
}
