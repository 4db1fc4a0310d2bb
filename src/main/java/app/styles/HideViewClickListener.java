/*
 * Click listener that hides the activity's alpha seek-bar row with GONE, so the row also stops
 * taking layout space.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public HideViewClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.getLlSbAlpha(activity).setVisibility(View.GONE);
    }
}
