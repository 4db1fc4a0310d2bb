/*
 * Fetches a list of categories by reference code. The constructor starts an AppXmlQuery, whose
 * callback hands the downloaded JSON to parseJson, and the CategoriesParser callback then passes
 * the list to the listener. The listener field is read when each result arrives, so reassigning it
 * before then sends the result to the new listener.
 */
package app.loader;

import net.solrivio.AppXmlQuery;
import app.model.CaptionedLabel;
import net.norbevik.CategoriesParser;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class CategoryLoader {

    public interface CategoryListener {
        void onLoaded(List<CaptionedLabel> data);
    }

    public CategoryListener listener;

    /**
     * The listener is set before the query starts. A query that fails while it is being set up
     * reports its error at once, inside this constructor, and forwardError reads this field.
     */
    public CategoryLoader(int refCode, CategoryListener listener) {
        this.listener = listener;

        queryByRefCode(refCode);
    }

    public static CategoryListener getListener(CategoryLoader loader) {
        return loader.listener;
    }

    public static void forwardJson(CategoryLoader loader, JSONObject json) {
        loader.parseJson(json);
    }

    /**
     * A failed lookup, download or parse reaches the listener as an empty list.
     */
    public static void forwardError(CategoryLoader loader) {
        if (loader.listener != null) {
            loader.listener.onLoaded(Collections.emptyList());
        }
    }

    public final void queryByRefCode(int refCode) {
        new AppXmlQuery(refCode, new CategoryQueryCallback(this));
    }

    public final void parseJson(JSONObject json) {
        new CategoriesParser(json, new CategoryParseCallback(this));
    }

}
