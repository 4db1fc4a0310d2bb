package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Forwards a click on the lasso button to the erase-crop activity and does nothing else.
 */
public class EraseCropLassoClickListener implements View.OnClickListener {

    public final EraseCropActivity activity;

    public EraseCropLassoClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLassoClick();
    }
}
