package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Passes a successful load on to the callback from AdLoader.getCallback. Failures are only
 * logged with their code.
 */
public class AdLoadListener extends AdListener {
    public final AdLoader loader;

    public AdLoadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Error Ads", "" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdLoader.getCallback(loader).onAdReady();
    }
}
