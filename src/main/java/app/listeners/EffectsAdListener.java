/*
 * When the effects screen's interstitial ad closes, requests a new ad and then starts the
 * activity's content request.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.EffectsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class EffectsAdListener extends AdListener {
    public final EffectsActivity activity;

    public EffectsAdListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EffectsActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
        // The content request begins only after the ad is closed.
        EffectsActivity.startContentRequest(activity);

    }
}
