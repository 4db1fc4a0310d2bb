/*
 * Connects PacksParser to PackLoader. A parsed list goes to the loader's current listener, if any.
 * A parse error goes through forwardError and arrives as an empty list.
 */
package app.loader;

import app.model.Pack;
import net.norbevik.PacksParser;

import java.util.List;

public class PackParseCallback implements PacksParser.PacksListener {

    public final PackLoader loader;

    public PackParseCallback(PackLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onParsed(List<Pack> data) {
        if (PackLoader.getListener(loader) != null) {
            PackLoader.getListener(loader).onLoaded(data);
        }

    }

    @Override
    public void onError(String error) {
        PackLoader.forwardError(loader);
    }
}
