/*
 * Hides the instruction image on click; GONE also removes it from the layout, so it takes no space
 * until it is made visible again.
 */
package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.FreeCropActivity;

public class FreeCropHideClickListener implements View.OnClickListener {

    public final FreeCropActivity activity;

    public FreeCropHideClickListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FreeCropActivity.getInstructionImage(activity).setVisibility(View.GONE);
    }
}
