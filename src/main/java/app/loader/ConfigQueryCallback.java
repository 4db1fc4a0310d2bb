/*
 * Forwards the JSON from a successful AppXmlQuery to ConfigLoader for parsing. A failed lookup or
 * download becomes the loader's null result. The refCode argument is not used.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class ConfigQueryCallback implements AppXmlQuery.AppXmlListener {

    public final ConfigLoader loader;

    public ConfigQueryCallback(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        ConfigLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        ConfigLoader.forwardError(loader);
    }
}
