/*
 * Click handler for one ImageAdapter row. On a tap it passes the image resource id at the holder's
 * current adapter position to the adapter's callback.
 */
package app.category.adapter;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageViewHolder holder;
    public ImageClickListener(ImageAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public final void onClick (View view) {
        // getAdapterPosition is negative while the holder is detached or waiting for layout. Such
        // taps are dropped instead of indexing the array with a negative value.
        if (holder.getAdapterPosition() >= 0)
            ImageAdapter.getClickCallback(this.adapter).invoke(ImageAdapter.getImages(this.adapter)[holder.getAdapterPosition()]);

    }
}
