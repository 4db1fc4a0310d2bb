/*
 * Connects FrameArrayParser to FrameArrayLoader. A parsed list goes to the loader's current
 * listener, if any. A parse error goes through forwardError and arrives as an empty list.
 */
package app.loader;

import app.model.TextDetails;
import net.norbevik.FrameArrayParser;

import java.util.List;

public class FrameArrayParseCallback implements FrameArrayParser.FrameArrayParserListener {

    public final FrameArrayLoader loader;

    public FrameArrayParseCallback(FrameArrayLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onParsed(List<TextDetails> data) {
        if (FrameArrayLoader.getListener(loader) != null) {
            FrameArrayLoader.getListener(loader).onLoaded(data);
        }

    }

    @Override
    public void onError(String error) {
        FrameArrayLoader.forwardError(loader);
    }
}
