/*
 * ConfigLoader listener that passes a loaded frame list to the view of an ImageSavePresenter. A
 * null list is dropped, so the view is not called for that outcome.
 */
package app.suits.listeners;

import java.util.List;

import app.loader.ConfigLoader;
import app.model.QuadText;

public final class FramesLoadedForSave implements ConfigLoader.ConfigListener {
    public final ImageSavePresenter presenter;
    @Override
    public final void onLoaded(List<QuadText> frameList) {
        if (frameList != null) {
            ImageSavePresenter.getView(this.presenter).showFrames(frameList);
        }
    }

    public FramesLoadedForSave(ImageSavePresenter presenter) {
        this.presenter = presenter;
    }
}
