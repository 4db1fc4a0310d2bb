/*
 * Click listener wired to its TraditionalActivity at construction; each click calls the activity's
 * static openImagePickerFor, passing only that activity and never the clicked view.
 */
package app.suits.listeners;

import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Click handler that opens the image picker.
 */
public final class ImagePickerClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    @Override
    public final void onClick (View view) {
        TraditionalActivity.openImagePickerFor(this.activity);
    }

    public ImagePickerClickListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
