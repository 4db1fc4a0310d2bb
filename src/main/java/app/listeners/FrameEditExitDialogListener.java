/*
 * Exits the whole frame flow from a dialog button: it finishes the frames list screen through its
 * static instance, then the editor itself, so the user does not return to the list.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.FrameEditActivity;
import com.telrania.traditionalfamily.activities.FramesActivity;

public class FrameEditExitDialogListener implements DialogInterface.OnClickListener {

    public final FrameEditActivity activity;

    public FrameEditExitDialogListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FramesActivity.instance.finish();
        activity.finish();
    }
}
