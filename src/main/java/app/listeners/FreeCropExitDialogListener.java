/*
 * Closes the free-crop screen when the exit dialog's button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;

import com.telrania.traditionalfamily.activities.FreeCropActivity;

public class FreeCropExitDialogListener implements DialogInterface.OnClickListener {

    public final FreeCropActivity activity;

    public FreeCropExitDialogListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finishAfterTransition exists from Lollipop onward and lets an exit transition play;
        // older versions fall back to a plain finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
    }
}
