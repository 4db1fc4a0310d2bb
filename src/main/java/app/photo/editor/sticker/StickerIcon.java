package app.photo.editor.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.telrania.traditionalfamily.TextSticker.StickerView;

/**
 * A round button drawn on one corner of the selected text sticker. Gravity names the corner:
 * 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. Its event gets the touches that start
 * on it.
 */
public class StickerIcon {

    public interface IconEvent {
        void onActionDown(StickerView view, MotionEvent event);

        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    public static final float RADIUS = 30f;

    public final Drawable drawable;
    public final int gravity;
    public IconEvent iconEvent;
    public float x, y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(IconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the icon centred on (x, y), which it keeps for hit tests. */
    public void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x, dy = touchY - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }
}
