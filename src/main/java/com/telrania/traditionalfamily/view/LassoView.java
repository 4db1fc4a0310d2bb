/*
 * Holds a path that a caller builds point by point from touches and draws it in view pixels as a
 * white dashed line with a dark shadow; the path is never closed here.
 */
package com.telrania.traditionalfamily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the lasso line the finger is tracing, as a dashed line over the image.
 */
public class LassoView extends View {
    public Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LassoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        paint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    /**
     * Starts a new line, dropping the previous one.
     */
    public void touchStart(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        invalidate();
    }

    /**
     * Extends the line straight to the point; without an earlier touchStart the line starts at the
     * origin.
     */
    public void touchMove(float x, float y) {
        path.lineTo(x, y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
