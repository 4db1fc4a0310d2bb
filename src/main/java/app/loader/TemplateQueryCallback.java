/*
 * Connects AppXmlQuery to TemplateLoader. Downloaded JSON goes to the loader for parsing, and a
 * failed lookup or download becomes an empty list. The refCode argument is not used.
 */
package app.loader;

import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

public class TemplateQueryCallback implements AppXmlQuery.AppXmlListener {

    public final TemplateLoader loader;

    public TemplateQueryCallback(TemplateLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(JSONObject json, int refCode) {
        TemplateLoader.forwardJson(loader, json);
    }

    @Override
    public void onError(String error) {
        TemplateLoader.forwardError(loader);
    }
}
