package app.listeners;

import android.view.View;

import com.telrania.traditionalfamily.activities.BgActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class BgAdClosedListener extends AdListener {

    public final BgActivity activity;

    public BgAdClosedListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Requests a new ad when this one closes, then shows the background panel again.
        BgActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
        BgActivity.getBackgroundPanel(activity).setVisibility(View.VISIBLE);
    }
}
