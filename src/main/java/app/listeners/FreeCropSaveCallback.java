/*
 * After the cropped image is saved, builds an intent that opens the erase-crop screen with the
 * saved path, then either shows the interstitial ad or goes straight on.
 */
package app.listeners;

import android.content.Intent;

import com.telrania.traditionalfamily.activities.EraseCropActivity;
import com.telrania.traditionalfamily.activities.FreeCropActivity;
import com.telrania.traditionalfamily.activities.MainActivity;

import app.image.SaveImageTask;

public class FreeCropSaveCallback implements SaveImageTask.SaveResultListener {

    public final FreeCropActivity activity;

    public FreeCropSaveCallback(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        // The intent is kept on the activity because FreeCropAdClosedListener starts it after the
        // ad closes.
        FreeCropActivity.setResultIntent(activity, new Intent(activity, EraseCropActivity.class));
        FreeCropActivity.getResultIntent(activity).putExtra(MainActivity.IMAGE_PATH_EXTRA,
                path);
        // With no ad loaded, the next screen opens at once and this screen finishes.
        if (FreeCropActivity.getInterstitialAd(activity).isLoaded()) {
            FreeCropActivity.getInterstitialAd(activity).show();
        } else {
            activity.startActivity(FreeCropActivity.getResultIntent(activity));
            activity.finish();
        }
    }
}
