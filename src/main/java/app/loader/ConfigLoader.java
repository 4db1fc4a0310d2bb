/*
 * Loads a list of QuadText frames, either straight from a URL or by reference code through
 * AppXmlQuery. Both paths end in parseJson, where FramesParser hands its list through
 * ConfigParseCallback to the listener. Unlike the other loaders, every failure reaches the
 * listener as null, so listeners must check for a null list.
 */
package app.loader;

import android.util.Log;

import com.telrania.traditionalfamily.MyApplication;

import net.solrivio.AppXmlQuery;
import app.model.QuadText;
import net.norbevik.FramesParser;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

public class ConfigLoader {

    public interface ConfigListener {
        void onLoaded(List<QuadText> data);
    }

    public ConfigListener listener;

    public ConfigLoader(int refCode, String url, ConfigListener listener) {
        this.listener = listener;
        // A non-null url takes priority and refCode is then ignored. Only a null url falls back to
        // the lookup by reference code.
        if (url != null) {
            fetchUrl(url);
        } else {
            queryByRefCode(refCode);
        }
    }

    public static ConfigListener getListener(ConfigLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(ConfigLoader loader, JSONObject json) {
        loader.parseJson(json);
    }

    /**
     * A failed lookup, download or parse reaches the listener as a null list.
     */
    public static void forwardError(ConfigLoader loader) {
        if (loader.listener != null) {
            loader.listener.onLoaded(null);
        }
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new ConfigQueryCallback(this));
    }

    public final void fetchUrl(String url) {
        Log.e("url", url);
        JsonObjectRequest request = new JsonObjectRequest(0, url,
                null,
                response -> parseJson(response),
                error -> forwardError(this)
        );
        // The request goes onto the queue held by the application instance. Its success handler
        // parses the response in the same way forwardJson does, and its error handler sends the
        // null result.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    public final void parseJson(JSONObject json) {
        new FramesParser(json, new ConfigParseCallback(this));
    }

}
