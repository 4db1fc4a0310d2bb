package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Reapplies the current tool with the new strength, but only once the user releases the bar.
 */
public class EraseCropTouchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseCropActivity activity;

    public EraseCropTouchSeekListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        EraseCropActivity eraseCropActivity = activity;
        // Only modes 3 and 4 use this bar. Other modes ignore it.
        if (eraseCropActivity.mode == 3 || eraseCropActivity.mode == 4) {
            // Stored even when nothing is redone, so the next edit uses the new value.
            activity.strokeProgress = seekBar.getProgress();
            EraseCropActivity eraseCropActivity2 = activity;
            // With no edits yet, there is nothing to reapply.
            if (!eraseCropActivity2.isDirty) {
                return;
            }
            if (eraseCropActivity2.mode == 4) {
                // Set before applyErase, which reads it for this erase.
                activity.pendingApply = true;
                EraseCropActivity.applyErase(activity);
            } else if (activity.mode == 3) {
                EraseCropActivity eraseCropActivity3 = activity;
                // Refills the area matching the touch point's colour with 0. getPixel needs touchX
                // and touchY inside the bitmap.
                eraseCropActivity3.fillArea(eraseCropActivity3.workingBitmap, activity.workingBitmap.getPixel(activity.touchX, activity.touchY), 0);
            }
        }
    }
}
