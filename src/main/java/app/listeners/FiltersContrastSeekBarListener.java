/*
 * Feeds the contrast seek bar into the activity's current intensity filter and asks the GPU image
 * to render again on each move.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.FiltersActivity;

public class FiltersContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public FiltersContrastSeekBarListener(FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (FiltersActivity.getIntensityFilter(activity) != null) {
            // Values below 15 are raised to 15: progress 5 becomes 15, while 30 stays 30.
            FiltersActivity.getIntensityFilter(activity).adjust(progress < 15 ? 15 : progress);
        }
        // A render is requested even when no filter is set.
        FiltersActivity.getGpuImage(activity).requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
