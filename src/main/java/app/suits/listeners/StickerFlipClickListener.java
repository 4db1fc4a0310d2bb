/*
 * Ignores the clicked view and calls the activity's static flipSticker with the activity it was
 * built with, so every view it is set on triggers the same flip.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Click handler that flips the sticker via flipSticker.
 */
public final class StickerFlipClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    @Override
    public final void onClick (View view) {
        TraditionalActivity.flipSticker(this.activity);
    }

    public StickerFlipClickListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
