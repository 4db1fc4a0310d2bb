package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, saves the selected sticker through the activity.
 */
public final class ShowPanelClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public ShowPanelClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.openStickerErase(activity);
    }
}
