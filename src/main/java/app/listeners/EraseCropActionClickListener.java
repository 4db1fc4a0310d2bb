package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Saves the current erase and crop edits.
 */
public class EraseCropActionClickListener implements View.OnClickListener{
    public final EraseCropActivity activity;

    public EraseCropActionClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.saveEdits();
    }
}
