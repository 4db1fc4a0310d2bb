/*
 * Turns slider progress into the erase/crop brush size and tells the activity to apply it.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseCropActivity activity;

    public EraseCropSizeSeekListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 20 keeps the brush from reaching zero: progress 0 gives 20.0, and progress
        // 30 gives 50.0.
        activity.brushSize = progress + 20.0f;
        activity.updateBrushSize();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
