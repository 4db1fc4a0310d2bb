/*
 * Connects AppXmlQuery to FrameArrayLoader. The downloaded JSON is parsed by the loader using its
 * stored array name, and a failed lookup or download becomes an empty list. The refCode argument
 * is not used.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class FrameArrayQueryCallback implements AppXmlQuery.AppXmlListener {

    public final FrameArrayLoader loader;

    public FrameArrayQueryCallback(FrameArrayLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        FrameArrayLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        FrameArrayLoader.forwardError(loader);
    }
}
