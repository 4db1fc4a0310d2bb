/*
 * Feeds the brightness seek bar into the activity's current intensity filter and asks the GPU
 * image to render again on each move.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.FiltersActivity;

public class FiltersBrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public FiltersBrightnessSeekBarListener(FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (FiltersActivity.getIntensityFilter(activity) != null) {
            // Values below 40 are raised to 40: progress 10 becomes 40, while 55 stays 55.
            FiltersActivity.getIntensityFilter(activity).adjust(progress < 40 ? 40 : progress);
        }
        // A render is requested even when no filter is set.
        FiltersActivity.getGpuImage(activity).requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
