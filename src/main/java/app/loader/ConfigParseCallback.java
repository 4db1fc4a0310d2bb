/*
 * Passes FramesParser results to ConfigLoader's current listener when one is set. Parse errors go
 * to forwardError, which delivers null rather than an empty list.
 */
package app.loader;

import app.model.QuadText;
import net.norbevik.FramesParser;

import java.util.List;

public class ConfigParseCallback implements FramesParser.FramesListener {

    public final ConfigLoader loader;

    public ConfigParseCallback(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onParsed(List<QuadText> data) {
        if (ConfigLoader.getListener(loader) != null) {
            ConfigLoader.getListener(loader).onLoaded(data);
        }
    }

    @Override
    public void onError(String error) {
        ConfigLoader.forwardError(loader);
    }
}
