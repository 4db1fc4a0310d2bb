/*
 * Receives the parsed category list for the background screen, stores it on the activity and
 * rebuilds the tab pager so that its tabs follow the new list.
 */
package app.listeners;

import android.util.Log;

import com.telrania.traditionalfamily.activities.BgActivity;

import app.model.TitledItem;
import net.norbevik.CategoryListParser;

import java.util.List;

public class BgTemplatesLoadCallback implements CategoryListParser.CategoryListListener {

    public final BgActivity activity;
    public final int refCode;

    public BgTemplatesLoadCallback(BgActivity activity, int refCode) {
        this.activity = activity;
        this.refCode = refCode;
    }

    @Override
    public void onParsed(List<TitledItem> categoryItems) {
        // Logs the request code this callback was built with; the code plays no other part here.
        Log.e("refecode", "" + refCode);
        BgActivity.setCategoryItems(activity, categoryItems);
        // A fresh pager adapter is built on each parse and set on the pager before it is told its
        // data changed.
        BgActivity.setPagerAdapter(activity, activity
                .new TabPagerAdapter(activity.getSupportFragmentManager()));
        BgActivity.getViewPager(activity).setAdapter(BgActivity.getPagerAdapter(activity));
        BgActivity.getPagerAdapter(activity).notifyDataSetChanged();
    }

    /**
     * Parse errors are ignored, so the stored items and the pager keep whatever they held before.
     */
    @Override
    public void onError(String message) {}
}
