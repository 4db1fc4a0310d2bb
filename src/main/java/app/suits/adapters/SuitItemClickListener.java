/*
 * Turns a tap on one suit tile into a call to the adapter's click callback with three values: a
 * drawable id, a URL or null, and a type. Positions below the number of bundled frame ids map to
 * the bundled id and type arrays with a null URL. Higher positions index the remote list after
 * subtracting that number. A tap whose holder is no longer bound does nothing.
 */
package app.suits.adapters;

import android.view.View;

import app.model.QuadText;

public final class SuitItemClickListener implements View.OnClickListener {
    public final SuitsAdapter adapter;
    public final SuitsAdapter.SuitViewHolder holder;
    public final int position;

    public SuitItemClickListener(SuitsAdapter adapter, SuitsAdapter.SuitViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // getAdapterPosition gives -1 while the holder is unbound or being removed, and indexing
        // with it would throw.
        if (this.holder.getAdapterPosition() >= 0) {
            if (SuitsAdapter.getSuitsList(this.adapter) != null) {
                // The branch is chosen by the position captured at bind time, but the item is read
                // by the live adapter position. For example, with 11 bundled frames, live position
                // 13 reads remote item 2.
                if (this.position >= SuitsAdapter.getFrameImageIds(this.adapter).length) {

                    // Remote frames pass 0 as the index, the URL from getImageUrl and the type
                    // parsed from getType. A non-numeric value throws NumberFormatException.
                    SuitsAdapter.getClickCallback(this.adapter).invoke(0, ((QuadText) SuitsAdapter.getSuitsList(this.adapter).get(this.holder.getAdapterPosition() - SuitsAdapter.getFrameImageIds(this.adapter).length)).getImageUrl(), Integer.parseInt(((QuadText) SuitsAdapter.getSuitsList(this.adapter).get(this.holder.getAdapterPosition() - SuitsAdapter.getFrameImageIds(this.adapter).length)).getType()));


                    return;
                }

                SuitsAdapter.getClickCallback(this.adapter).invoke(SuitsAdapter.getFrameImageIds(this.adapter)[this.holder.getAdapterPosition()], null, SuitsAdapter.getFrameTypes(this.adapter)[this.holder.getAdapterPosition()]);


            }
            else {

                // With no remote list, getItemCount equals the bundled array length, so every
                // valid position indexes both arrays directly.
                SuitsAdapter.getClickCallback(this.adapter).invoke(SuitsAdapter.getFrameImageIds(this.adapter)[this.holder.getAdapterPosition()], null, SuitsAdapter.getFrameTypes(this.adapter)[this.holder.getAdapterPosition()]);

            }

        }
    }
}
