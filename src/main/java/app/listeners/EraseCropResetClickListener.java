/*
 * Click handler that asks the erase/crop activity to show its reset dialog instead of resetting
 * right away.
 */
package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseCropResetClickListener implements View.OnClickListener{
    public final EraseCropActivity activity;

    public EraseCropResetClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showResetDialog();
    }
}
