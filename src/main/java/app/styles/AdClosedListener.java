/*
 * Interstitial ad listener that, once the ad is closed, starts loading a fresh interstitial and
 * then shows the activity's categories.
 */
package app.styles;

import com.telrania.traditionalfamily.styles.StylesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AdClosedListener extends AdListener {
    public final StylesActivity activity;

    public AdClosedListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A shown interstitial is used up, so reloading here lets isLoaded become true again for
        // the next display.
        StylesActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
        StylesActivity.showCategories(activity);
    }

}
