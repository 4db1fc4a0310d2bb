package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Forwards a click on the restore button to the erase-crop activity and does nothing else.
 */
public class EraseCropRestoreClickListener implements View.OnClickListener {

    public final EraseCropActivity activity;

    public EraseCropRestoreClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRestoreClick();
    }
}
