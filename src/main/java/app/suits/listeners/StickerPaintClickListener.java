/*
 * Asks the activity to open its sticker paint screen. The clicked view is ignored, so the handler
 * can be attached to any view.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class StickerPaintClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    public StickerPaintClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TraditionalActivity.openStickerPaintFor(activity);
    }
}
