/*
 * Handles the styles button. It highlights the button's icon and label, removes the current
 * sticker, and records ad source 1 so that closing the ad leads to the style mode dialog. If an
 * interstitial ad is loaded, the ad is shown first; otherwise the dialog opens straight away.
 */
package app.suits.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import app.res.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class StylesClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;
    public StylesClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick (View view) {
        TraditionalActivity activity = this.activity;
        ImageView imageStyles = (ImageView) activity.findViewCached(ResourceIds.image_styles);
        Intrinsics.checkExpressionValueIsNotNull(imageStyles, "image_styles");
        TextView textStyles = (TextView) this.activity.findViewCached(ResourceIds.text_styles);
        Intrinsics.checkExpressionValueIsNotNull(textStyles, "text_styles");
        TraditionalActivity.selectColorFor(activity, imageStyles, textStyles);
        TraditionalActivity.deleteStickerFor(this.activity);
        // The source must be set before show is called, because AdClosedListener reads it when the
        // ad closes.
        TraditionalActivity.setAdSource(this.activity, 1);
        // Without the isLoaded check, no ad would appear and no close event would arrive, so the
        // dialog would never open.
        if (TraditionalActivity.getInterstitialAd(this.activity).isLoaded()) {
            TraditionalActivity.getInterstitialAd(this.activity).show();
        } else {
            TraditionalActivity.showStyleModeDialogFor(this.activity);
        }
    }
}
