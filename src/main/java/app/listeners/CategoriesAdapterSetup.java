/*
 * One-shot pre-draw hook that installs a CategoriesAdapter on the recycler view once that view has
 * been measured.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.telrania.traditionalfamily.activities.CategoriesActivity;

public class CategoriesAdapterSetup implements ViewTreeObserver.OnPreDrawListener {
    public final CategoriesActivity activity;

    public CategoriesAdapterSetup(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first, so the adapter is created only once.
        CategoriesActivity.getRecyclerView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        // Each item gets a third of the measured height; for example, 900 px gives 300.
        CategoriesActivity.getRecyclerView(activity).setAdapter(activity.new CategoriesAdapter(CategoriesActivity.getRecyclerView(activity).getMeasuredHeight() / 3));
        return true;
    }
}
