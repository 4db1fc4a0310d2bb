/*
 * Applies edge blur to the free-crop outline while the seek bar moves, or prompts the user to draw
 * a crop first.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.FreeCropActivity;

public class FreeCropBlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FreeCropActivity activity;

    public FreeCropBlurSeekBarListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Blur is applied only when hasOutline() is true, and never at progress 0. Otherwise a crop
        // hint is shown.
        if (FreeCropActivity.getCropView(activity).hasOutline()) {
            if (progress > 0) {
                // Blur follows progress directly, so progress 12 gives setBlur(12); moving the bar
                // to 0 makes no call, so the previous value is not reset here.
                FreeCropActivity.getCropView(activity).setBlur(progress);
            }
        } else {
            FreeCropActivity.showCropHint(activity);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
