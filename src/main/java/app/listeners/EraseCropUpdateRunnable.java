/*
 * Runs one erase/crop update: applies any pending erase, fills from the last touch point, and
 * commits a stroke if there are changes. It then schedules EraseCropHideRunnable 100 ms later to
 * hide the overlay and restore touch input.
 */
package app.listeners;

import android.graphics.Point;
import android.os.Handler;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropUpdateRunnable implements Runnable {
    public final EraseCropActivity activity;

    public EraseCropUpdateRunnable(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.pendingApply && activity.originalBitmap != null && activity.originalBitmap.getWidth() >= 0 && activity.originalBitmap.getHeight() >= 0) {
            activity.applyPendingErase();
        }
        EraseCropActivity.fillAt(activity, activity.workingBitmap, new Point((int) activity.touchX, (int) activity.touchY), activity.workingBitmap.getPixel((int) activity.touchX, (int) activity.touchY), 0);
        if (activity.isDirty) {
            // A committed stroke enables undo and disables redo.
            EraseCropActivity.commitStroke(activity);
            activity.refreshDrawing();
            activity.undoButton.setEnabled(true);
            activity.redoButton.setEnabled(false);
        }
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new EraseCropHideRunnable(this), 100);
    }
}
