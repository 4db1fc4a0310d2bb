/*
 * Presenter that asks ConfigLoader for the frame list and lets FramesLoadedForList pass the result
 * to the ImageListView. The ConfigLoader instance is not kept, so results reach the view only
 * through the listener.
 */
package app.suits.listeners;

import java.util.List;

import app.loader.ConfigLoader;
import app.model.QuadText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListPresenter {
    public final ImageListView view;
    /**
     * The companion holds no state and exists only as a static instance.
     */
    public static final Companion companion = new Companion(null);

    public interface ImageListView {
        void showFrames (List<? extends QuadText> frameList);
    }
    public static final class Companion {
        public Companion() {
        }
        public  Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final ImageListView getView(ImageListPresenter presenter) {
        return presenter.view;
    }

    public final void loadImages() {
        // The listener keeps a reference to this presenter so that it can reach the view once
        // frames arrive.
        new ConfigLoader(1562, null, new FramesLoadedForList(this));
    }

    public ImageListPresenter(ImageListView view) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.view = view;
    }
}
