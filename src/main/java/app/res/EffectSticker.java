package app.res;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.telrania.traditionalfamily.R;

/**
 * A text sticker: the text is laid out over a background drawable, which gives the sticker its
 * size. resizeText shrinks the text until it fits that drawable; the paint settings (colour,
 * style, shadow, alpha) show at the next draw.
 */
public class EffectSticker extends Sticker {

    public Drawable drawable;
    public String text = "";
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public StaticLayout layout;
    public final float density, maxTextSize, minTextSize;
    /** The shadow width set last, 0 for none. */
    public int effectLevel;

    public EffectSticker(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        maxTextSize = 32 * density;
        minTextSize = 6 * density;
        textPaint.setTextSize(maxTextSize);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        layout = null;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        layout = null;
    }

    public void setTextColor(int color) {
        // setColor would reset the alpha chosen with setAlphaLevel, so it is kept.
        textPaint.setColor(Color.argb(textPaint.getAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
    }

    public void setBold(boolean bold) {
        textPaint.setFlags(bold ? textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG : textPaint.getFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
    }

    /** Slants the text; -0.25 gives the usual italic. */
    public void setSkewX(float skewX) {
        textPaint.setTextSkewX(skewX);
    }

    public void setUnderline(boolean underline) {
        textPaint.setUnderlineText(underline);
    }

    /** The text's opacity, 0 (clear) to 255 (opaque). */
    public void setAlphaLevel(float alpha) {
        textPaint.setAlpha((int) alpha);
    }

    /** Draws the text at this size in dp, not shrunk to fit. */
    public void setScaleLevel(int size) {
        textPaint.setTextSize(size * density);
        layout = buildLayout();
    }

    /** A black shadow this many pixels wide and offset by half as much; 0 removes it. */
    public void setEffectLevel(int level) {
        effectLevel = level;
        if (level == 0) textPaint.clearShadowLayer();
        else textPaint.setShadowLayer(level, level / 2f, level / 2f, Color.BLACK);
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /**
     * Lays the text out from the largest size down, one pixel at a time, until it fits the
     * drawable's height or reaches the smallest size.
     */
    public void resizeText() {
        textPaint.setTextSize(maxTextSize);
        layout = buildLayout();
        while (layout.getHeight() > getHeight() && textPaint.getTextSize() > minTextSize) {
            textPaint.setTextSize(Math.max(minTextSize, textPaint.getTextSize() - 1));
            layout = buildLayout();
        }
    }

    public final StaticLayout buildLayout() {
        return new StaticLayout(text, textPaint, Math.max(1, getWidth()), alignment, 1f, 0f, false);
    }

    /** The text is centred vertically over the drawable. */
    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
        if (layout == null) layout = buildLayout();
        canvas.save();
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
