/*
 * Shows drawable resource images in a RecyclerView and reports taps back through a callback. Each
 * row is a bare ImageView created in code. Picasso loads the resource id at the bound position
 * into it. A tap is handled by ImageClickListener, which reads the current images array through
 * the static accessors below. Because of that, setImages changes both what is shown and what taps
 * report.
 */
package app.category.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.gesture.StyleCatalog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    /**
     * Resource ids of the images. The item count and every click result come from this array, so
     * it must not be null.
     */
    public int[] images;
    public final Context context;
    public final Function1<Integer, Unit> clickCallback;

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder (ViewGroup mParent, int viewType) {
        Intrinsics.checkParameterIsNotNull(mParent, "p0");
        // The row is built from the adapter's context instead of being inflated into the parent,
        // so the ImageView is the whole item view.
        ImageView imageView = new ImageView(context);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder (ImageViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Picasso decodes the resource id off the main thread and scales it to 300 by 300 pixels
        // before setting it on the holder's ImageView.
        Picasso.with (context).load(images[position]).resize(300, 300).into(holder.getImageView());
        // A new listener is made at every bind. It reads the holder's position at click time, so a
        // recycled holder still reports the image it currently shows.
        holder.getImageView().setOnClickListener(new ImageClickListener(this, holder));
    }
    public ImageAdapter(Context mContext, Function1<? super Integer, Unit> clickCallback) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(clickCallback, "clickCallback");
        this.context = mContext;
        this.clickCallback = (Function1<Integer, Unit>) clickCallback;
        // Until setImages is called, the adapter shows the first entry of the first group of
        // StyleCatalog's style images.
        this.images = StyleCatalog.INSTANCE.getStyleImages()[0][0];
    }
    public final void setImages(int[] arrImages) {
        Intrinsics.checkParameterIsNotNull(arrImages, "arrImages");
        this.images = arrImages;
        // Every row is rebound because the new array may differ from the old one in both length
        // and content.
        notifyDataSetChanged();
    }

    /**
     * Static accessors that ImageClickListener uses to reach the callback and the current array.
     */
    public static final Function1 getClickCallback(ImageAdapter adapter) {
        return adapter.clickCallback;
    }

    public static final int[] getImages(ImageAdapter adapter) {
        return adapter.images;
    }
}
