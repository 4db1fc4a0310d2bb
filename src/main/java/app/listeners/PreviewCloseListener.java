/*
 * Dialog button handler that finishes the preview activity; the clicked dialog and button are
 * ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.activities.PreviewActivity;

public final class PreviewCloseListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public PreviewCloseListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
