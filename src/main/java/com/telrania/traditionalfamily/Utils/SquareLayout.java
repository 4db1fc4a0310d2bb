/*
 * Makes a FrameLayout square: it measures as usual, then reuses the measured width as its height,
 * whatever height the parent offered.
 */
package com.telrania.traditionalfamily.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredWidth();
        // Only this view's own size changes here; children keep the sizes super.onMeasure gave
        // them.
        setMeasuredDimension(size, size);
    }

}
