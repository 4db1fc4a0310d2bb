/*
 * Click handler that hides the activity's alpha layout with View.GONE, removing it from layout
 * until something makes it visible again.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    public HideViewClickListener (TraditionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick (View view) {
        TraditionalActivity.getAlphaLayout(this.activity).setVisibility(View.GONE);
    }
}
