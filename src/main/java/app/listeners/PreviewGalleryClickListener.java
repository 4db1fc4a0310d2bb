/*
 * Click handler that opens the image picker if READ_EXTERNAL_STORAGE is already held, and
 * otherwise requests that permission with request code 3.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.telrania.traditionalfamily.activities.PreviewActivity;

public final class PreviewGalleryClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewGalleryClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PreviewActivity.callHasAllPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PreviewActivity.callOpenImagePicker(activity);
        } else {
            // Code 3 tells this request apart from the camera's code 2 when the results come back.
            PreviewActivity.callRequestPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},3);
        }
    }
}
