/*
 * Cancels the dialog whose button was pressed. It keeps no state, so one shared INSTANCE can serve
 * any dialog.
 */
package app.suits.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
