/*
 * Launches the start screen as the home launcher would and checks two paths. The promo slideshow,
 * filled from a backend reply, moves every 3 s through three items, wraps back to the first and
 * opens the shown item's store page on a tap. The start button opens the preview screen.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telrania.traditionalfamily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher; the slideshow needs the backend (bash stubs/parse-server/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        // ACTION_MAIN with the launcher category matches how the system opens this screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void slideshowShowsBackendPromoItemsInTurnAndWraps() throws Exception {
        MainActivity activity = launch();
        TextView name = activity.findViewById(R.id.text_ad);
        // Polls for up to 20 s for the first item's name, which only appears after the backend
        // answers; empty text means nothing arrived.
        assertTrue("no promoAds2 from the backend (refCode 1565)",
                waitFor(() -> name.getText().length() > 0));
        assertEquals("Banner App 1", name.getText().toString());
        String[] next = {"Banner App 2", "Banner App 3", "Banner App 1"};
        for (String expected : next) {
            // Moving the clock on 3000 ms advances one slide, so after Banner App 3 the next step
            // wraps to Banner App 1.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(expected, name.getText().toString());
        }
        // the shown item's store page opens on a tap
        activity.findViewById(R.id.image_ad).performClick();
        // The tap starts a view of the store page for the item on show, here the first one.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.banner.one",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void startLeadsToPreview() {
        MainActivity activity = launch();
        activity.findViewById(R.id.ll_start).performClick();
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
