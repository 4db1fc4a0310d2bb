package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, saves the selected sticker and opens it in the paint screen.
 */
public final class PaintStickerClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public PaintStickerClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.openStickerPaint(activity);
    }

}
