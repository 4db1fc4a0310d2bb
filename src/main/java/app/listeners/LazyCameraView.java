package app.listeners;

import android.widget.ImageView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.activities.PreviewActivity;

import g.a.a.a_2;
import g.a.b.g_2;

/**
 * Lazily supplies the camera ImageView for PreviewActivity.
 */
public final class LazyCameraView extends g_2<ImageView> implements a_2<ImageView> {
    public final PreviewActivity activity;

    public LazyCameraView(PreviewActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ImageView b() {
        // findViewById returns null until the content view containing image_camera is set.
        return activity.findViewById(R.id.image_camera);
    }
}
