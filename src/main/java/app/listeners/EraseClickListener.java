/*
 * Forwards every click on the view it is set on to onEraseClick of the EraseCropActivity passed
 * in.
 */
package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.EraseCropActivity;

public class EraseClickListener implements View.OnClickListener {
    public final EraseCropActivity activity;

    public EraseClickListener(EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEraseClick();
    }
}
