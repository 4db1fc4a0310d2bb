package app.loader;

import net.solrivio.AppXmlQuery;

import java.util.Collections;

import org.json.JSONObject;

public class CategoryQueryCallback implements AppXmlQuery.AppXmlListener {

    public final CategoryLoader loader;

    public CategoryQueryCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        // Hands the downloaded JSON to the loader for parsing; categories make no use of the
        // refCode.
        CategoryLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        // A failed lookup or download reaches the listener as an empty list.
        if (CategoryLoader.getListener(loader) != null) {
            CategoryLoader.getListener(loader).onLoaded(Collections.emptyList());
        }
    }
}
