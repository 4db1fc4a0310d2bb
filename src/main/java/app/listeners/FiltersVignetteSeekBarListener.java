/*
 * Feeds the vignette seek bar into the activity's current intensity filter, capped at a maximum,
 * and asks the GPU image to render again on each move.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.FiltersActivity;

public class FiltersVignetteSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public FiltersVignetteSeekBarListener(FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (FiltersActivity.getIntensityFilter(activity) != null) {
            // Values above 70 are lowered to 70: progress 90 becomes 70, while 40 stays 40.
            FiltersActivity.getIntensityFilter(activity).adjust(progress > 70 ? 70 : progress);
        }
        // A render is requested even when no filter is set.
        FiltersActivity.getGpuImage(activity).requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
