/*
 * Hands the PromoAdsParser result to PromoAppLoader's current listener, together with the
 * reference code captured when the parse began. Every delivered list, including the empty one sent
 * on error, is tagged with the code it was requested for.
 */
package app.loader;

import app.model.PromoApp;
import net.norbevik.PromoAdsParser;

import java.util.Collections;
import java.util.List;

public class PromoAppParseCallback implements PromoAdsParser.PromoAdsListener {

    public final PromoAppLoader loader;

    /**
     * This is the code given to parseJson. Both onParsed and onError pass it to the listener
     * unchanged.
     */
    public final int refCode;

    public PromoAppParseCallback(PromoAppLoader loader, int refCode) {
        this.loader = loader;
        this.refCode = refCode;
    }

    @Override
    public void onParsed(List<PromoApp> data) {
        if (PromoAppLoader.getListener(loader) != null) {
            PromoAppLoader.getListener(loader).onLoaded(data, refCode);
        }

    }

    @Override
    public void onError(String error) {
        // A file that does not parse reaches the listener as an empty list.
        if (PromoAppLoader.getListener(loader) != null) {
            PromoAppLoader.getListener(loader).onLoaded(Collections.emptyList(), refCode);
        }
    }
}
