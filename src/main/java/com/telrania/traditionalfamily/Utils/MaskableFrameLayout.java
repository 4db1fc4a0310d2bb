package com.telrania.traditionalfamily.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are drawn only where the mask is opaque. The mask drawable is
 * stretched to the view's size and kept as a bitmap of that size, so a pixel of the view and the
 * pixel of the mask at the same coordinates match.
 */
public class MaskableFrameLayout extends FrameLayout {

    public Drawable mask;
    public Bitmap maskBitmap;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context) {
        super(context);
        init();
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // dispatchDraw must run even without a background.
        setWillNotDraw(false);
    }

    /**
     * Sets the mask; a mask set before layout is drawn into its bitmap once the size is known.
     */
    public void setMask(Drawable drawable) {
        mask = drawable;
        makeMaskBitmap(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The mask at the view's size, or null before both a mask and a size are known.
     */
    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public final void makeMaskBitmap(int width, int height) {
        if (mask == null || width <= 0 || height <= 0) return;
        Bitmap source = mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : null;
        if (source != null) {
            maskBitmap = Bitmap.createScaledBitmap(source, width, height, true);
            return;
        }
        // Other drawables, and a BitmapDrawable without a bitmap (an empty mask), are drawn.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.setBounds(0, 0, width, height);
        mask.draw(new Canvas(maskBitmap));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        makeMaskBitmap(w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children go into a layer, which the mask's alpha then cuts.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
