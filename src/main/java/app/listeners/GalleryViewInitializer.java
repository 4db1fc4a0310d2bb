/*
 * Kotlin no-argument function that returns the image_gallery view from the given PreviewActivity
 * each time it is invoked.
 */
package app.listeners;

import android.widget.ImageView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.activities.PreviewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GalleryViewInitializer extends Lambda<ImageView> implements Function0<ImageView> {
    public final PreviewActivity activity;

    public GalleryViewInitializer(PreviewActivity activity) {
        // The argument to Lambda is the arity: zero parameters, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ImageView invoke() {
        return activity.findViewById(R.id.image_gallery);
    }
}
