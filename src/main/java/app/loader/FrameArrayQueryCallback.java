package app.loader;

import net.solrivio.AppXmlQuery;

import java.util.Collections;

import org.json.JSONObject;

public class FrameArrayQueryCallback implements AppXmlQuery.AppXmlListener {

    public final FrameArrayLoader loader;

    public FrameArrayQueryCallback(FrameArrayLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        // Hands the downloaded JSON to the loader for parsing; the refCode is not needed here.
        FrameArrayLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        // A failed lookup or download reaches the listener as an empty list.
        if (FrameArrayLoader.getListener(loader) != null) {
            FrameArrayLoader.getListener(loader).onLoaded(Collections.emptyList());
        }
    }
}
