package com.telrania.traditionalfamily.view;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.suits.text.AutoResizeTextSizer;

/**
 * Text view that shrinks its text to the largest size, up to the size it was created with, at
 * which the text fits inside its padding box. AutoResizeTextSizer measures each candidate size.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private final RectF textRect = new RectF();
    private final TextPaint testPaint;
    private final float maxTextSize;
    private final SizeTester sizeTester;
    private int widthLimit;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        testPaint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        sizeTester = new AutoResizeTextSizer(this);
    }

    /** The paint each candidate size is measured with. */
    public static TextPaint getPaint(AutoResizeTextView view) {
        return view.testPaint;
    }

    /** The box of the text at the last tested size. */
    public static RectF getRect(AutoResizeTextView view) {
        return view.textRect;
    }

    public static int getAvailableWidth(AutoResizeTextView view) {
        return view.widthLimit;
    }

    public static float getSpacingMultiplier(AutoResizeTextView view) {
        return view.getLineSpacingMultiplier();
    }

    public static float getSpacingAdd(AutoResizeTextView view) {
        return view.getLineSpacingExtra();
    }

    /**
     * Binary search over whole pixel sizes from 1 to the starting size; without a laid-out box
     * nothing changes.
     */
    private void adjustTextSize() {
        widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        RectF available = new RectF(0, 0, widthLimit, heightLimit);
        int low = 1;
        int high = (int) maxTextSize;
        int best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (sizeTester.onTestSize(mid, available) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    /** Answers -1 when the text at the given size fits the available space, else 1. */
    public interface SizeTester {
        int onTestSize(int suggestedSize, RectF availableSpace);
    }
}
