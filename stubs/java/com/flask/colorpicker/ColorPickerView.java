// Small working replacement for the colour picker library com.flask.colorpicker (not served on
// Maven Central), written from what BgActivity calls: a wheel of colour dots to tap.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A square wheel of colour dots in rings: ring 0 is the white centre, ring i of density - 1 holds
 * 6 * i dots of saturation i / (density - 1), spread round by hue. A touch picks the dot nearest
 * the finger.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public final float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    /** The colour of dot k on ring i; ring 0 is white. */
    public final int dotColor(int ring, int k) {
        if (ring == 0) return Color.WHITE;
        return Color.HSVToColor(new float[]{k * 360f / (6 * ring), ring / (density - 1f), 1f});
    }

    /** The colour of the dot nearest (x, y). */
    public int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / ringStep()));
        if (ring == 0) return Color.WHITE;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return dotColor(ring, Math.round(hue / (360f / (6 * ring))) % (6 * ring));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = ringStep(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int ring = 0; ring < density; ring++) {
            int dots = Math.max(1, 6 * ring);
            // Flower dots grow towards the rim; circle dots are all one size.
            float radius = step * (wheelType == WHEEL_TYPE.FLOWER ? 0.25f + 0.25f * ring / density : 0.4f);
            for (int k = 0; k < dots; k++) {
                double angle = Math.toRadians(k * 360.0 / dots);
                paint.setColor(dotColor(ring, k));
                canvas.drawCircle(cx + (float) (ring * step * Math.cos(angle)), cy + (float) (ring * step * Math.sin(angle)), radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedColor = colorAt(event.getX(), event.getY());
        invalidate();
        return true;
    }
}
