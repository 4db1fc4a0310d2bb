/*
 * Holds the container, icon and title of a parent category row. It also sets the container's width
 * so that rows split the display width evenly. The width argument is the number of items, and each
 * row gets the display width in pixels divided by it, using integer division.
 */
package app.category.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;

import kotlin.jvm.internal.Intrinsics;

public final class ParentCategoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;
    public final ImageView image;
    public final TextView title;
    public final LinearLayout getLayout() {
        return this.layout;
    }
    public final ImageView getImage() {
        return this.image;
    }
    public final TextView getTitle() {
        return this.title;
    }
    /**
     * Constructor for creating ViewHolder from itemView
     */
    public ParentCategoryViewHolder(int width, View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        // Each findViewById result is cast directly, so the inflated layout must contain these
        // three ids with these view types.
        View ll_parent_category = this.itemView.findViewById(R.id.ll_parent_category);
        Intrinsics.checkExpressionValueIsNotNull(ll_parent_category, "itemView.findViewById(R.id.ll_parent_category)");
        this.layout = (LinearLayout) ll_parent_category;
        View image_parent_category = this.itemView.findViewById(R.id.image_parent_category);
        Intrinsics.checkExpressionValueIsNotNull(image_parent_category, "itemView.findViewById(R.id.image_parent_category)");
        this.image = (ImageView) image_parent_category;
        View text_parent_category = this.itemView.findViewById(R.id.text_parent_category);
        Intrinsics.checkExpressionValueIsNotNull(text_parent_category, "itemView.findViewById(R.id.text_parent_category)");
        this.title = (TextView) text_parent_category;
        // The display width is read from the resources of the row's own context.
        Context context = this.layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mLlParentCategory.context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "mLlParentCategory.context.resources");
        // A 1080 pixel display with 4 items gives 270 pixels per row. A count of zero would throw
        // ArithmeticException, but RecyclerView only creates holders when getItemCount is above
        // zero.
        width = resources.getDisplayMetrics().widthPixels / width;
        // The row takes the full height of the strip.
        this.layout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
