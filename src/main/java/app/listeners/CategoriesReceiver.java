/*
 * Broadcast receiver tied to a CategoriesActivity that passes each received intent to loadImage,
 * the same loader used for the launch intent.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrania.traditionalfamily.activities.CategoriesActivity;

public class CategoriesReceiver extends BroadcastReceiver {
    public final CategoriesActivity activity;

    public CategoriesReceiver(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents are dropped before they reach loadImage.
        if(intent != null) {
            // The broadcast's context is ignored; loadImage gets the stored activity.
            CategoriesActivity.loadImage(activity, intent);
        }
    }
}
