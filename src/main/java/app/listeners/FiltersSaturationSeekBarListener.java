/*
 * Passes saturation seek bar progress to the activity's intensity filter without clamping, unlike
 * the other filter bars, then requests a fresh render.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.FiltersActivity;

public class FiltersSaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public FiltersSaturationSeekBarListener(FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (FiltersActivity.getIntensityFilter(activity) != null) {
            // Progress 0 reaches the filter as 0.
            FiltersActivity.getIntensityFilter(activity).adjust(progress);
        }
        // A render is requested even when no filter is set.
        FiltersActivity.getGpuImage(activity).requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
