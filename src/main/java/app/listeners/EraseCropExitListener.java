package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Dialog button handler that finishes the erase/crop activity and leaves the screen; the clicked
 * dialog is not touched.
 */
public class EraseCropExitListener implements DialogInterface.OnClickListener {
    public final EraseCropActivity activity;

    public EraseCropExitListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
