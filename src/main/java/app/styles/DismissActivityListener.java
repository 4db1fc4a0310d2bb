/*
 * Dialog button listener that finishes the owning activity, ignoring both the dialog and the
 * button index it receives.
 */
package app.styles;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class DismissActivityListener implements DialogInterface.OnClickListener {
    public final StylesActivity activity;

    public DismissActivityListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
