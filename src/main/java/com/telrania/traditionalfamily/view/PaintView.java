/*
 * Paints a fitted image with a round brush as the finger moves. Each touch point is mapped into
 * image pixels and kept with the previous one as a segment. Only the window around that segment is
 * read, recoloured and written back, so the bitmap given to setImageBitmap is changed in place and
 * must be mutable.
 */
package com.telrania.traditionalfamily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a mutable image fitted to the view and paints it with a round brush under the finger. The
 * paint takes the image's own alpha, so a sticker keeps its shape.
 */
public class PaintView extends ImageView {
    private Bitmap image;
    /**
     * At most two points, the previous and the current touch, in image pixels.
     */
    private final ArrayList<PointF> segment = new ArrayList<>();
    public int color = Color.RED;
    /** Brush radius in image pixels. */
    public float radius = 12;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) return false;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        PointF p = new PointF(point[0], point[1]);
        // A new touch starts a fresh segment, so a dot is painted where the finger goes down and
        // no line joins separate strokes.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || segment.isEmpty()) {
            segment.clear();
            segment.add(p);
        } else {
            segment.add(p);
            // Dropping the oldest point keeps just the last move, so each event paints only the
            // stretch since the previous one.
            if (segment.size() > 2) segment.remove(0);
        }
        paint();
        return true;
    }

    /**
     * Paints the last move (or the first dot) into the image.
     */
    private void paint() {
        float minX = Math.min(segment.get(0).x, segment.get(segment.size() - 1).x) - radius;
        float minY = Math.min(segment.get(0).y, segment.get(segment.size() - 1).y) - radius;
        int left = Math.max(0, (int) Math.floor(minX)), top = Math.max(0, (int) Math.floor(minY));
        // The window is the segment's bounds widened by the radius, with one extra pixel on the
        // high side, clamped to the image; a dot at 20,20 with radius 12 gives left 8 and right
        // 33.
        int right = Math.min(image.getWidth(), (int) Math.ceil(Math.max(segment.get(0).x, segment.get(segment.size() - 1).x) + radius) + 1);
        int bottom = Math.min(image.getHeight(), (int) Math.ceil(Math.max(segment.get(0).y, segment.get(segment.size() - 1).y) + radius) + 1);
        int w = right - left, h = bottom - top;
        if (w <= 0 || h <= 0) return;
        boolean[] brushed = new boolean[w * h];
        PixelMasks.markStroke(segment, radius, brushed, left, top, w, h);
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, left, top, w, h);
        for (int i = 0; i < pixels.length; i++) {
            if (brushed[i]) pixels[i] = (pixels[i] & 0xff000000) | (color & 0xffffff);
        }
        image.setPixels(pixels, 0, w, left, top, w, h);
        invalidate();
    }
}
