/*
 * Forwards StickerView selection and removal events to BgActivity's static helpers for the stored
 * activity; drag events arrive and are ignored.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.BgActivity;
import com.telrania.traditionalfamily.stickers.StickerView;

public class BgStickerListener implements StickerView.StickerListener {
    public final BgActivity activity;

    public BgStickerListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(StickerView view) {
        BgActivity.selectSticker(activity, view);
    }

    @Override
    public void onStickerDragged(StickerView view) {
    }

    @Override
    public void onStickerRemoved(StickerView view) {
        // The removed view is passed on as is, and any cleanup is left to
        // BgActivity.removeSticker.
        BgActivity.removeSticker(activity, view);
    }
}
