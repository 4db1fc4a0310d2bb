/*
 * Connects AppXmlQuery to CategoryLoader. Downloaded JSON is handed to the loader for parsing, and
 * a failed lookup or download becomes the loader's empty-list result. The refCode argument is not
 * used.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class CategoryQueryCallback implements AppXmlQuery.AppXmlListener {

    public final CategoryLoader loader;

    public CategoryQueryCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        CategoryLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        CategoryLoader.forwardError(loader);
    }
}
