package app.loader;

import app.model.PromoApp;
import net.norbevik.PromoAdsParser;

import java.util.Collections;
import java.util.List;

public class FrameListParseCallback implements PromoAdsParser.PromoAdsListener {

    public final FrameListLoader loader;

    public final int refCode;

    public FrameListParseCallback(FrameListLoader loader, int refCode) {
        this.loader = loader;
        // Kept so the listener can tell which refCode each delivered list belongs to.
        this.refCode = refCode;
    }

    @Override
    public void onParsed(List<PromoApp> data) {
        // The listener is read at delivery time, so a null listener drops the list.
        if (FrameListLoader.getListener(loader) != null) {
            FrameListLoader.getListener(loader).onLoaded(data, refCode);
        }

    }

    @Override
    public void onError(String error) {
        // A file that does not parse reaches the listener as an empty list.
        if (FrameListLoader.getListener(loader) != null) {
            FrameListLoader.getListener(loader).onLoaded(Collections.emptyList(), refCode);
        }
    }
}
