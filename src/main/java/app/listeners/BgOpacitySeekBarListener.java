/*
 * Changes transparency live as the seek bar moves, and the activity's alphaTarget field chooses
 * what it applies to.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BgActivity;

public class BgOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BgActivity activity;

    public BgOpacitySeekBarListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no selection the base image's alpha is changed, otherwise the overlay's opacity
        if (activity.alphaTarget == 0) {
            // setImageAlpha takes 0 to 255, and the bar's progress is passed to it unchanged as
            // the main image's alpha.
            activity.mainImage.setImageAlpha(progress);
        } else {
            BgActivity.getCurrentSticker(activity).setOpacity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
