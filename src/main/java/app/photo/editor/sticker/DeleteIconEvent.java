/*
 * Icon handler for StickerView touches; down and move are left empty, so a touch that starts on
 * this icon does nothing until release.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.telrania.traditionalfamily.TextSticker.StickerView;

/** Removes the selected sticker when the finger lifts. */
public class DeleteIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {}

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // The sticker removed is the view's current selection; the event's coordinates are not
        // read.
        view.removeCurrentSticker();
    }
}
