/*
 * Draws the erase screen from public fields its owner sets directly: an optional faint background,
 * then the image with the current stroke composited into it, then a red circle marking the brush.
 * Nothing is drawn until image is set.
 */
package com.telrania.traditionalfamily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The erase screen's drawing, one view pixel per image pixel: the original faintly underneath
 * (backgroundAlpha), the edited image over it, the stroke in progress drawn with strokePaint,
 * and the brush outline at the touch point.
 */
public class EraseView extends View {
    public Bitmap background;
    public Bitmap image;
    /**
     * Alpha from 0 to 255 for the background; at 0 the background is skipped entirely.
     */
    public int backgroundAlpha;
    public final Path stroke = new Path();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showStroke;
    public float cursorX, cursorY, cursorRadius;
    private final Paint backgroundPaint = new Paint();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) return;
        if (background != null && backgroundAlpha > 0) {
            backgroundPaint.setAlpha(backgroundAlpha);
            canvas.drawBitmap(background, 0, 0, backgroundPaint);
        }
        // The image and the stroke share an offscreen layer, so strokePaint's blending acts on the
        // image's pixels only, and the finished layer is then laid over the background.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(image, 0, 0, null);
        if (showStroke) canvas.drawPath(stroke, strokePaint);
        canvas.restoreToCount(layer);
        // Drawn after the layer is restored, so the cursor is never blended into the image; a
        // radius of 0 hides it.
        if (cursorRadius > 0) canvas.drawCircle(cursorX, cursorY, cursorRadius, cursorPaint);
    }
}
