package app.listeners;

import com.telrania.traditionalfamily.activities.CategoriesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * After the ad closes, reloads it and opens the category chosen before it was shown, or saves
 * when the save button showed it.
 */
public class CategoriesAdListener extends AdListener {
    public final CategoriesActivity activity;

    public CategoriesAdListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        CategoriesActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());

        // -1 means the save button showed the ad, so the save follows it.
        if (CategoriesActivity.getSelectedIndex(activity) == -1) {
            CategoriesActivity.saveImage(activity);
        } else {
            CategoriesActivity.openSelected(activity);
        }
    }
}
