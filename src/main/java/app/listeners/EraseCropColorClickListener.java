package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

/**
 * Forwards a click on the colour erase button to the erase-crop activity and does nothing else.
 */
public class EraseCropColorClickListener implements View.OnClickListener {

    public final EraseCropActivity activity;

    public EraseCropColorClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onColorEraseClick();
    }
}
