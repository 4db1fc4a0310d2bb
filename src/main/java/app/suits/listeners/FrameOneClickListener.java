/*
 * Handles a tap on the first frame. It marks the first frame view as the target for the next
 * image, then starts the storage permission check.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

public final class FrameOneClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;
    public FrameOneClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The pending view is set first, so it is already in place when checkStoragePermissionFor
        // runs.
        TraditionalActivity.setPendingImageView(this.activity, TraditionalActivity.getFrameOneView(this.activity));
        TraditionalActivity.checkStoragePermissionFor(this.activity);
    }
}
