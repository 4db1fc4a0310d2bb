/*
 * Click listener holding the activity it was built with; each click, from any view, calls that
 * activity's saveEdits with no checks first.
 */
package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Saves the current erase and crop edits.
 */
public class EraseCropSaveClickListener implements View.OnClickListener{
    public final EraseCropActivity activity;

    public EraseCropSaveClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.saveEdits();
    }
}
