/*
 * Loads promoted apps by reference code and reports them together with that code. AppXmlQuery
 * fetches the file, and its callback passes the JSON and the code to parseJson. PromoAdsParser's
 * result then reaches the listener tagged with the same code.
 */
package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.PromoApp;
import net.norbevik.PromoAdsParser;

import java.util.List;

import org.json.JSONObject;

public class PromoAppLoader {

    public interface PromoAppListener {
        void onLoaded(List<PromoApp> data, int refCode);
    }

    public PromoAppListener listener;

    public PromoAppLoader(PromoAppListener listener, int refCode) {
        this.listener = listener;

        queryByRefCode(refCode);
    }

    public static PromoAppListener getListener(PromoAppLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(PromoAppLoader loader, JSONObject json, int refCode) {
        loader.parseJson(json, refCode);
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new PromoAppQueryCallback(this));
    }

    /**
     * The refCode is stored in the parse callback because the parser's listener interface reports
     * only the list.
     */
    public final void parseJson(JSONObject json, int refCode) {
        new PromoAdsParser(json, new PromoAppParseCallback(this, refCode));
    }

}
