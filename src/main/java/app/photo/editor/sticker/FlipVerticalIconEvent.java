package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.telrania.traditionalfamily.TextSticker.StickerView;

/** Mirrors the selected sticker top to bottom when the finger lifts. */
public class FlipVerticalIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {}

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker(false);
    }
}
