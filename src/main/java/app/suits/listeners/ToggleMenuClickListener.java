package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Click handler that calls shareStickerFor on the activity.
 */
public final class ToggleMenuClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    @Override
    public final void onClick (View view) {
        TraditionalActivity.shareStickerFor(this.activity);
    }

    public ToggleMenuClickListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
