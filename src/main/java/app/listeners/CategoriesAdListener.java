package app.listeners;

import com.telrania.traditionalfamily.activities.CategoriesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * After the ad closes, reloads it and opens the category chosen before it was shown.
 */
public class CategoriesAdListener extends AdListener {
    public final CategoriesActivity activity;

    public CategoriesAdListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        CategoriesActivity.getAdView(activity).loadAd(new AdRequest.Builder().build());

        // -1 means no category is pending, so the first one opens.
        if (CategoriesActivity.getPendingIndex(activity) == -1) {
            CategoriesActivity.openFirstCategory(activity);
        } else {
            CategoriesActivity.openCategory(activity);
        }
    }
}
