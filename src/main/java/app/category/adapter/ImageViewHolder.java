/*
 * Holder for an ImageAdapter row whose whole item view is the ImageView itself.
 */
package app.category.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ImageView getImageView() {
        return this.imageView;
    }
    public ImageViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        // The cast requires the item view to be an ImageView. Any other view type throws
        // ClassCastException here.
        this.imageView = (ImageView) itemView;
    }
}
