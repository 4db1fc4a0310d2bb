/*
 * Passes each slider value straight to the blur screen's drawing view as its stroke size; touch
 * start and stop do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BlurActivity;

public class BlurStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public BlurStrokeSeekListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is used with no scaling or minimum, so 0 gives a stroke size of 0.
        BlurActivity.getDrawingView(activity).setstrokesize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
