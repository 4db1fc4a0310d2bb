/*
 * Click handler that opens the camera if the CAMERA permission is already held, and otherwise
 * requests that permission with request code 2.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.telrania.traditionalfamily.activities.PreviewActivity;

public final class PreviewCameraClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewCameraClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PreviewActivity.callHasAllPermissions(activity,new String[]{Manifest.permission.CAMERA})) {
            PreviewActivity.callOpenCamera(activity);
        } else {
            // Code 2 tells this request apart from the gallery's code 3 when the results come
            // back.
            PreviewActivity.callRequestPermissions(activity,new String[]{Manifest.permission.CAMERA},2);
        }
    }
}
