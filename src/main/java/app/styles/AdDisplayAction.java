/*
 * Kotlin one-argument lambda that records the chosen category index, hides the sub-category list,
 * and shows the interstitial if one is loaded, otherwise shows the categories at once.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class AdDisplayAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final StylesActivity activity;

    public AdDisplayAction(StylesActivity activity) {
        super(1);
        this.activity=activity;
    }

    @Override
    public kotlin.Unit invoke(Object obj) {
        // The argument arrives as Object; the Number cast throws ClassCastException for any
        // non-numeric value.
        showAdThenProceed(((Number) obj).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void showAdThenProceed(int categoryIndex) {
        // Stored before branching so the index is already set whichever path reaches
        // showCategories.
        StylesActivity.setCategoryIndex(activity, categoryIndex);
        StylesActivity.getRvSubCategory(activity).setVisibility(View.GONE);
        if (StylesActivity.getInterstitialAd(activity).isLoaded()) {
            StylesActivity.getInterstitialAd(activity).show();
        }
        else{
            StylesActivity.showCategories(activity);
        }
    }
}
