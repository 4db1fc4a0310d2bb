/*
 * Click listener that keeps its StylesActivity and hands every click to the static flipSticker, so
 * the activity decides what is flipped.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, flips the selected sticker through the activity.
 */
public final class FlipStickerClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public FlipStickerClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.flipSticker(activity);
    }

}
