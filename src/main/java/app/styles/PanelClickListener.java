package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, shares the sticker through the activity.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public PanelClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.openStickerPaint(activity);
    }

}
