/*
 * Robolectric tests that start the suit chooser with a photo path, wait for its list to fill, tap
 * a row and check the editor intent it starts. The chooser must finish itself once a suit is
 * chosen. start builds the activity from an intent like the one the app sends. openSuit adds a tap
 * through the shared waitFor and click helpers, so the editor tests reach the editor the way a
 * user does.
 */
package com.telrania.traditionalfamily.suits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The suit chooser as EraseCropActivity starts it, with the photo under IMAGE_PATH_EXTRA; the
 * backend (stubs/parse-server) serves four suits under refCode 1562.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitsActivityTest {

    static SuitsActivity start(String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuitsActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, photo);
        // setup() drives the activity through create, start and resume to a visible state, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(SuitsActivity.class, intent).setup().get();
    }

    /** Opens the suit at the position as a tap does and gives the intent it starts. */
    static Intent openSuit(String photo, int position) throws Exception {
        SuitsActivity a = start(photo);
        RecyclerView list = a.findViewById(R.id.rv_suits);
        // Rows from position 11 up exist only once the adapter has grown to 15 items, so those
        // taps wait for that count first; lower rows are tapped as soon as they are bound.
        if (position >= 11) {
            TraditionalActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 15);
        }
        TraditionalActivityTest.click(list, position);
        // Choosing a suit finishes the chooser, and this is checked before the started intent is
        // read.
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsBundledThenBackendSuitsAndOpensTheEditorWithThePhoto() throws Exception {
        String photo = TraditionalActivityTest.makePhoto("suits_photo.png", 120, 160, Color.RED);
        SuitsActivity a = start(photo);
        RecyclerView list = a.findViewById(R.id.rv_suits);
        // The full list has 15 rows, so this waits until the rows after the first ones have
        // arrived.
        TraditionalActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("http://127.0.0.1:1337/images/suits/suit2.png", a.suitsAdapter.suitsList.get(1).getImageUrl());

        TraditionalActivityTest.click(list, 4);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(TraditionalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(photo, started.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // Position 4 is passed on as a drawable resource id with type 2 and no URL, so the editor
        // is handed a local picture rather than one to download.
        assertEquals(R.drawable.image_suits_local_05, started.getIntExtra("android.intent.extra.IMAGE_RES", 0));
        assertEquals(2, started.getIntExtra("android.intent.extra.IMAGE_TYPE", 0));
        assertNull(started.getStringExtra("android.intent.extra.IMAGE_URL"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backButtonCloses() throws Exception {
        SuitsActivity a = start(TraditionalActivityTest.makePhoto("suits_back.png", 40, 40, Color.RED));
        // Clicking the back image finishes the chooser without starting anything.
        a.findViewById(R.id.image_back).performClick();
        assertTrue(a.isFinishing());
    }
}
