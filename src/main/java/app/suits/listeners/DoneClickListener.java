/*
 * Handles the done button. It colors the button's icon and label with the activity's highlight
 * color, then asks the activity to save the final image.
 */
package app.suits.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import app.res.ResourceIds;

public final class DoneClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;
    public DoneClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick (View view) {
        // Both views are looked up through the activity's view cache by ResourceIds and used
        // without a null check, so both must exist in the layout.
        ImageView done_image = (ImageView) this.activity.findViewCached(ResourceIds.done_image);
        done_image.setColorFilter(TraditionalActivity.getHighlightColor(this.activity));
        TextView text_done = (TextView) this.activity.findViewCached(ResourceIds.text_done);
        text_done.setTextColor(TraditionalActivity.getHighlightColor(this.activity));
        // The button is recolored before the save is started.
        TraditionalActivity.saveFinalImageFor(this.activity);
    }
}
