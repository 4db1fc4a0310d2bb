/*
 * Lists parent categories, each shown as an icon and a title, and highlights the row at
 * selectedPosition. Rows are inflated from item_rv_parent_category and sized by
 * ParentCategoryViewHolder so that all items share the display width equally. A tap goes through
 * ParentCategoryClickListener. It calls the callback with the position, stores that position as
 * the new selection through setSelectedPosition, then rebinds every row so the highlight moves.
 */
package app.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ParentCategoryAdapter extends RecyclerView.Adapter<ParentCategoryViewHolder> {
    /**
     * titles and icons are read at the same index, and icons sets the item count, so titles needs
     * at least as many entries as icons.
     */
    public String[] titles;
    public int[] icons;
    /**
     * Index of the highlighted row. It is not range-checked, so a value outside the list leaves
     * every row in the default color.
     */
    public int selectedPosition;
    /**
     * Color int used both as the icon's color filter and as the title's text color.
     */
    public final int selectedColor;
    public final int defaultColor;
    public final LayoutInflater inflater;
    public final Context context;
    public final Function1<Integer, Unit> clickCallback;

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public ParentCategoryViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The item count is passed as the number of slots that the display width is divided into.
        // With 4 icons, each row gets a quarter of the width.
        int width = getItemCount();
        View view = inflater.inflate(R.layout.item_rv_parent_category, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "mLayoutInflater.inflate(…  false\n                )");
        return new ParentCategoryViewHolder (width, view);
    }

    @Override
    public void onBindViewHolder (ParentCategoryViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Picasso loads the icon resource id into the holder's ImageView.
        Picasso.with(this.context).load(this.icons[position]).into(holder.getImage());
        holder.getTitle().setText(this.titles[position]);
        holder.getLayout().setOnClickListener(new ParentCategoryClickListener(this, holder));
        // Both branches set colors because holders are recycled. Without the else branch, a row
        // that was once selected would keep its highlight after being rebound.
        if (position == this.selectedPosition) {
            holder.getImage().setColorFilter(this.selectedColor);
            holder.getTitle().setTextColor(this.selectedColor);
        } else {
            holder.getImage().setColorFilter(this.defaultColor);
            holder.getTitle().setTextColor(this.defaultColor);
        }
    }
    public ParentCategoryAdapter(LayoutInflater mLayoutInflater, Context mContext, int selectedColor, int defaultColor, int selectedPosition, String[] mArrNames, int[] mArrIcons, Function1<? super Integer, Unit> clickCallback) {
        super();
        Intrinsics.checkParameterIsNotNull(mLayoutInflater, "mLayoutInflater");
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mArrNames, "mArrNames");
        Intrinsics.checkParameterIsNotNull(mArrIcons, "mArrIcons");
        Intrinsics.checkParameterIsNotNull(clickCallback, "clickCallback");
        this.inflater = mLayoutInflater;
        this.context = mContext;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.selectedPosition = selectedPosition;
        this.titles = mArrNames;
        this.icons = mArrIcons;
        this.clickCallback = (Function1<Integer, Unit>) clickCallback;
    }

    /**
     * Static accessors that ParentCategoryClickListener uses to reach the callback and move the
     * selection.
     */
    public static final Function1 getClickCallback(ParentCategoryAdapter adapter) {
        return adapter.clickCallback;
    }

    public static final void setSelectedPosition(ParentCategoryAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }
}
