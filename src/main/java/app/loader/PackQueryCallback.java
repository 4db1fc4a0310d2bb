/*
 * Connects AppXmlQuery to PackLoader. Downloaded JSON goes to the loader for parsing, and a failed
 * lookup or download becomes an empty list. The refCode argument is ignored.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class PackQueryCallback implements AppXmlQuery.AppXmlListener {

    public final PackLoader loader;

    public PackQueryCallback(PackLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        PackLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        PackLoader.forwardError(loader);
    }
}
