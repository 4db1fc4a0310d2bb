/*
 * Kotlin one-argument lambda that, given a drawable resource id, hides both category lists and
 * adds that image as a sticker, tagged with a number built from the current category and
 * sub-category indices.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class AddStickerAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final StylesActivity activity;

    public AddStickerAction(StylesActivity activity) {
        super(1);
        this.activity=activity;
    }

    @Override
    public kotlin.Unit invoke(Object obj) {
        addSticker(((Number) obj).intValue());
        return kotlin.Unit.INSTANCE;
    }


    public final void addSticker(int imageResId) {
        // Stays 0 for any category index outside 0 to 3, so such stickers are tagged "0".
        int offset = 0;

        // each category shifts the sub-category index by five
        switch (StylesActivity.getCategoryIndex(activity)) {
            // Example: category 2 with sub-category 3 gives 3 + 10 = 13.
            case 0:
                offset += StylesActivity.getSubCategoryIndex(activity) + 0;
                break;
            case 1:
                offset += StylesActivity.getSubCategoryIndex(activity) + 5;
                break;
            case 2:
                offset += StylesActivity.getSubCategoryIndex(activity) + 10;
                break;
            case 3:
                offset += StylesActivity.getSubCategoryIndex(activity) + 15;
                break;
        }
        StylesActivity.getRvSubCategory(activity).setVisibility(View.GONE);
        StylesActivity.getRvCategory(activity).setVisibility(View.GONE);

            // The resource is decoded through the activity's resizer with 500 by 500 as the
            // bounds, and the offset is passed as a string.
            StylesActivity
                    .addSticker(activity,
                            StylesActivity
                            .getBitmapResizer(activity)
                            .decodeResourceFitted(activity.getResources(), imageResId, 500, 500),
                            String.valueOf(offset));
        }

}
