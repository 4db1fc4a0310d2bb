/*
 * Stateless dialog button listener that cancels the dialog it is attached to.
 */
package app.styles;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance suffices because the listener holds no state.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
