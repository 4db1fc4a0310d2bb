package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Forwards a click on the third action button to the erase-crop activity and does nothing else.
 */
public class EraseCropThirdClickListener implements View.OnClickListener {

    public final EraseCropActivity activity;

    public EraseCropThirdClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onColorAdjustClick();
    }
}
