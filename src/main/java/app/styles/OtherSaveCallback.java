/*
 * Save callback for the other image: hides progress in every case, then passes a non-null URL to
 * showOtherImage or shows an error for null. ImageProcessor passes itself as both presenter and
 * target.
 */
package app.styles;

import app.res.BitmapSaver;

public final class OtherSaveCallback implements BitmapSaver.BitmapSaveCallback {
    public final ImageProcessor presenter;
    public final ImageProcessor target;

    public OtherSaveCallback(ImageProcessor presenter, ImageProcessor target) {
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public void onSaved(String url) {
        ImageProcessor.getView(this.presenter).hideProgress();
        if (url != null) {
            ImageProcessor.getView(this.target).showOtherImage(url);
        } else {
            ImageProcessor.getView(this.presenter).showError("failed to save image");
        }

    }

}
