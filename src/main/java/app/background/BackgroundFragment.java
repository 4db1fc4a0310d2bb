/*
 * Shows a two-column grid of background images for one category and reports the tapped image's
 * value to the host activity. newInstance stores the ref code and the available width in the
 * arguments, and onCreateView reads them, sizes the grid cells and starts loadSubCategories. The
 * JSON comes back through BackgroundCallback into onJsonLoaded and parseCategories, and
 * SubCategoryCallback then installs a CategoryAdapter on recyclerView. itemWidth and itemHeight
 * must be set before that adapter creates view holders, because each holder reads them.
 */
package app.background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.squareup.picasso.Picasso;

import app.callback.StringCallback;
import app.model.ValueHolder;
import net.norbevik.WallpapersParser;
import net.solrivio.AppXmlQuery;

import java.util.List;

import org.json.JSONObject;

public class BackgroundFragment
    extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = getLayoutInflater().inflate(R.layout.fragment_bg, container, false);

    recyclerView = (RecyclerView) view.findViewById(R.id.rv_bg_sub_category);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

    // Without arguments nothing is loaded and the grid has no adapter.
    if (getArguments() != null) {
      int category = getArguments().getInt(BUNDLE_BG_REF_CODE);
      // Halving the width gives one cell per column, and integer division drops an odd pixel. The
      // height is about 1.39 times the cell width, truncated: an imageWidth of 400 gives cells of
      // 200 by 277.
      itemWidth = getArguments().getInt(BUNDLE_BG_IMAGE_WIDTH) / 2;
      itemHeight = (int) (itemWidth * 1.3888888F);
      loadSubCategories(category);
    }
    return view;
  }

  public int itemWidth;

  public int itemHeight;

  public static final int getItemWidth(BackgroundFragment fragment) {
    return fragment.itemWidth;
  }

  public static final int getItemHeight(BackgroundFragment fragment) {
    return fragment.itemHeight;
  }

  static final String BUNDLE_BG_REF_CODE = "com.android.bundle.BG_REF_CODE";

  static final String BUNDLE_BG_IMAGE_WIDTH = "com.android.bundle.BG_IMAGE_WIDTH";

  public static final BackgroundFragment newInstance(int refCode, int imageWidth) {
    BackgroundFragment fragment = new BackgroundFragment();
    Bundle args = new Bundle();
    args.putInt(BUNDLE_BG_REF_CODE, refCode);
    args.putInt(BUNDLE_BG_IMAGE_WIDTH, imageWidth);
    fragment.setArguments(args);
    return fragment;
  }

  public final void loadSubCategories(final int refCode) {
    // The callback keeps this fragment and the code, so the query result can be routed back to
    // parseCategories.
    new AppXmlQuery(refCode, new BackgroundCallback(this,refCode));
  }

  public static final void onJsonLoaded(BackgroundFragment fragment, JSONObject json) {
    fragment.parseCategories(json);
  }

  public final void parseCategories(JSONObject json) {
    new WallpapersParser(json,new SubCategoryCallback(this));
  }

  public RecyclerView recyclerView;

  public static final RecyclerView getRecyclerView(BackgroundFragment fragment) {
    return fragment.recyclerView;
  }

  /**
   * Non-static so it can use the fragment's inflater, activity and cell size; SubCategoryCallback
   * creates it through the fragment instance.
   */
  class CategoryAdapter
      extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {
    @Override
    public CategoryAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ItemViewHolder(getLayoutInflater().inflate(R.layout.item_rv_new_bg_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
      Picasso.with(getActivity()).load(categories.get(position).getValue()).placeholder(R.drawable.image_place_holder).into(ItemViewHolder.getImage(holder));
      // The host activity must implement StringCallback. The position is read at click time, so it
      // follows the item if the list shifted after binding.
      ItemViewHolder.getImage(holder).setOnClickListener(v -> {
          StringCallback listener = (StringCallback) getActivity();
          if (listener != null)
            listener.onResult(categories.get(holder.getAdapterPosition()).getValue());
      });
    }

    @Override
    public int getItemCount() {
      return categories.size();
    }

    public final List<ValueHolder> categories;


    public CategoryAdapter(List<ValueHolder> categories) {
      this.categories = categories;
    }


    class ItemViewHolder
        extends RecyclerView.ViewHolder{


      public static final ImageView getImage(ItemViewHolder holder) {
        return holder.image;
      }

      public final ImageView image;

      public ItemViewHolder(View itemView) {
        super(itemView);

        image = (ImageView) itemView.findViewById(R.id.image);
        // Every cell gets the fragment's computed size plus a 5-pixel margin on each side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        params.setMargins(5, 5, 5, 5);
        image.setLayoutParams(params);
      }
    }
  }
}
