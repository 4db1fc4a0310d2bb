package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.PromoApp;
import net.norbevik.PromoAdsParser;

import java.util.List;

import org.json.JSONObject;

/**
 * Unlike the other loaders, it hands back the refCode with the data. This lets one listener serve
 * several pages at once.
 */
public class FrameListLoader {

    public interface FrameListListener {
        void onLoaded(List<PromoApp> data, int refCode);
    }

    public FrameListListener listener;

    public FrameListLoader(FrameListListener listener, int refCode) {
        // Assigned before the query starts, because the callbacks read it.
        this.listener = listener;

        queryByRefCode(refCode);
    }

    public static FrameListListener getListener(FrameListLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(FrameListLoader loader, JSONObject json, int refCode) {
        loader.parseJson(json, refCode);
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new FrameListQueryCallback(this));
    }

    public final void parseJson(JSONObject json, int refCode) {
        new PromoAdsParser(json, new FrameListParseCallback(this, refCode));
    }

}
