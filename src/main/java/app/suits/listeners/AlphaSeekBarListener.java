/*
 * Applies the seek bar's progress as image alpha. It goes to the selected sticker if there is one,
 * otherwise to the pending image view. If neither exists, the change is ignored.
 */
package app.suits.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TraditionalActivity activity;
    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        // The selected sticker takes priority over the pending image. Each getter is read twice,
        // and the second read is null-checked again before use.
        if (TraditionalActivity.getSelectedSticker(this.activity) != null) {
            ImageView sticker = TraditionalActivity.getSelectedSticker(this.activity);
            if (sticker == null)
                return;
            // setImageAlpha takes values from 0, fully transparent, to 255, opaque. The seek bar's
            // range therefore sets how far the fading can go.
            sticker.setImageAlpha(progress);
        } else {
            if (TraditionalActivity.getPendingImageView(this.activity) == null)
                return;
            ImageView imageView = TraditionalActivity.getPendingImageView(this.activity);
            if (imageView == null)
                return;
            imageView.setImageAlpha(progress);
        }
    }

    /**
     * Starting and stopping a drag need no handling; only progress changes matter.
     */
    @Override
    public void onStartTrackingTouch (SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar) {
    }

    public AlphaSeekBarListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
