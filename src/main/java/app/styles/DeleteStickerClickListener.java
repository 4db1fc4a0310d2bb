/*
 * Click listener bound to one StylesActivity; each click goes to the activity's static
 * removeSelectedSticker, and the clicked view is never read.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, removes the selected sticker from the activity.
 */
public final class DeleteStickerClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public DeleteStickerClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.removeSelectedSticker(activity);
    }
}
