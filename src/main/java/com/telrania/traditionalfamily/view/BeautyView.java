package com.telrania.traditionalfamily.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Shows a photo at its own size and paints a colour over it where the finger goes. The paint is
 * kept per pixel apart from the photo, so a new photo of the same size keeps it, remove mode wipes
 * it and getBitmap gives the photo with the paint laid over it at half strength.
 */
public class BeautyView extends View {

    /** Brush radius in dp. */
    private static final float BRUSH_DP = 16f;

    private Bitmap photo;
    /** Painted colour per pixel; 0 where nothing is painted. */
    private int[] paint;
    private int[] photoPixels;
    private Bitmap composed;
    private int color;
    private boolean removeMode;
    private float lastX;
    private float lastY;

    public BeautyView(Context context) {
        super(context);
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        photo = bitmap;
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (paint == null || composed == null || composed.getWidth() != w || composed.getHeight() != h) {
            paint = new int[w * h];
            composed = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        photoPixels = new int[w * h];
        bitmap.getPixels(photoPixels, 0, w, 0, 0, w, h);
        compose(0, 0, w, h);
        requestLayout();
    }

    /** The photo with the paint over it, or null before a photo is set. */
    public Bitmap getBitmap() {
        return composed;
    }

    /** Paints with the colour resource from now on. */
    public void setColor(int colorRes) {
        color = ContextCompat.getColor(getContext(), colorRes);
        removeMode = false;
    }

    /** Touches no longer paint. */
    public void setNoneShader() {
        color = 0;
        removeMode = false;
    }

    /** Touches wipe the paint back to the photo. */
    public void enableRemoveMode() {
        removeMode = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (photo == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(photo.getWidth(), photo.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (composed != null) {
            canvas.drawBitmap(composed, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photo == null || (color == 0 && !removeMode)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stamps along the segment a quarter brush apart, so fast moves leave no gaps.
                float radius = brushRadius();
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (radius / 4));
                for (int i = 1; i <= steps; i++) {
                    stamp(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private float brushRadius() {
        return BRUSH_DP * getResources().getDisplayMetrics().density;
    }

    private void stamp(float cx, float cy) {
        int w = composed.getWidth();
        int h = composed.getHeight();
        float r = brushRadius();
        int x0 = Math.max(0, (int) (cx - r)), x1 = Math.min(w, (int) Math.ceil(cx + r));
        int y0 = Math.max(0, (int) (cy - r)), y1 = Math.min(h, (int) Math.ceil(cy + r));
        if (x0 >= x1 || y0 >= y1) {
            return;
        }
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    paint[y * w + x] = removeMode ? 0 : color;
                }
            }
        }
        compose(x0, y0, x1, y1);
    }

    /** Lays the paint over the photo at half strength in the given rectangle. */
    private void compose(int x0, int y0, int x1, int y1) {
        int w = composed.getWidth();
        int rw = x1 - x0;
        int[] out = new int[rw * (y1 - y0)];
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = photoPixels[y * w + x];
                int c = paint[y * w + x];
                if (c != 0) {
                    int mixed = p & 0xff000000;
                    for (int shift = 0; shift < 24; shift += 8) {
                        mixed |= ((((p >> shift) & 0xff) + ((c >> shift) & 0xff)) / 2) << shift;
                    }
                    p = mixed;
                }
                out[(y - y0) * rw + x - x0] = p;
            }
        }
        composed.setPixels(out, 0, rw, x0, y0, rw, y1 - y0);
    }
}
