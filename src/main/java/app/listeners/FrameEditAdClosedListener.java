/*
 * After the interstitial closes, loads the next ad and then goes on to image picking, asking for
 * storage read permission first when it has not been granted.
 */
package app.listeners;

import android.Manifest;

import com.telrania.traditionalfamily.activities.FrameEditActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FrameEditAdClosedListener extends AdListener {

    public final FrameEditActivity activity;

    public FrameEditAdClosedListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        FrameEditActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
        if (FrameEditActivity.hasPermissionsFor(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            activity.openImagePicker();
        } else {
            // Request code 3 comes back with the permission result, which lets the activity tell
            // this request apart from others.
            FrameEditActivity.askPermissionsFor(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }
}
