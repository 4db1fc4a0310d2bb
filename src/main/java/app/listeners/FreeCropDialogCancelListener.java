/*
 * Dismisses the free-crop dialog by cancelling it when its button is pressed; the crop screen
 * stays open and unchanged.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.FreeCropActivity;

public class FreeCropDialogCancelListener implements DialogInterface.OnClickListener {

    public final FreeCropActivity activity;

    public FreeCropDialogCancelListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
