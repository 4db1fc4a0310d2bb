package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Dialog button handler for the erase/crop screen that only cancels the dialog; the stored
 * activity is never read.
 */
public class EraseCropDismissListener implements DialogInterface.OnClickListener {
    public final EraseCropActivity activity;

    public EraseCropDismissListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
