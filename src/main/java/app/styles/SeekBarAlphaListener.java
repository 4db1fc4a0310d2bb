/*
 * Seek bar listener that applies the bar's progress as the image alpha of the currently selected
 * sticker; touch start and stop do nothing.
 */
package app.styles;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class SeekBarAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final StylesActivity activity;

    public SeekBarAlphaListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no sticker selected the change is ignored. setImageAlpha takes 0 (transparent) to
        // 255 (opaque), so a progress of 128 makes the sticker about half transparent.
        if (StylesActivity.getSelectedSticker(activity) !=null){
            ImageView movingImageView = StylesActivity.getSelectedSticker(activity);
            if (movingImageView != null) {
                movingImageView.setImageAlpha(progress);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
