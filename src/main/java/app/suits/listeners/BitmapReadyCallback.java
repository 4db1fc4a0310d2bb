/*
 * Receives the bitmap that finished loading from a remote frame URL and passes it to the activity
 * as the suits bitmap. It reaches the activity through the FrameLoadCallback that created it.
 */
package app.suits.listeners;

import android.graphics.Bitmap;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapReadyCallback extends Lambda implements Function1 {
    public final FrameLoadCallback loader;

    public BitmapReadyCallback(FrameLoadCallback loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Object invoke(Object value) {
        // The argument is cast to Bitmap, so any other type throws ClassCastException.
        showBitmap((Bitmap) value);
        return Unit.INSTANCE;
    }

    public final void showBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "it");
        TraditionalActivity.setSuitsBitmapFor(loader.activity, bitmap);
    }
}
