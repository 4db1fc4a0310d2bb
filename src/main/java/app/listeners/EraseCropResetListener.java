/*
 * Confirmation handler that redraws the original bitmap onto the erase/crop canvas, replaces the
 * backup with a new mutable copy of it, and clears the undo, redo and dirty state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropResetListener implements DialogInterface.OnClickListener {
    public final EraseCropActivity activity;

    public EraseCropResetListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.discardChanges();
        activity.canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
        // The old backup is recycled before it is replaced, which frees its pixel memory.
        if (activity.backupBitmap != null) {
            activity.backupBitmap.recycle();
            activity.backupBitmap = null;
        }
        activity.backupBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(),true);
        activity.drawingView.invalidate();
        activity.undoButton.setEnabled(false);
        activity.redoButton.setEnabled(false);
        activity.isDirty = false;
    }
}
