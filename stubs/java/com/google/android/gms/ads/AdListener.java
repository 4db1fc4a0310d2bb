package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (pre-20 API), which is an ad service and not rebuilt
 * here: the callbacks an ad reports to.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
