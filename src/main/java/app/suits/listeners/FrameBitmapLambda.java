/*
 * Function called with a loaded frame bitmap. It scales the bitmap to the activity's view size,
 * records the new dimensions, sets the bitmap as the suits image, sizes the save frame to match
 * and shows the kid frames for this frame. If a first frame view exists, that view becomes the
 * pending image view and the photo view is set up with the frame title.
 */
package app.suits.listeners;

import android.graphics.Bitmap;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameBitmapLambda extends Lambda implements Function1 {
    public final TraditionalActivity activity;
    public final int frameIndex;
    public final String frameTitle;

    public FrameBitmapLambda (TraditionalActivity activity, int frameIndex, String frameTitle) {
        // The 1 passed to Lambda is the function's arity, matching Function1.
        super(1);
        this.activity = activity;
        this.frameIndex = frameIndex;
        this.frameTitle = frameTitle;
    }

    @Override
    public Object invoke (Object value) {
        // Unit is returned because callers treat this as a Kotlin function that returns no value.
        onBitmapReady((Bitmap) value);
        return Unit.INSTANCE;
    }

    public final void onBitmapReady (Bitmap it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The scaled bitmap replaces the argument, so every later step uses the scaled size rather
        // than the original one.
        it = TraditionalActivity.getBitmapResizer(this.activity).scaleToTarget(it, TraditionalActivity.getViewWidth(this.activity), TraditionalActivity.getViewHeight(this.activity));
        TraditionalActivity.setImageWidth(this.activity, it.getWidth());
        TraditionalActivity.setImageHeight(this.activity, it.getHeight());
        TraditionalActivity.setSuitsBitmapFor(this.activity, it);
        TraditionalActivity.setSaveFrameSizeFor(this.activity, it.getWidth(), it.getHeight());
        // showKidFramesFor receives frameIndex minus one, so a frame index of 1 is passed as 0.
        TraditionalActivity.showKidFramesFor(this.activity, this.frameIndex - 1);
        if (TraditionalActivity.getFrameOneView(this.activity) != null) {
            TraditionalActivity.setPendingImageView(this.activity, TraditionalActivity.getFrameOneView(this.activity));
            TraditionalActivity.setupPhotoViewFor(this.activity, frameTitle);
        }
    }
}
