package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class FrameListQueryCallback implements AppXmlQuery.AppXmlListener {

    public final FrameListLoader loader;

    public FrameListQueryCallback(FrameListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        // Passes refCode on, so the parsed list can be tagged with the query it answers.
        FrameListLoader.forwardJson(loader, json, refCode);
    }

    @Override
    public void onError(String error) {

    }

}
