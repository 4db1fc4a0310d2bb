package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad of the given unit into the container and loads it. AdLoadListener tells the callback
 * once the ad has loaded.
 */
public class AdLoader {
    public final AdCallback callback;
    public final AdView adView;

    public AdLoader(Context context, RelativeLayout container, String unitId, AdCallback callback) {
        this.callback = callback;
        adView = new AdView(context);
        adView.setAdSize(new AdSize(300, 250));
        adView.setAdUnitId(unitId);
        container.addView(adView);
        adView.setAdListener(new AdLoadListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static AdCallback getCallback(AdLoader loader) {
        return loader.callback;
    }
}
