/*
 * Finishes the stored activity for any pressed button index. The dialog itself is not dismissed in
 * this handler.
 */
package app.suits.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class ExitDialogOkListener implements DialogInterface.OnClickListener {
    public final TraditionalActivity activity;

    public ExitDialogOkListener(TraditionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
