/*
 * Dismisses the frame editor's dialog by cancelling it when its button is pressed, leaving the
 * editor open and its state untouched.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.FrameEditActivity;

public class FrameEditDialogCancelListener implements DialogInterface.OnClickListener {

    public final FrameEditActivity activity;

    public FrameEditDialogCancelListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
