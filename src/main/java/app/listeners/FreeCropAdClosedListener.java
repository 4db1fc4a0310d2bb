/*
 * Once the interstitial closes, starts the intent stored by the save callback and finishes the
 * crop screen; that intent is set before the ad is shown.
 */
package app.listeners;

import com.telrania.traditionalfamily.activities.FreeCropActivity;
import com.google.android.gms.ads.AdListener;

public class FreeCropAdClosedListener extends AdListener {

    public final FreeCropActivity activity;

    public FreeCropAdClosedListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(FreeCropActivity.getResultIntent(activity));
        activity.finish();
    }
}
