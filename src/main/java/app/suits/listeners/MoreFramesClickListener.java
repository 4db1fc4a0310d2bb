/*
 * Handles a click on the frames tab. It highlights the frames icon and label, then either shows a
 * loaded interstitial ad or reveals the suits list, the hide button and a network hint. The same
 * activity instance is used for every view lookup and static helper call.
 */
package app.suits.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceIds;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoreFramesClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;

    public MoreFramesClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to the frames tab. The current sticker is removed and the ad source reset before
     * the frame list is shown.
     */
    @Override
    public final void onClick(View it) {
        TraditionalActivity traditionalActivity = this.activity;
        // A view missing from the layout makes checkExpressionValueIsNotNull throw before any
        // state changes.
        ImageView image_frames = (ImageView) traditionalActivity.findViewCached(ResourceIds.image_frames);
        Intrinsics.checkExpressionValueIsNotNull(image_frames, "image_frames");
        TextView text_frames = (TextView) this.activity.findViewCached(ResourceIds.text_frames);
        Intrinsics.checkExpressionValueIsNotNull(text_frames, "text_frames");
        TraditionalActivity.selectColorFor(traditionalActivity, image_frames, text_frames);

        TraditionalActivity.deleteStickerFor(this.activity);
        TraditionalActivity.setAdSource(this.activity, 0);


        // When the ad is shown, this method does not make the suits list or the hide button
        // visible.
        if (TraditionalActivity.getInterstitialAd(this.activity).isLoaded()) {

            TraditionalActivity.getInterstitialAd(this.activity).show();
        }
        else {

            TraditionalActivity.getSuitsList(this.activity).setVisibility(View.VISIBLE);

            ImageView image_hide = (ImageView) activity.findViewCached(ResourceIds.image_hide);
            Intrinsics.checkExpressionValueIsNotNull(image_hide, "image_hide");
            image_hide.setVisibility(View.VISIBLE);

            // The hint is shown whenever no interstitial is loaded, whatever the actual
            // connectivity.
            TraditionalActivity.showNetworkWarningFor(this.activity, "please enable internet for more frames");
        }

    }
}
