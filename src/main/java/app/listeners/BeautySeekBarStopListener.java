/*
 * Applies the beauty effect only when the user lifts a finger from the seek bar, not on every
 * progress tick, and records the final value for the mode the activity is in.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BeautyActivity;

public class BeautySeekBarStopListener implements SeekBar.OnSeekBarChangeListener {

    public final BeautyActivity activity;

    public BeautySeekBarStopListener(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // blemishMode picks the path: true runs applySmooth and false runs applyWhiten, each with
        // the bar's final progress.
        if (activity.blemishMode) {
            // Each mode keeps its own stored progress.
            activity.applySmooth(seekBar.getProgress());
            activity.blemishProgress = seekBar.getProgress();
        } else {
            activity.applyWhiten(seekBar.getProgress());
            activity.whitenProgress = seekBar.getProgress();
        }
    }
}
