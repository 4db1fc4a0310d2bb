/*
 * Connects CategoriesParser to CategoryLoader. A parsed list goes to the loader's current
 * listener, if one is set. A parse error goes through forwardError, which turns it into an empty
 * list.
 */
package app.loader;

import app.model.CaptionedLabel;
import net.norbevik.CategoriesParser;

import java.util.List;

public class CategoryParseCallback implements CategoriesParser.CategoriesListener {

    public final CategoryLoader loader;

    public CategoryParseCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onParsed(List<CaptionedLabel> data) {
        if (CategoryLoader.getListener(loader) != null) {
            CategoryLoader.getListener(loader).onLoaded(data);
        }

    }

    @Override
    public void onError(String error) {
        CategoryLoader.forwardError(loader);
    }
}
