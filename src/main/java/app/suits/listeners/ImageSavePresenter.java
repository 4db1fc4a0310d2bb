/*
 * Runs the save steps of the editing screen and reports them to an ImageSaveView. saveResult,
 * saveForErase and saveForPaint each show progress, create a BitmapSaver AsyncTask with a matching
 * callback, and execute it with the bitmap. The callback later hides progress and passes the saved
 * url, or an error, to the view. Only the latest task is kept in saveTask, and cancelSave uses it;
 * loadFrames fetches the frame list through ConfigLoader and FramesLoadedForSave.
 */
package app.suits.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.List;

import app.res.BitmapSaver;
import app.loader.ConfigLoader;
import app.model.QuadText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSavePresenter {
    /**
     * The most recent save task. A new save replaces it without cancelling the previous one, so
     * cancelSave can reach only the latest.
     */
    public BitmapSaver saveTask;
    public final ImageSaveView view;
    public static final Companion companion = new Companion(null);

    /**
     * Implemented by the screen. Each kind of save reports its url through its own show method.
     */
    public interface ImageSaveView {
        void showFrames(List<? extends QuadText> frameList);

        void showProgress(String message);
        void showErasePath(String url);
        void showPaintPath(String url);
        void showResultPath(String url);
        void hideProgress();
        void showError(String message);
    }
    public static final class Companion {
        public Companion() {
        }
        public  Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final BitmapSaver getSaveTask(ImageSavePresenter presenter) {
        return presenter.saveTask;
    }

    public static final void setSaveTask(ImageSavePresenter presenter, BitmapSaver task) {
        presenter.saveTask = task;
    }

    public static final ImageSaveView getView(ImageSavePresenter presenter) {
        return presenter.view;
    }

    public final void loadFrames() {
        new ConfigLoader(1562, null, new FramesLoadedForSave(this));
    }

    public final void saveResult (Context context, Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        this.view.showProgress("processing..");
        // The finished picture passes "main" to BitmapSaver; stickers to erase or paint pass "other".
        this.saveTask = new BitmapSaver(context, "main", new ResultSaveCallback(this, this));
        // An AsyncTask instance can be executed only once, which is why each save creates a new
        // BitmapSaver.
        AsyncTask task = this.saveTask;
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }

    public final void saveForErase(Bitmap bitmap, Context context) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.view.showProgress("processing..");
        this.saveTask = new BitmapSaver(context, "other", new EraseSaveCallback(this, this));
        AsyncTask task = this.saveTask;
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }

    public final void cancelSave() {
        // Progress is hidden even when no task exists or the task is already cancelled.
        this.view.hideProgress();
        if (this.saveTask != null) {
            AsyncTask task = this.saveTask;
            if (task != null) {
                // A task that is already cancelled is left as it is.
                boolean cancelled = task.isCancelled();
                if (!cancelled) {
                    task = this.saveTask;
                    if (task != null) {
                        // cancel(true) also interrupts the task's background thread if it is
                        // running.
                        task.cancel(true);
                    }
                }
            }
        }

    }

    public final void saveForPaint(Bitmap bitmap, Context context) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.view.showProgress("processing..");
        // Paint saves use the same "other" mode as erase saves; only the callback differs.
        this.saveTask = new BitmapSaver(context, "other", new PaintSaveCallback(this, this));
        AsyncTask task = this.saveTask;
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }

    public ImageSavePresenter(ImageSaveView view) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.view = view;
    }
}
