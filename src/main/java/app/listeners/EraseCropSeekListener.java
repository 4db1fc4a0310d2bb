package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Stores opacity progress and refreshes the preview.
 */
public class EraseCropSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseCropActivity activity;

    public EraseCropSeekListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseCropActivity eraseCropActivity = activity;
        // Stored raw, with no scaling, before the preview is redrawn.
        eraseCropActivity.opacityProgress = progress;
        eraseCropActivity.refreshPreview();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
