/*
 * Dialog button handler for the erase/crop screen that only cancels the dialog; the stored
 * activity is not used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropCancelListener implements DialogInterface.OnClickListener {
    public final EraseCropActivity activity;

    public EraseCropCancelListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
