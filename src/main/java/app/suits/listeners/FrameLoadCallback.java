package app.suits.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Handles a picked frame. The arguments are an index, an optional URL and a frame type.
 */
public final class FrameLoadCallback extends g.a.b.g_2 implements g.a.a.c_2 {
    public final TraditionalActivity activity;

    public FrameLoadCallback(TraditionalActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public Object a(Object index, Object url, Object type) {
        onFrameResult(((Number) index).intValue(), (String) url, ((Number) type).intValue());
        return g.l.a;
    }

    public final void onFrameResult(int index, String url, int type) {
        Log.e("type", String.valueOf(type));

        TraditionalActivity.getSuitsList(activity).setVisibility(View.GONE);
        // A URL means a remote frame. The bitmap arrives later through BitmapReadyCallback, while
        // the local path below sets it straight away.
        if (url != null) {
            TraditionalActivity.showNetworkWarningFor(activity, "please enable internet");

            TraditionalActivity.loadImageIntoFor(activity, url, new BitmapReadyCallback(this));
        } else {
            Bitmap suit = TraditionalActivity.createSuitBitmapFor(activity, index);
            TraditionalActivity.setSuitsBitmapFor(activity, suit);
        }
        // Frame types start at 1, so 1 to 4 become 0 to 3 here.
        TraditionalActivity.showKidFramesFor(activity, type - 1);
    }
}
