/*
 * Connects TemplatesParser to TemplateLoader. A parsed list goes to the loader's current listener,
 * if one is set. A parse error goes through forwardError and arrives as an empty list.
 */
package app.loader;

import app.model.FrameTemplate;
import net.norbevik.TemplatesParser;

import java.util.List;

public class TemplateParseCallback implements TemplatesParser.TemplatesListener {

    public final TemplateLoader loader;

    public TemplateParseCallback(TemplateLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onParsed(List<FrameTemplate> data) {
        if (TemplateLoader.getListener(loader) != null) {
            TemplateLoader.getListener(loader).onLoaded(data);
        }

    }

    @Override
    public void onError(String error) {
        TemplateLoader.forwardError(loader);
    }
}
