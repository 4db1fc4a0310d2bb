/*
 * Passes the JSON and reference code from a successful AppXmlQuery to PromoAppLoader. The loader
 * parses the JSON and tags the result with that code.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class PromoAppQueryCallback implements AppXmlQuery.AppXmlListener {

    public final PromoAppLoader loader;

    public PromoAppQueryCallback(PromoAppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        PromoAppLoader.forwardJson(loader, json, refCode);
    }

    @Override
    public void onError(String error) {

    }

}
