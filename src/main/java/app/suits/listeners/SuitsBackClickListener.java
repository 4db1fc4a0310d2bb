/*
 * Back button handler that routes a tap to SuitsActivity.onBackPressed, so it does what the system
 * back key does for that activity.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.SuitsActivity;

public final class SuitsBackClickListener implements View.OnClickListener {
    public final SuitsActivity activity;
    public SuitsBackClickListener(SuitsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick (View view) {
        this.activity.onBackPressed();
    }
}
