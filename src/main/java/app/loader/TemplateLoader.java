/*
 * Loads FrameTemplate items by reference code. AppXmlQuery fetches the JSON file,
 * TemplateQueryCallback passes it to parseJson, and TemplatesParser's list goes through
 * TemplateParseCallback to the listener, which is read at delivery time.
 */
package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.FrameTemplate;
import net.norbevik.TemplatesParser;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TemplateLoader {

    public interface TemplateListener {
        void onLoaded(List<FrameTemplate> data);
    }

    public TemplateListener listener;

    public TemplateLoader(int refCode, TemplateListener listener) {
        // The listener is assigned before the query starts, because a query that fails during
        // setup calls back inside this constructor. forwardError then reads this field.
        this.listener = listener;

        queryByRefCode(refCode);
    }

    public static TemplateListener getListener(TemplateLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(TemplateLoader loader, JSONObject json) {
        loader.parseJson(json);
    }

    /**
     * A failed lookup, download or parse reaches the listener as an empty list.
     */
    public static void forwardError(TemplateLoader loader) {
        if (loader.listener != null) {
            loader.listener.onLoaded(Collections.emptyList());
        }
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new TemplateQueryCallback(this));
    }

    public final void parseJson(JSONObject json) {
        new TemplatesParser(json, new TemplateParseCallback(this));
    }

}
