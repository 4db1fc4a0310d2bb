/*
 * Passes every click, whichever view was tapped, to the activity's static openStickerEraseFor,
 * using the activity given to the constructor.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Click handler that calls openStickerEraseFor on the activity.
 */
public final class StickerEraseClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    @Override
    public final void onClick (View view) {
        TraditionalActivity.openStickerEraseFor(this.activity);
    }

    public StickerEraseClickListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
