/*
 * Opens TraditionalActivity from SuitsActivity with the chosen image resource, url and type as
 * intent extras. It also forwards the image path that SuitsActivity received. It then finishes
 * SuitsActivity, so pressing back does not return to it.
 */
package app.suits.listeners;

import android.content.Intent;

import com.telrania.traditionalfamily.activities.MainActivity;
import com.telrania.traditionalfamily.suits.SuitsActivity;
import com.telrania.traditionalfamily.suits.TraditionalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Three-argument callback (image resource, url, type) that opens TraditionalActivity.
 */
public final class OpenTraditionalLauncher extends Lambda implements Function3 {
    public final SuitsActivity activity;

    public OpenTraditionalLauncher(SuitsActivity activity) {
        // The 3 passed to Lambda is the function's arity, matching Function3.
        super(3);
        this.activity = activity;
    }

    @Override
    public Object invoke (Object image, Object url, Object type) {
        // Image and type arrive boxed as Number and are unboxed to int. A null for either one
        // throws NullPointerException.
        launchTraditional (((Number) image).intValue(), (String) url, ((Number) type).intValue());
        return Unit.INSTANCE;
    }

    public final void launchTraditional (int image, String url, int type) {
        Intent intent = new Intent (this.activity, TraditionalActivity.class);
        // The keys are plain strings, so the receiving activity must read exactly the same text.
        intent.putExtra("android.intent.extra.IMAGE_URL", url);
        intent.putExtra("android.intent.extra.IMAGE_RES", image);
        intent.putExtra("android.intent.extra.IMAGE_TYPE", type);
        // MainActivity.IMAGE_PATH_EXTRA is copied from the incoming intent. When it is absent, null is
        // forwarded.
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, this.activity.getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        this.activity.startActivity(intent);
        // finish runs after startActivity, so the new screen is already requested when this one
        // closes.
        this.activity.finish();
    }
}
