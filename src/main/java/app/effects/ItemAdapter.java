/*
 * Binds a caller-owned list of PromoApp entries into rows of whatever layout resource it is given.
 * That layout needs views with ids llExit, ivExit and tvExit, which each holder looks up once.
 * Picasso loads each icon URL asynchronously into the row's image view. The list is stored by
 * reference, not copied, so changes to it appear only after the adapter is notified.
 */
package app.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.squareup.picasso.Picasso;

import app.model.PromoApp;

import java.util.List;

/**
 * Shows PromoApp rows with the image from getIconUrl and the text from getName. A click
 * passes getAppId to the listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    public LayoutInflater inflater;
    public int layoutRes;
    public Context context;
    public List<PromoApp> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String value);
    }

    public ItemAdapter(LayoutInflater inflater, int layoutRes, List<PromoApp> items,
                       Context context, OnItemClickListener listener) {
        this.inflater = inflater;
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // With an empty list getItemCount is already 0, so this check only matters if the list is
        // emptied before the adapter is notified.
        if (items.size() > 0) {
            Picasso.with(context)
                    .load(items.get(position).getIconUrl())
                    .into(holder.getIcon());
            holder.getLabel().setText(items.get(position).getName());
            holder.getContainer().setOnClickListener(v -> {
                // The position is read at click time, so a row that has moved since it was bound
                // still reports the app now at that place.
                listener.onItemClick(items.get(holder.getAdapterPosition()).getAppId());
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The casts assume these ids are a LinearLayout, an ImageView and a TextView in the
            // given layout; any other type throws ClassCastException here.
            container = (LinearLayout) itemView.findViewById(R.id.llExit);
            icon = (ImageView) itemView.findViewById(R.id.ivExit);
            label = (TextView) itemView.findViewById(R.id.tvExit);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getLabel() {
            return label;
        }

        public LinearLayout getContainer() {
            return container;
        }
    }
}
