/*
 * Drives the blur strength slider. Each change sets the shape alpha and blur level, with a floor
 * of 10. Releasing the slider reruns BlurActivity.BlurTask. If a drawing is in progress, a dialog
 * that cannot be dismissed by tapping outside asks first, because rerunning loses the drawing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BlurActivity;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurActivity activity;

    public BlurSeekListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values at or below 10 are raised to 10, so the alpha is never below 0.1: progress 5
        // gives 0.1, and progress 60 gives 0.6.
        if (progress > 10)
            BlurActivity.setShapeAlpha(activity, (float) progress / 100);
        else
            BlurActivity.setShapeAlpha(activity, (float) 10 / 100);
        // The blur level uses the same floor, so it is never below 10.
        BlurActivity.updateBlurLevel(activity, progress > 10 ? progress : 10);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (BlurActivity.isDrawingInProgress(activity)) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Warning");
            alertDialog.setMessage("Changing Blur Level will lose your current drawing progress !")
                    .setCancelable(false)
                    .setPositiveButton("continue", (dialog, which) -> {
                        activity.new BlurTask().execute();
                        dialog.cancel();
                    })
                    .setNegativeButton("cancel", (dialog, which) -> {

                        // Cancel puts the slider back at 100 and does not run the blur task.
                        BlurActivity.getBlurSeekBar(activity).setProgress(100);
                        dialog.cancel();
                    });

            AlertDialog dialog = alertDialog.create();
            dialog.show();

        }else{
            activity.new BlurTask().execute();
        }

    }
}
