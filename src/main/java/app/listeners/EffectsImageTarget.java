/*
 * Picasso target for server content on the effects screen. In the "borders" category a loaded
 * bitmap becomes the border view's background; in any other category it goes into the bokeh image.
 * The local content panel is hidden in both cases, and failed or pending loads change nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.telrania.traditionalfamily.activities.EffectsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class EffectsImageTarget implements Target {
    public final EffectsActivity.ServerContentAdapter owner;

    public EffectsImageTarget(EffectsActivity.ServerContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {


        // The match ignores case, so "Borders" also takes this branch.
        if (EffectsActivity.getCategory(owner.activity).equalsIgnoreCase("borders")) {
            EffectsActivity.getBorderImageView(owner.activity).setBackground(new BitmapDrawable(owner.activity.getResources(), bitmap));

            EffectsActivity.getLocalContentLayout(owner.activity).setVisibility(View.GONE);

        } else {
            EffectsActivity.getBokehImageView(owner.activity).setImageBitmap(bitmap);

            EffectsActivity.getLocalContentLayout(owner.activity).setVisibility(View.GONE);
            // Only this branch shows the bokeh view and start button, so they appear only after an
            // image has loaded.
            EffectsActivity.getBokehImageView(owner.activity).setVisibility(View.VISIBLE);
            EffectsActivity.getStartButton(owner.activity).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
