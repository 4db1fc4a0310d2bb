/*
 * When the slider is released in edit mode 3 or 4, stores its value as seekProgress. If there are
 * unsaved changes, it reruns the mode's operation: mode 4 flags a pending apply and calls
 * applyErase, and mode 3 fills from the last touch point.
 */
package app.listeners;

import android.graphics.Point;
import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropToleranceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseCropActivity activity;

    public EraseCropToleranceSeekListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.editMode == 3 || activity.editMode == 4) {
            activity.seekProgress = seekBar.getProgress();
            // When isDirty is false, only the value is stored and nothing is redrawn.
            if (!activity.isDirty) {
                return;
            }
            if (activity.editMode == 4) {
                activity.pendingApply = true;
                EraseCropActivity.applyErase(activity);
            } else if (activity.editMode == 3) {
                // The seed colour is the working bitmap's pixel at the touch point, with the
                // coordinates truncated to int.
                EraseCropActivity.fillAt(activity, activity.workingBitmap, new Point((int) activity.touchX, (int) activity.touchY), activity.workingBitmap.getPixel((int) activity.touchX, (int) activity.touchY), 0);
            }
        }
    }
}
