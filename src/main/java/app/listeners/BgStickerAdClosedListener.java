/*
 * Waits for an ad to close and then hands BgActivity's stored sticker list to
 * BgActivity.showStickers; every other AdListener event keeps the base class behaviour.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.BgActivity;
import com.google.android.gms.ads.AdListener;

public class BgStickerAdClosedListener extends AdListener {

    public final BgActivity activity;

    public BgStickerAdClosedListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Shows the stored sticker packs once the ad closes.
        BgActivity.showStickers(activity, BgActivity.getStickerList(activity));
    }
}
