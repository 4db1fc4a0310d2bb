package app.suits.listeners;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a selected style category position and applies it to TraditionalActivity.
 */
public final class StyleCategorySelectListener extends Lambda implements Function1 {
    public final TraditionalActivity activity;

    public StyleCategorySelectListener(TraditionalActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number, or the cast throws.
        selectCategory(((Number) value).intValue());
        return Unit.INSTANCE;
    }
    public final void selectCategory(int position) {
        // The category is stored before the sub category is loaded. Both calls receive the same
        // position.
        TraditionalActivity.setStyleCategoryIndex(this.activity, position);
        TraditionalActivity.loadStyleSubCategoryFor(this.activity, position);
    }
}
