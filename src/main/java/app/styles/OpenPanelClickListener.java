package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, removes the selected sticker from the activity.
 */
public final class OpenPanelClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public OpenPanelClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.removeSelectedSticker(activity);
    }
}
