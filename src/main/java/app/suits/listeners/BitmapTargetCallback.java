/*
 * Picasso target that passes a successfully loaded bitmap to a one-argument function. Failures and
 * the placeholder step are ignored.
 */
package app.suits.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.jvm.functions.Function1;

public final class BitmapTargetCallback implements Target {
    public final Function1 callback;
    @Override
    public void onBitmapFailed (Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded (Bitmap bitmap, Picasso.LoadedFrom from) {
        // A null bitmap is skipped, so the callback never receives null.
        if (bitmap != null) {
            this.callback.invoke(bitmap);
        }
    }

    @Override
    public void onPrepareLoad (Drawable placeHolderDrawable) {
    }

    public BitmapTargetCallback (Function1 callback) {
        this.callback = callback;
    }
}
