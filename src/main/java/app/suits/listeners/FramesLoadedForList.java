/*
 * ConfigLoader listener that passes a loaded frame list to the view of an ImageListPresenter. A
 * null list is dropped, so the view is not called for that outcome.
 */
package app.suits.listeners;

import java.util.List;

import app.loader.ConfigLoader;
import app.model.QuadText;

public final class FramesLoadedForList implements ConfigLoader.ConfigListener {
    public final ImageListPresenter presenter;
    @Override
    public final void onLoaded(List<QuadText> frameList) {
        if (frameList != null) {
            ImageListPresenter.getView(this.presenter).showFrames(frameList);
        }
    }

    public FramesLoadedForList(ImageListPresenter presenter) {
        this.presenter = presenter;
    }
}
