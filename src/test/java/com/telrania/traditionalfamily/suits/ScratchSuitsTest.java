package com.telrania.traditionalfamily.suits;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchSuitsTest {
    @Test
    public void picasso() throws Exception {
        String[] state = {"none"};
        Target t = new Target() {
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom f) { state[0] = "loaded " + b.getWidth(); }
            public void onBitmapFailed(Drawable d) { state[0] = "failed"; }
            public void onPrepareLoad(Drawable d) { state[0] = "prepare"; }
        };
        Picasso p = new Picasso.Builder(RuntimeEnvironment.getApplication()).loggingEnabled(true)
            .listener((pi, uri, e) -> { System.out.println("SCRATCH listener " + uri); e.printStackTrace(System.out); }).build();
        p.load("http://127.0.0.1:1337/images/suits/suit1.png").into(t);
        for (int i = 0; i < 200 && (state[0].equals("prepare") || state[0].equals("none")); i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("SCRATCH state=" + state[0]);
    }
}
