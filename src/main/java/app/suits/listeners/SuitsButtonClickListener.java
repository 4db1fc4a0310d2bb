package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Any click saves the current sticker through the activity; the clicked view itself is ignored.
 */
public final class SuitsButtonClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    public SuitsButtonClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TraditionalActivity.saveStickerFor(activity);
    }
}
