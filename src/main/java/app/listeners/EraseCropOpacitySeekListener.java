/*
 * Stores each slider value as the erase/crop activity's opacity and redraws its preview, so
 * changes show while the slider is dragged.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseCropActivity activity;

    public EraseCropOpacitySeekListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The field is set before refreshPreview so the redraw reads the new value.
        activity.opacityProgress = progress;
        activity.refreshPreview();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
