/*
 * Completes an erase save started by ImageSavePresenter.saveForErase. It hides the progress, then
 * hands the saved url to the view for erasing or reports an error.
 */
package app.suits.listeners;

import app.res.BitmapSaver;

/**
 * Result handler for saves of a sticker to erase. A null url counts as failure.
 */
public final class EraseSaveCallback implements BitmapSaver.BitmapSaveCallback  {
    /**
     * ImageSavePresenter passes itself for both fields. Progress and errors go through the first
     * one, and the url goes through the second.
     */
    public final ImageSavePresenter presenter;
    public final ImageSavePresenter resultPresenter;
    @Override
    public void onSaved(String url) {
        // Progress is hidden first on both outcomes, so the view never stays in its busy state.
        ImageSavePresenter.getView(this.presenter).hideProgress();
        if (url != null) {
            ImageSavePresenter.getView(this.resultPresenter).showErasePath(url);
        } else {
            ImageSavePresenter.getView(this.presenter).showError("failed to save image");
        }
    }

    public EraseSaveCallback(ImageSavePresenter presenter, ImageSavePresenter resultPresenter) {
        this.presenter = presenter;
        this.resultPresenter = resultPresenter;
    }
}
