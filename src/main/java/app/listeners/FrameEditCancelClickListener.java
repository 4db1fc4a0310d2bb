/*
 * Leaves the frame editor when its cancel button is clicked; the result is set before finish so
 * that it reaches the calling activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.telrania.traditionalfamily.activities.FrameEditActivity;

public class FrameEditCancelClickListener implements View.OnClickListener {

    public final FrameEditActivity activity;

    public FrameEditCancelClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tells the caller that nothing was saved.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
