package app.suits.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a chosen style frame into a sticker; the sticker's string tag is derived from style mode
 * and style category.
 */
public final class ShowFrameImageCallback extends Lambda implements Function1 {
    public final TraditionalActivity activity;

    public ShowFrameImageCallback(TraditionalActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // The value must be a Number, otherwise the cast throws ClassCastException.
        showFrameImage(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void showFrameImage(int resId) {
        TraditionalActivity.getSubCategoryList(activity).setVisibility(View.GONE);
        int baseValue = 0;
        // Each style mode starts at its own offset (0, 5, 12, 17) and the category is added. For
        // example, mode 2 with category 3 gives "15". Any other mode leaves 0.
        switch (TraditionalActivity.getStyleModeIndex(activity)) {
            case 0:
                baseValue = 0 + TraditionalActivity.getStyleCategoryIndex(activity);
                break;

            case 1:
                baseValue = (5 + TraditionalActivity.getStyleCategoryIndex(activity));
                break;

            case 2:
                baseValue = (12 + TraditionalActivity.getStyleCategoryIndex(activity));
                break;

            case 3:
                baseValue = (17 + TraditionalActivity.getStyleCategoryIndex(activity));
                break;
        }

        // The resource is decoded to fit a 500 by 500 bound before it becomes a sticker.
        Bitmap suit = TraditionalActivity.getBitmapResizer(activity).decodeResourceFitted(activity.getResources(), resId, 500, 500);
        TraditionalActivity.addOrReplaceStickerFor(activity, suit, String.valueOf(baseValue));
    }
}
