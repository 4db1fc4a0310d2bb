/*
 * Loads one named array of TextDetails items from the JSON file found by reference code.
 * AppXmlQuery fetches the file, FrameArrayQueryCallback passes it back, and parseJson runs
 * FrameArrayParser on the array named at construction. The result goes through
 * FrameArrayParseCallback to the listener as it stands at delivery time.
 */
package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.TextDetails;
import net.norbevik.FrameArrayParser;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FrameArrayLoader {

    public interface FrameArrayListener {
        void onLoaded(List<TextDetails> data);
    }

    public FrameArrayListener listener;

    /**
     * This is the key of the array that parseJson reads. If the file has no array under this key,
     * the parse fails and the listener gets an empty list.
     */
    public String arrayName;

    public FrameArrayLoader(FrameArrayListener listener, int refCode, String arrayName) {
        this.listener = listener;
        // Both fields are set before the query starts. A query that fails during setup calls back
        // at once, inside this constructor, and forwardError reads the listener field.
        this.arrayName = arrayName;

        queryByRefCode(refCode);
    }

    public static FrameArrayListener getListener(FrameArrayLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(FrameArrayLoader loader, JSONObject json) {
        loader.parseJson(json);
    }

    /**
     * A failed lookup, download or parse reaches the listener as an empty list.
     */
    public static void forwardError(FrameArrayLoader loader) {
        if (loader.listener != null) {
            loader.listener.onLoaded(Collections.emptyList());
        }
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new FrameArrayQueryCallback(this));
    }

    public final void parseJson(JSONObject json) {
        new FrameArrayParser(json, new FrameArrayParseCallback(this), arrayName);
    }

}
