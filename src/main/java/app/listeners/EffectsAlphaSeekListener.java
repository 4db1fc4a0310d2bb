/*
 * Maps the slider value directly to the bokeh image's alpha; touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EffectsActivity;

public class EffectsAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectsActivity activity;

    public EffectsAlphaSeekListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setImageAlpha takes 0 to 255, so the slider's maximum sets the highest opacity; 128 is
        // about half.
        EffectsActivity.getBokehImageView(activity).setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
