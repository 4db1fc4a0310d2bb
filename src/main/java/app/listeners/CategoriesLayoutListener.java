/*
 * One-shot pre-draw hook that records the preview image's measured size as the target bitmap size
 * and then loads the image named by the activity's launch intent.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.telrania.traditionalfamily.activities.CategoriesActivity;

public class CategoriesLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final CategoriesActivity activity;

    public CategoriesLayoutListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing layout listener to avoid multiple calls
        CategoriesActivity.getPreviewImage(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        // A measured width or height of 0 or less falls back to 300, so an unmeasured 0×480 view
        // gives 300×480.
        CategoriesActivity.setBitmapWidth(activity, CategoriesActivity.getPreviewImage(activity).getMeasuredWidth() > 0 ?
                CategoriesActivity.getPreviewImage(activity).getMeasuredWidth() : 300);
        CategoriesActivity.setBitmapHeight(activity, CategoriesActivity.getPreviewImage(activity).getMeasuredHeight() > 0 ?
                CategoriesActivity.getPreviewImage(activity).getMeasuredHeight() : 300);
        // Both sizes are set before loadImage is called.
        CategoriesActivity.loadImage(activity, activity.getIntent());
        return true;
    }
}
