/*
 * Receives the adapter's click callback arguments: frame id, optional URL and type. It hides the
 * suits list, sets the suits bitmap and shows the kid frames that match the type. For a URL the
 * bitmap arrives later through BitmapReadyCallback, while for a bundled frame it is built
 * immediately from the id.
 */
package app.suits.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FrameLoadCallback extends Lambda implements Function3 {
    public final TraditionalActivity activity;

    public FrameLoadCallback(TraditionalActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object index, Object url, Object type) {
        // Both numeric arguments arrive boxed and are unboxed through Number, and the URL is cast
        // to String.
        onFrameResult(((Number) index).intValue(), (String) url, ((Number) type).intValue());
        return Unit.INSTANCE;
    }

    public final void onFrameResult(int index, String url, int type) {
        Log.e("type", String.valueOf(type));

        TraditionalActivity.getSuitsList(activity).setVisibility(View.GONE);
        if (url != null) {
            TraditionalActivity.showNetworkWarningFor(activity, "please enable internet");

            TraditionalActivity.loadImageIntoFor(activity, url, new BitmapReadyCallback(this));
        } else {
            Bitmap suit = TraditionalActivity.createSuitBitmapFor(activity, index);
            TraditionalActivity.setSuitsBitmapFor(activity, suit);
        }
        // Types are 1-based, so the types 1 to 4 in the adapter become indexes 0 to 3.
        TraditionalActivity.showKidFramesFor(activity, type - 1);
    }
}
