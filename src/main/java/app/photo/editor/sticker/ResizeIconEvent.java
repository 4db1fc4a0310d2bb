package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.telrania.traditionalfamily.TextSticker.StickerView;

/** Dragging this icon scales and turns the selected sticker about its centre. */
public class ResizeIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.notifyUpdated();
    }
}
