/*
 * Runs ConfigLoader, TemplateLoader and AppXmlQuery against the backend in stubs/parse-server and
 * checks what their callbacks deliver. Each callback stores its value in an AtomicReference, and
 * waitFor polls that reference while running the main looper, so callbacks posted there get
 * executed. The loaded frames are compared with stubs/parse-server/data/1562.json read from disk.
 */
package net.solrivio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.loader.ConfigLoader;
import app.loader.TemplateLoader;
import app.model.FrameTemplate;
import app.model.QuadText;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loaders against the running backend (stubs/parse-server): Parse finds the row, Volley fetches its file. */
@RunWith(RobolectricTestRunner.class)
public class AppXmlQueryTest {

    /**
     * Polls for up to 20 seconds. Each round idles the Robolectric main looper, which runs pending
     * posted work, and then sleeps 20 ms. It returns the value, or null if none arrived in time,
     * in which case the caller's assertion fails.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value.get();
    }

    @Test
    public void configLoaderDeliversTheFramesOfTheDataFile() throws Exception {
        AtomicReference<List<QuadText>> loaded = new AtomicReference<>();
        new ConfigLoader(1562, null, loaded::set);
        List<QuadText> frames = waitFor(loaded::get);
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/parse-server/data/1562.json"))));
        JSONArray expected = file.getJSONArray("frames");
        assertEquals(expected.length(), frames.size());
        assertEquals(expected.getJSONObject(0).getString("name"), frames.get(0).name);
        // The expected URL is the file's imageUrl prefix followed by the first frame's image name.
        assertEquals(file.getString("imageUrl") + expected.getJSONObject(0).getString("image"), frames.get(0).getImageUrl());
    }

    @Test
    public void templateLoaderHandsAFailureOnAsAnEmptyList() throws Exception {
        AtomicReference<List<FrameTemplate>> loaded = new AtomicReference<>();
        // No row for the refCode, then a data file that holds no templates
        new TemplateLoader(999999, loaded::set);
        assertTrue(waitFor(loaded::get).isEmpty());
        // Cleared so that waitFor waits for the second loader's delivery instead of returning the
        // first list at once.
        loaded.set(null);
        new TemplateLoader(1562, loaded::set);
        assertTrue(waitFor(loaded::get).isEmpty());
    }

    @Test
    public void refCodeWithoutRowReachesOnError() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        new AppXmlQuery(999999, new AppXmlQuery.AppXmlListener() {
            @Override
            public void onSuccess(JSONObject json, int refCode) {
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        });
        assertNotNull(waitFor(error::get));
    }
}
