package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Forwards a click on the colour adjust button to the erase-crop activity and does nothing else.
 */
public class EraseCropColorAdjustClickListener implements View.OnClickListener {

    public final EraseCropActivity activity;

    public EraseCropColorAdjustClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onColorAdjustClick();
    }
}
