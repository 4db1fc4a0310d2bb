/*
 * Click handler for a parent category row. It reports the tapped position and moves the highlight
 * to that row.
 */
package app.category.adapter;

import android.view.View;

public final class ParentCategoryClickListener implements View.OnClickListener {
    public final ParentCategoryAdapter adapter;
    public final ParentCategoryViewHolder holder;
    public ParentCategoryClickListener(ParentCategoryAdapter adapter, ParentCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view) {
        // A negative position means the holder is detached or waiting for layout, so the tap is
        // ignored.
        if (holder.getAdapterPosition() >= 0) {
            ParentCategoryAdapter.getClickCallback(this.adapter).invoke(holder.getAdapterPosition());
            ParentCategoryAdapter.setSelectedPosition(this.adapter, holder.getAdapterPosition());
            // A full rebind is needed because both the old and the new selected rows must be
            // recolored.
            this.adapter.notifyDataSetChanged();
        }
    }
}
