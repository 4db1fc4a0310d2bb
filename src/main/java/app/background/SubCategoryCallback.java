/*
 * Receives the parsed list for a BackgroundFragment and shows it by installing a new
 * CategoryAdapter on the fragment's grid, then logs the item count.
 */
package app.background;

import android.util.Log;

import app.model.ValueHolder;
import net.norbevik.WallpapersParser;

import java.util.List;

public class SubCategoryCallback  implements WallpapersParser.WallpapersListener {

    public final BackgroundFragment fragment;

    public SubCategoryCallback (BackgroundFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onParsed(List<ValueHolder> list) {

        BackgroundFragment.getRecyclerView(fragment).setAdapter(fragment.new CategoryAdapter(list));
        Log.e("size",String.valueOf(list.size()));
    }

    /**
     * Parse errors are ignored, so the grid keeps whatever adapter it had, or none.
     */
    @Override
    public void onError(String errorMessage) {

    }
}
