package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.telrania.traditionalfamily.activities.BgActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a Target. The caller must hold this object until loading
 * ends.
 */
public class BgBitmapTarget implements Target {
    public final BgActivity.StickerListAdapter owner;

    public BgBitmapTarget(BgActivity.StickerListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The sticker is added before the sticker panel is hidden, so the panel stays until the
        // bitmap is on screen.
        BgActivity.addSticker(owner.activity, bitmap);
        BgActivity.getStickerPanel(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
