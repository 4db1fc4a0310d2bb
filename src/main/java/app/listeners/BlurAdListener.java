/*
 * When the blur screen's interstitial ad closes, requests a new ad, shows the blur list and its
 * backdrop again, and scrolls the list back to its first item.
 */
package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.BlurActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class BlurAdListener extends AdListener {
    public final BlurActivity activity;

    public BlurAdListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A new request is made as soon as the ad closes, so another ad can be ready for the next
        // showing.
        BlurActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());

        BlurActivity.getBlurList(activity).setVisibility(View.VISIBLE);
        BlurActivity.getRecyclerBack(activity).setVisibility(View.VISIBLE);

        // The scroll runs after both views are made visible.
        BlurActivity.getBlurList(activity).smoothScrollToPosition(0);

        BlurActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());

    }
}
