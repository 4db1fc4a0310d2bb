/*
 * Shows a row of effect thumbnails, each with the image from EffectImages.images and the caption
 * from effectNames at the same position, and highlights the selected one. A tap reports the row's
 * position to OnEffectSelectedListener, stores it in selectedPosition and rebinds every row, so
 * only the new choice keeps the highlight background. When the row at position 1 is first bound
 * while selected, the bind itself reports position 1, so that effect is applied with no tap.
 * getItemCount follows EffectImages.images, so effectNames needs at least as many entries.
 */
package app.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.images.EffectImages;

import com.telrania.traditionalfamily.R;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectViewHolder> {

    public final LayoutInflater inflater;
    public final OnEffectSelectedListener listener;
    /**
     * Starts at 1, not 0, so the second thumbnail is highlighted first and its first bind reports
     * it as the default effect.
     */
    public int selectedPosition = 1;
    /**
     * Works as a flag: 0 until position 1 has been reported from a bind, then 1 for the life of
     * the adapter.
     */
    public int defaultApplied = 0;
    /**
     * Indexed in step with EffectImages.images; there are 25 names, with "None" at position 0.
     */
    public final String[] effectNames = {
            "None", "Fugu", "Danhuang", "Danlan", "Aimei",
            "Gaoleng", "Huijiu", "Jiaopian", "Keai", "Lomo",
            "Moren", "NuanXin", "Qingxin", "Rixi", "Wennuan",
            "Curves1", "Curves2", "Curves3", "Aqua", "Arrow",
            "Berry", "Green", "Mixed", "Yellow", "Zebra"
    };

    public EffectsAdapter(LayoutInflater inflater, OnEffectSelectedListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(inflater.inflate(R.layout.item_effects, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.imageView.setImageResource(EffectImages.images[position]);
        holder.textView.setText(effectNames[position]);

        // getAdapterPosition is -1 when the holder has no current position, and such clicks are
        // ignored; the listener gets the current position, while selectedPosition keeps the one
        // captured at bind time.
        holder.imageView.setOnClickListener(v -> {
            if (holder.getAdapterPosition() >= 0) {
                listener.onEffectSelected(holder.getAdapterPosition());
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        // Set background drawable based on selection and whether default effect has been applied
        if (selectedPosition == position) {
            if (selectedPosition == 1 && defaultApplied == 0) {
                // Apply the default effect for the first item
                holder.backgroundView.setBackgroundResource(R.drawable.background_item_my_emojis);
                listener.onEffectSelected(position);
                defaultApplied = 1;
            } else {
                holder.backgroundView.setBackgroundResource(R.drawable.background_item_my_emojis);
            }
            holder.backgroundView.setBackgroundResource(
                    selectedPosition == position ? R.drawable.background_item_my_emojis : 0);
        } else {
            holder.backgroundView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return EffectImages.images.length;
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView textView;
        public final ImageView backgroundView;

        EffectViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_rv_effects);
            textView = itemView.findViewById(R.id.text_rv_effects);
            backgroundView = itemView.findViewById(R.id.image_bg_rv_effects);
        }
    }

    public interface OnEffectSelectedListener {
        void onEffectSelected(int position);
    }
}
