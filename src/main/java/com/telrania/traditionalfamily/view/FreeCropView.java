/*
 * Lets the user trace a freehand outline on a fitted photo and builds a soft-edged cut-out from
 * it. Touches are mapped back into photo pixels through the inverse image matrix and kept both as
 * points for makeCutout and as a path for drawing. Lifting the finger closes the path and builds
 * the cut-out, and setBlur rebuilds it. onDraw then shows the dimmed photo with the cut-out over
 * it.
 */
package com.telrania.traditionalfamily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a photo fitted to the view; a finger draws a free outline over it, closed when the finger
 * lifts. The cut-out keeps the photo inside the outline and is transparent outside; its edge is
 * softened by the blur radius. Each new touch starts a new outline.
 */
public class FreeCropView extends ImageView {
    /**
     * Outline points in photo pixels; markPolygon treats them as a closed polygon.
     */
    private final ArrayList<PointF> outline = new ArrayList<>();
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private Bitmap photo;
    private Bitmap cutout;
    /**
     * Where the cut-out's top-left corner sits in the photo.
     */
    private int cutoutLeft, cutoutTop;
    private int blur;

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setShadowLayer(2, 0, 0, Color.BLACK);
        dimPaint.setAlpha(70);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        photo = bitmap;
        outline.clear();
        cutout = null;
        super.setImageBitmap(bitmap);
    }

    /**
     * True when a closed outline over the photo exists.
     */
    public boolean hasOutline() {
        return cutout != null;
    }

    /**
     * Softens the cut-out's edge over radius photo pixels.
     */
    public void setBlur(int radius) {
        blur = radius;
        makeCutout();
        invalidate();
    }

    /**
     * The photo inside the outline, cropped to the outline's bounds; null without an outline.
     */
    public Bitmap getCroppedBitmap() {
        return cutout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photo == null) return false;
        // Inverting the image matrix turns view coordinates, less padding, into photo pixels, so
        // the outline stays right however FIT_CENTER scales the photo.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                outline.clear();
                cutout = null;
                path.reset();
                path.moveTo(point[0], point[1]);
                outline.add(new PointF(point[0], point[1]));
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                outline.add(new PointF(point[0], point[1]));
                break;
            case MotionEvent.ACTION_UP:
                path.close();
                makeCutout();
                break;
        }
        invalidate();
        return true;
    }

    private void makeCutout() {
        cutout = null;
        // Fewer than three points enclose no area, so a tap or a tiny drag leaves no cut-out.
        if (outline.size() < 3) return;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF p : outline) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        // The outline's bounds grow by the blur radius so the soft edge has room, then are clamped
        // to the photo; bounds 10.2 to 50.7 with blur 4 give left 6 and right 55 unless the photo
        // is narrower, so w is 49.
        int left = Math.max(0, (int) Math.floor(minX) - blur), top = Math.max(0, (int) Math.floor(minY) - blur);
        int w = Math.min(photo.getWidth(), (int) Math.ceil(maxX) + blur) - left;
        int h = Math.min(photo.getHeight(), (int) Math.ceil(maxY) + blur) - top;
        // An outline lying wholly off the photo leaves an empty window and no cut-out.
        if (w <= 0 || h <= 0) return;
        boolean[] inside = new boolean[w * h];
        PixelMasks.markPolygon(outline, inside, left, top, w, h);
        int[] alpha = new int[w * h];
        for (int i = 0; i < alpha.length; i++) alpha[i] = inside[i] ? 255 : 0;
        if (blur > 0) PixelMasks.blur(alpha, w, h, blur);
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, left, top, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // The mask scales the photo's own alpha: an opaque pixel where the blurred mask is 128
            // ends with alpha 128.
            int a = (pixels[i] >>> 24) * alpha[i] / 255;
            pixels[i] = (a << 24) | (pixels[i] & 0xffffff);
        }
        cutout = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        cutoutLeft = left;
        cutoutTop = top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a cut-out the plain photo is not drawn here; it is drawn dimmed below instead.
        if (cutout == null) {
            super.onDraw(canvas);
        }
        if (photo == null) return;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        if (cutout != null) {
            canvas.drawBitmap(photo, 0, 0, dimPaint);
            canvas.drawBitmap(cutout, cutoutLeft, cutoutTop, null);
        }
        // The canvas now draws in photo pixels, so dividing by the image scale keeps the line
        // about 3 view pixels wide; the floor of 0.01 avoids a division by zero.
        linePaint.setStrokeWidth(3 / Math.max(0.01f, getImageMatrix().mapRadius(1)));
        canvas.drawPath(path, linePaint);
        canvas.restore();
    }
}
