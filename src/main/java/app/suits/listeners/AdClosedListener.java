/*
 * After the interstitial ad is closed, this loads the next ad and then resumes the action that
 * showed it, chosen by the activity's ad source. Source 0 makes the suits list and image_hide
 * visible again and shows a network warning. Source 1 opens the style mode dialog. Any other value
 * does nothing more.
 */
package app.suits.listeners;

import android.view.View;
import android.widget.ImageView;

import com.telrania.traditionalfamily.suits.TraditionalActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.res.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class AdClosedListener extends AdListener {
    public final TraditionalActivity activity;
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new request is sent at once so that a later show call can find an ad already loaded.
        TraditionalActivity.getInterstitialAd(this.activity).loadAd(new AdRequest.Builder().build());
        int adSource = TraditionalActivity.getAdSource(this.activity);
        // StylesClickListener sets the source to 1 before it shows the ad, which leads to the
        // dialog branch here.
        if (adSource != 0) {
            if (adSource != 1) {
                return;
            }
            TraditionalActivity.showStyleModeDialogFor(this.activity);
        } else {
            TraditionalActivity.getSuitsList(this.activity).setVisibility(View.VISIBLE);
            ImageView image_hide = (ImageView) this.activity.findViewCached(ResourceIds.image_hide);
            Intrinsics.checkExpressionValueIsNotNull(image_hide, "image_hide");
            image_hide.setVisibility(View.VISIBLE);
            TraditionalActivity.showNetworkWarningFor(this.activity, "please enable internet for more frames");
        }
    }

    public AdClosedListener (TraditionalActivity activity) {
        this.activity = activity;
    }
}
