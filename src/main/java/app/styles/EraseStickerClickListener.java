package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, saves the selected sticker and opens it in the erase screen.
 */
public final class EraseStickerClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public EraseStickerClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.openStickerErase(activity);
    }
}
