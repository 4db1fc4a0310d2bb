/*
 * Presenter that saves bitmaps in the background and reports to a ProcessorView. Each save method
 * shows progress, replaces the saver with a new BitmapSaver tagged "main" or "other" plus a
 * callback that picks the display method, then runs it. The callbacks hide progress and show the
 * image or an error.
 */
package app.styles;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.res.BitmapSaver;

public final class ImageProcessor {
    /**
     * Only the most recent saver is kept; a new save drops the previous reference, which
     * cancelTask then can no longer cancel.
     */
    public BitmapSaver saver;
    public final ProcessorView view;

    public ImageProcessor(ProcessorView view) {
        this.view = view;
    }

    public static final BitmapSaver getSaver(ImageProcessor processor) {
        return processor.saver;
    }

    public static final void setSaver(ImageProcessor processor, BitmapSaver saver) {
        processor.saver = saver;
    }

    public static final ProcessorView getView(ImageProcessor processor) {
        return processor.view;
    }

    /**
     * Hides progress first, then cancels with interruption only if a saver exists and is not
     * already cancelled.
     */
    public final void cancelTask() {
        view.hideProgress();
        AsyncTask saver=this.saver;
        if (saver!=null){
            if (!saver.isCancelled()) {
                AsyncTask current = this.saver;
                if (current != null) {
                    current.cancel(true);
                }
            }
        }

    }

    public final void saveMainImage(Context context, Bitmap bitmap) {
        getView(this).showProgress("processing..");
        // A fresh task is built per save because an AsyncTask can be executed only once.
        setSaver(this, new BitmapSaver(context, "main", new MainSaveCallback(this, this)));
        AsyncTask task = getSaver(this);
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }

    public final void saveOtherImage(Bitmap bitmap, Context context) {
        getView(this).showProgress("processing..");
        setSaver(this, new BitmapSaver(context, "other", new OtherSaveCallback(this, this)));
        AsyncTask task = getSaver(this);
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }


    public final void saveAlternateImage(Bitmap bitmap,Context context) {
        getView(this).showProgress("processing..");
        setSaver(this, new BitmapSaver(context, "other", new AltSaveCallback(this, this)));
        AsyncTask task = getSaver(this);
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }


    public interface ProcessorView {
        void showAltImage(String url);
        void hideProgress();
        void showImage(String url);
        void showOtherImage(String url);
        void showProgress(String message);
        void showError(String message);
    }


}
