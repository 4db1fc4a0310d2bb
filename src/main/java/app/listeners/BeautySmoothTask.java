/*
 * Runs a skin-smoothing pass on the activity's original bitmap in the background and shows the
 * result on the main thread. doInBackground drives the skinSmooth object in a fixed order: store
 * the source bitmap, init the SDK, apply the effects, take the output, then release the SDK.
 * onPostExecute hides the loading bar and shows either the processed bitmap or a failure toast.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.telrania.traditionalfamily.activities.BeautyActivity;

/**
 * Runs the skin-smooth steps off the main thread, with strength in the first parameter slots and
 * zero in the others. The whiten task swaps them.
 */
public class BeautySmoothTask extends AsyncTask<Void, Void, Void> {

    public final BeautyActivity beautyActivity;
    public final float strength;

    public BeautySmoothTask(BeautyActivity beautyActivity, float strength) {
        this.beautyActivity = beautyActivity;
        this.strength = strength;
    }

    @SuppressLint("WrongThread")
    @Override
    public Void doInBackground(Void... params) {
        // Each run feeds in the original bitmap, not the previously processed one.
        BeautyActivity.getSkinSmooth(beautyActivity).storeBitmap(BeautyActivity.getOriginalBitmap(beautyActivity), false);
        BeautyActivity.getSkinSmooth(beautyActivity).initSdk();
        BeautyActivity.getSkinSmooth(beautyActivity).startFullBeauty(strength, 0.0f);
        BeautyActivity.getSkinSmooth(beautyActivity).startSkinSmoothness(strength);
        BeautyActivity.getSkinSmooth(beautyActivity).startSkinWhiteness(0.0f);
        // The output is stored on the activity, and onPostExecute reads it back from there; a null
        // output is how a failed run shows up.
        BeautyActivity.setProcessedBitmap(beautyActivity,
                BeautyActivity.getSkinSmooth(beautyActivity).getBitmapAndFree());
        BeautyActivity.getSkinSmooth(beautyActivity).unInitSdk();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        BeautyActivity.getLoadBar(beautyActivity).setVisibility(View.GONE);
        if (BeautyActivity.getProcessedBitmap(beautyActivity) != null) {
            BeautyActivity.getBeautyView(beautyActivity).setBitmap(
                    BeautyActivity.getProcessedBitmap(beautyActivity));
        } else {
            Toast.makeText(beautyActivity, "Process Failed!", Toast.LENGTH_LONG).show();
        }
    }
}
