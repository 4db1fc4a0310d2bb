/*
 * Loads Pack items by reference code. AppXmlQuery fetches the JSON file, PackQueryCallback passes
 * it to parseJson, and the list from PacksParser goes through PackParseCallback to the listener,
 * which is read at delivery time.
 */
package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.Pack;
import net.norbevik.PacksParser;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PackLoader {

    public interface PackListener {
        void onLoaded(List<Pack> data);
    }

    public PackListener listener;

    public PackLoader(PackListener listener, int refCode) {
        // This is set before the query starts, because a query that fails during setup calls back
        // inside this constructor. forwardError then reads this field.
        this.listener = listener;

        queryByRefCode(refCode);
    }

    public static PackListener getListener(PackLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(PackLoader loader, JSONObject json) {
        loader.parseJson(json);
    }

    /**
     * A failed lookup, download or parse reaches the listener as an empty list.
     */
    public static void forwardError(PackLoader loader) {
        if (loader.listener != null) {
            loader.listener.onLoaded(Collections.emptyList());
        }
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new PackQueryCallback(this));
    }

    public final void parseJson(JSONObject json) {
        new PacksParser(json, new PackParseCallback(this));
    }

}
