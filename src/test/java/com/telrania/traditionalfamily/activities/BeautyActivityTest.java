/*
 * Drives the beauty editing screen under Robolectric. setUp writes a 320x240 striped PNG to the
 * cache, starts the activity with its path and idles the main looper, so the photo is loaded
 * before each test. Each test picks a tool by clicking its view and feeds touches through stroke.
 * It then compares pixels of the view's bitmap against the untouched originalBitmap, using mix for
 * expected paint and variance for smoothing. Slider tools go through slideTo, which blocks until
 * the loading bar hides, and saving is checked through the broadcast that listenForDone captures.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The beauty screen, started as the hub starts it, with a striped photo made here. */
@RunWith(RobolectricTestRunner.class)
public class BeautyActivityTest {

    private BeautyActivity activity;

    /** A PNG of 4 px wide stripes in two colours, so blurs and averages change it. */
    static String makeStripedPhoto(Context context, int width, int height) throws IOException {
        // Pixels are in row-major order, so i % width is the column x.
        int[] px = new int[width * height];
        for (int i = 0; i < px.length; i++) {
            // x / 4 is the stripe index and its parity picks the colour: x = 5 gives stripe 1 and
            // the second colour, x = 9 gives stripe 2 and the first colour.
            px[i] = (i % width / 4) % 2 == 0 ? 0xFF806040 : 0xFF3050A0;
        }
        Bitmap bitmap = Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel reads back exactly as written and pixel equality
            // against the decoded photo holds.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Sends a finger down at the first point, through the others, and up at the last. */
    static void stroke(View view, float... xy) {
        // Values are taken as x,y pairs and an odd trailing value is ignored; at least one pair is
        // required, or the UP event indexes below zero and throws.
        int n = xy.length / 2;
        for (int i = 0; i < n; i++) {
            // A single point gives DOWN then UP at the same spot, which acts as a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The event time is the point's index in milliseconds after a downTime of 0, so events
            // stay in order.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[2 * i], xy[2 * i + 1], 0));
        }
        // UP repeats the last point so the lift adds no extra movement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, n, MotionEvent.ACTION_UP, xy[2 * n - 2], xy[2 * n - 1], 0));
    }

    /** Receives the local NOTIFY_DONE broadcast the editors send when saved. */
    static Intent[] listenForDone(Context context) {
        // A one-element array lets the anonymous receiver store the intent for the caller to poll;
        // a later broadcast overwrites an earlier one.
        Intent[] received = new Intent[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        return received;
    }

    /** Half photo, half paint per channel, as the beauty view lays the paint over. */
    private static int mix(int photo, int paint) {
        // Alpha comes from the photo unchanged; only the three low bytes are averaged.
        int c = photo & 0xff000000;
        for (int shift = 0; shift < 24; shift += 8) {
            // Integer division floors each average: channel values 128 and 65 give 96.
            c |= ((((photo >> shift) & 0xff) + ((paint >> shift) & 0xff)) / 2) << shift;
        }
        return c;
    }

    /**
     * Measures the spread of the lowest byte (blue) of each pixel, so smoothing can be shown as a
     * drop in variance.
     */
    private static double variance(Bitmap b) {
        double sum = 0, sq = 0;
        int n = 0;
        // Skips a 20 px margin on every side and samples every third row; a bitmap 40 px or
        // smaller in either side leaves n at 0 and the result NaN.
        for (int y = 20; y < b.getHeight() - 20; y += 3) {
            for (int x = 20; x < b.getWidth() - 20; x++) {
                int v = b.getPixel(x, y) & 0xff;
                sum += v;
                sq += v * v;
                n++;
            }
        }
        // Variance as the mean of squares minus the square of the mean.
        return sq / n - (sum / n) * (sum / n);
    }

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BeautyActivity.class);
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, makeStripedPhoto(context, 320, 240));
        activity = Robolectric.buildActivity(BeautyActivity.class, intent).setup().get();
        // Runs the tasks the activity posted while starting, such as loading the photo into the
        // view.
        shadowOf(getMainLooper()).idle();
    }

    private void clickSwatch(int position) {
        // The holder is null until its item is laid out, so only positions already on screen can
        // be clicked.
        RecyclerView.ViewHolder holder = activity.recyclerBeauty.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(R.id.civ_paint).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    private void slideTo(int progress) throws InterruptedException {
        // setProgress alone does not fire onStopTrackingTouch, and the screen applies the effect
        // there, so the listener is called directly as a finger lift would.
        activity.beautyBar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.beautyBar).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(activity.beautyBar);
        // The loading bar going to GONE marks the background effect as finished; the assertion
        // fails if that never happens in time.
        assertTrue(ScreenTestSupport.waitFor(() -> activity.loadBar.getVisibility() == View.GONE));
    }

    @Test
    public void foundationSwatchPaintsWhereTheFingerGoes() {
        clickSwatch(3);
        stroke(activity.beautyView, 100, 100, 140, 100);

        Bitmap result = activity.beautyView.getBitmap();
        int paint = color(R.color.colorFoundation03);
        // (120,100) lies on the stroke from (100,100) to (140,100), so it holds the half-and-half
        // mix; (250,200) is far from it and keeps the photo's colour.
        assertEquals(mix(activity.originalBitmap.getPixel(120, 100), paint), result.getPixel(120, 100));
        assertEquals(activity.originalBitmap.getPixel(250, 200), result.getPixel(250, 200));
    }

    @Test
    public void hairColourListPaintsTheHairSwatchColour() {
        activity.findViewById(R.id.ll_hair_color).performClick();
        shadowOf(getMainLooper()).idle();
        clickSwatch(2);
        stroke(activity.beautyView, 60, 60);

        int paint = color(R.color.colorHair02);
        assertEquals(mix(activity.originalBitmap.getPixel(60, 60), paint), activity.beautyView.getBitmap().getPixel(60, 60));
    }

    @Test
    public void removeWipesThePaint() {
        stroke(activity.beautyView, 100, 100);
        // With no swatch picked, a stroke already paints, so the pixel differs before the remove
        // tool is chosen.
        assertNotEquals(activity.originalBitmap.getPixel(100, 100), activity.beautyView.getBitmap().getPixel(100, 100));

        activity.findViewById(R.id.ll_remove).performClick();
        stroke(activity.beautyView, 100, 100);

        assertEquals(activity.originalBitmap.getPixel(100, 100), activity.beautyView.getBitmap().getPixel(100, 100));
    }

    @Test
    public void zoomDragsAndPinchesInsteadOfPainting() {
        activity.findViewById(R.id.ll_zoom).performClick();
        View view = activity.beautyView;
        stroke(view, 50, 50, 80, 90);
        // The drag from (50,50) to (80,90) moves the view by 30 and 40 instead of painting.
        assertEquals(30f, view.getTranslationX(), 0.01f);
        assertEquals(40f, view.getTranslationY(), 0.01f);
        assertEquals(activity.originalBitmap.getPixel(50, 50), activity.beautyView.getBitmap().getPixel(50, 50));

        // Two fingers spreading apart zoom the view in.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        // Each row holds the two fingers' x for one event: a span of 200 grows to 240 and then
        // 360.
        float[][] spans = {{60, 260}, {60, 260}, {40, 280}, {0, 360}, {0, 360}};
        // The pointer index 1 is packed into the action bits so POINTER_DOWN and POINTER_UP refer
        // to the second finger.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = spans[i][0];
            coords[1].x = spans[i][1];
            coords[0].y = coords[1].y = 100;
            // Only the first event carries a single finger; the rest carry both.
            int count = i == 0 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // A span growing from 200 to 360 is a ratio of 1.8, and the check only asks for more than
        // 1.4.
        assertTrue(view.getScaleX() > 1.4f);
    }

    @Test
    public void blemishSmoothsThePhoto() throws InterruptedException {
        activity.findViewById(R.id.ll_blemish).performClick();
        assertEquals(View.VISIBLE, activity.beautyBar.getVisibility());
        // The blemish tool opens its bar at 500 before any slide.
        assertEquals(500, activity.beautyBar.getProgress());
        slideTo(800);

        // At strength 800, the blurred stripes must keep under a quarter of the photo's variance.
        assertTrue(variance(activity.beautyView.getBitmap()) < variance(activity.originalBitmap) / 4);
    }

    @Test
    public void whiteningLightensAndOriginalBringsThePhotoBack() throws InterruptedException {
        activity.findViewById(R.id.ll_whitning).performClick();
        assertEquals(5, activity.beautyBar.getProgress());
        slideTo(20);

        int before = activity.originalBitmap.getPixel(10, 10);
        int after = activity.beautyView.getBitmap().getPixel(10, 10);
        for (int shift = 0; shift < 24; shift += 8) {
            // The blue, green and red bytes must each rise; alpha is not checked.
            assertTrue(((after >> shift) & 0xff) > ((before >> shift) & 0xff));
        }

        activity.findViewById(R.id.original).performClick();
        assertEquals(View.GONE, activity.beautyBar.getVisibility());
        // The original button restores the exact photo pixel and hides the bar.
        assertEquals(before, activity.beautyView.getBitmap().getPixel(10, 10));
    }

    @Test
    public void saveBroadcastsTheSavedFile() throws InterruptedException {
        Intent[] done = listenForDone(activity);
        stroke(activity.beautyView, 100, 100);
        activity.findViewById(R.id.image_beauty_done).performClick();

        assertTrue(ScreenTestSupport.waitFor(() -> done[0] != null));
        String path = done[0].getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        assertNotNull(path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file must hold what the view shows at the painted point, so the paint is
        // written, not only drawn.
        assertEquals(activity.beautyView.getBitmap().getPixel(100, 100), saved.getPixel(100, 100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Until the dialog is answered the activity keeps running.
        assertTrue(!activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
