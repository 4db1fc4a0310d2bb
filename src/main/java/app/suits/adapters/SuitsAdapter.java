/*
 * Feeds a RecyclerView with the bundled frame drawables first, followed by any remote QuadText
 * items once a list is set. Each cell is a bare ImageView sized from the screen width. Picasso
 * fills it from either a drawable id or a URL, resized to 283 by 204 with a placeholder. Binding
 * attaches a SuitItemClickListener that reports the choice through the Function3 callback. The
 * static accessors give the holder and the listener access to the adapter's context, arrays,
 * callback and list.
 */
package app.suits.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.QuadText;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class SuitsAdapter extends RecyclerView.Adapter<SuitsAdapter.SuitViewHolder> {
    /**
     * This is an inner class because its constructor reads the enclosing adapter's context to size
     * the cell.
     */
    public final class SuitViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public SuitViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.imageView = (ImageView) itemView;


            Resources resources = SuitsAdapter.getContext(SuitsAdapter.this).getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "mContext.resources");
            float height = ((resources.getDisplayMetrics().widthPixels / 2.0F) / 1.3888888F);

            resources = SuitsAdapter.getContext(SuitsAdapter.this).getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "mContext.resources");
            int width = resources.getDisplayMetrics().widthPixels / 2;

            ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, (int) height);
            this.imageView.setLayoutParams(layoutParams);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    /**
     * Receives the drawable id (0 for remote items), the remote URL or null, and the frame type.
     */
    public final Function3<Integer, String, Integer, Unit> clickCallback;
    /**
     * This array is parallel to frameImageIds, so the same index gives that drawable's type. Both
     * must keep the same length, or a click on a bundled frame indexes past the end of this array.
     */
    public final int[] frameTypes;
    public final int[] frameImageIds;
    public final Context context;
    /**
     * Stays null until setSuitsList is called, and while it is null only the bundled frames are
     * counted and bound.
     */
    public List<? extends QuadText> suitsList;

    public SuitsAdapter(Context mContext, Function3<? super Integer, ? super String, ? super Integer, Unit> clickCallback) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(clickCallback, "clickCallback");

        this.context = mContext;
        this.clickCallback = (Function3) clickCallback;
        // The order of this array fixes adapter positions 0 to 10, and its length is the offset at
        // which remote items start.
        this.frameImageIds = new int[]{
                R.drawable.image_suits_local_01,
                R.drawable.image_suits_local_02,
                R.drawable.image_suits_local_03,
                R.drawable.image_suits_local_04,
                R.drawable.image_suits_local_05,
                R.drawable.image_suits_local_06,
                R.drawable.image_suits_local_07,
                R.drawable.image_suits_local_08,
                R.drawable.image_suits_local_09,
                R.drawable.image_suits_local_011,
                R.drawable.image_suits_local_012

        };
        this.frameTypes = new int[]{
                1,
                1,
                1,
                1,
                2,
                3,
                3,
                3,
                2,
                4,
                4

        };

    }

    public static final Function3 getClickCallback(SuitsAdapter adapter) {
        return adapter.clickCallback;
    }

    public static final int[] getFrameTypes(SuitsAdapter adapter) {
        return adapter.frameTypes;
    }

    public static final int[] getFrameImageIds(SuitsAdapter adapter) {
        return adapter.frameImageIds;
    }

    public static final Context getContext(SuitsAdapter adapter) {
        return adapter.context;
    }

    public static final List getSuitsList(SuitsAdapter adapter) {
        return adapter.suitsList;
    }

    @Override
    public void onBindViewHolder(SuitViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Picasso p;
        RequestCreator creator;
        if (suitsList != null) {
            // Remote items follow the bundled ones, so the list index is position minus 11.
            if (position >= frameImageIds.length) {
                p = Picasso.with(context);


                List<? extends QuadText> list = this.suitsList;
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The remote image is taken from getImageUrl and resized to the same 283 by 204 as
                // the bundled frames.
                creator = p.load(list.get(position - frameImageIds.length).getImageUrl()).placeholder(R.drawable.image_place_holder).resize(283, 204);

            }
            else {
                p = Picasso.with(context);
                creator = p.load(frameImageIds[position]).resize(283, 204).placeholder(R.drawable.image_place_holder);
            }
        }
        else {
            p = Picasso.with(context);
            creator = p.load(frameImageIds[position]).resize(283, 204).placeholder(R.drawable.image_place_holder);
        }
        creator.into(holder.getImageView());
        // A new listener is attached on every bind and replaces the one from the view's previous
        // binding.
        holder.getImageView().setOnClickListener(new SuitItemClickListener(this, holder, position));
    }

    public final void setSuitsList(List<? extends QuadText> listSuitsPojo) {
        // Null is rejected here, so once a list has been set the adapter never goes back to
        // showing only the bundled frames.
        Intrinsics.checkParameterIsNotNull(listSuitsPojo, "listSuitsPojo");
        this.suitsList = listSuitsPojo;
        // notifyDataSetChanged rebinds every cell, because the item count and the remote positions
        // may all have changed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<? extends QuadText> list = suitsList;
        if (list != null) {
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The count is the bundled frames plus the remote items. For example, 11 bundled plus
            // 4 remote gives 15.
            return frameImageIds.length + list.size();
        }
        return frameImageIds.length;
    }

    @Override
    public SuitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The ImageView itself is the item view, which SuitViewHolder casts back and sizes.
        ImageView imageView = new ImageView(this.context);
        return new SuitViewHolder(imageView);
    }

}
