package app.suits.listeners;

import android.graphics.Bitmap;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

/**
 * Receives the bitmap loaded for a remote frame and hands it to the activity that started the
 * load.
 */
public final class BitmapReadyCallback extends g.a.b.g_2 implements g.a.a.b_2 {
    public final FrameLoadCallback loader;

    public BitmapReadyCallback(FrameLoadCallback loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Object a(Object value) {
        // The value must be a Bitmap, otherwise the cast throws ClassCastException.
        showBitmap((Bitmap) value);
        return g.l.a;
    }

    public final void showBitmap(Bitmap bitmap) {
        g.a.b.f_2.b(bitmap, "it");
        TraditionalActivity.setSuitsBitmapFor(loader.activity, bitmap);
    }
}
