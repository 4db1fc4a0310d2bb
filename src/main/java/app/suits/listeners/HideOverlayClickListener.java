/*
 * Hides the suits list, the sub category list and image_hide with View.GONE, so none of them takes
 * layout space. AdClosedListener later makes the suits list and image_hide visible again, but not
 * the sub category list.
 */
package app.suits.listeners;

import android.view.View;
import android.widget.ImageView;

import com.telrania.traditionalfamily.suits.TraditionalActivity;

import app.res.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final TraditionalActivity activity;
    public HideOverlayClickListener(TraditionalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick (View view) {
        TraditionalActivity.getSuitsList(this.activity).setVisibility(View.GONE);
        TraditionalActivity.getSubCategoryList(this.activity).setVisibility(View.GONE);
        // image_hide is fetched through the activity's view cache. The null check throws if the
        // layout does not contain it.
        ImageView image_hide = (ImageView) this.activity.findViewCached(ResourceIds.image_hide);
        Intrinsics.checkExpressionValueIsNotNull(image_hide, "image_hide");
        image_hide.setVisibility(View.GONE);
    }
}
