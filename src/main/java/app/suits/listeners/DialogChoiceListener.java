/*
 * Handles a choice in the style mode dialog. It stores the chosen index as the activity's style
 * mode and then rebuilds the style categories for it.
 */
package app.suits.listeners;

import android.content.DialogInterface;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final TraditionalActivity activity;
    public DialogChoiceListener(TraditionalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick (DialogInterface dialog, int which) {
        // Choices above index 3 are ignored. Any other index is stored unchanged before the
        // categories are set up.
        if (which <= 3) {
            TraditionalActivity.setStyleModeIndex(this.activity, which);
            TraditionalActivity.setupStylesCategoryFor(this.activity);
        }
    }
}
