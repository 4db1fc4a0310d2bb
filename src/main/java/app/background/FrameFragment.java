/*
 * Shows a two-column grid of frame templates for one ref code and hands the tapped template's
 * frame JSON to the host activity. newInstance packs the ref code and the cell width into the
 * arguments. onCreateView reads them and calls loadFrames, whose TemplateLoader callback installs
 * a FrameAdapter built from the returned list. imageWidth must be set before that adapter creates
 * holders, because each holder sizes its cell from it.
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
import app.model.FrameTemplate;
import app.loader.TemplateLoader;

import java.util.List;

public class FrameFragment
   extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_bg, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_bg_sub_category);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // With no arguments the width stays 0 and no frames are requested, which leaves an empty
        // grid.
        if (getArguments() != null) {
            // Unlike the background grid, the width is used whole for each square cell, not
            // halved.
            imageWidth = getArguments().getInt(BUNDLE_FRAMES_IMAGE_WIDTH);
            loadFrames(getArguments().getInt(BUNDLE_FRAMES_REF_CODE));
        }
        return view;
    }

    static final String BUNDLE_FRAMES_REF_CODE = "com.android.bundle.FRAMES_REF_CODE";

    /**
     * Private, so only newInstance writes it; the ref-code key stays package-visible.
     */
    private static final String BUNDLE_FRAMES_IMAGE_WIDTH = "com.android.bundle.FRAMES_IMAGE_WIDTH";

    public int imageWidth;

    public static int getImageWidth(FrameFragment fragment) {
        return fragment.imageWidth;
    }

    public RecyclerView recyclerView;

    public static FrameFragment newInstance(int refCode, int imageWidth) {
        FrameFragment fragment = new FrameFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_FRAMES_REF_CODE, refCode);
        args.putInt(BUNDLE_FRAMES_IMAGE_WIDTH, imageWidth);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadFrames(int refCode) {
        // The lambda uses recyclerView and getActivity when the loader delivers its list, so it
        // depends on the view made in onCreateView. The layout manager is set again before the
        // adapter.
        new TemplateLoader(refCode, list -> {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(new FrameFragment.FrameAdapter(list));
        });
    }


    /**
     * Non-static so the holders can read imageWidth and the adapter can use the fragment's
     * inflater and activity.
     */
    private class FrameAdapter extends RecyclerView.Adapter<FrameFragment.FrameAdapter.FrameViewHolder> {
        public final List<FrameTemplate> frames;

        public FrameAdapter( List<FrameTemplate> frames) {
            this.frames = frames;
        }

        @Override
        public FrameFragment.FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameFragment.FrameAdapter.FrameViewHolder(getLayoutInflater()
                    .inflate(R.layout.item_rv_frames_sub_category, parent, false));
        }

        @Override
        public void onBindViewHolder(final FrameFragment.FrameAdapter.FrameViewHolder holder, int position) {
            // The grid shows each item's preview, but a click reports that item's frameJson.
            Picasso.with(getActivity()).load( frames.get(position).getPreviewUrl()).placeholder(R.drawable.image_place_holder).
                    into(FrameFragment.FrameAdapter.FrameViewHolder.getImage(holder));
            // The host activity must implement StringCallback. The item is looked up by its
            // adapter position at click time, not by the position it was bound at.
            FrameFragment.FrameAdapter.FrameViewHolder.getImage(holder).setOnClickListener(v -> {
                StringCallback listener = (StringCallback) getActivity();
                if (listener != null)
                    listener.onResult( frames.get(holder.getAdapterPosition()).getFrameJson());

            });
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;

            public static ImageView getImage(FrameFragment.FrameAdapter.FrameViewHolder holder) {
                return holder.image;
            }

            public final FrameLayout frameLayout;

            public FrameViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image_rv_frames_sub_category);
                frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_rv_frames_sub_category);
                // The container is made square at imageWidth on each side, for example 300 by 300
                // pixels; the ImageView inside keeps the layout from the item XML.
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth));
            }
        }
    }
}
