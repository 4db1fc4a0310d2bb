/*
 * Kotlin one-argument lambda that records the tapped index as the sub-category index and asks the
 * activity to show that sub-category.
 */
package app.styles;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class ShowSubCategoryAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final StylesActivity activity;

    public ShowSubCategoryAction(StylesActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke(Object obj) {
        // Non-numeric arguments make the Number cast throw ClassCastException.
        showSubCategory(((Number) obj).intValue());
        return kotlin.Unit.INSTANCE;
    }


    public final void showSubCategory(int categoryIndex) {
        StylesActivity.setSubCategoryIndex(activity, categoryIndex);
        StylesActivity.showSubCategory(activity, categoryIndex);
    }

}
