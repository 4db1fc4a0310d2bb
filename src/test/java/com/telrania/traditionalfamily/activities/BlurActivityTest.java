/*
 * Drives BlurActivity under Robolectric from an intent carrying the path of a 320 × 240 photo,
 * then clicks its controls and list items, waits for the progress dialog to close and compares
 * pixels of sourceBitmap, blurredBitmap and the drawing view's bitmap. Strokes go through the
 * shared stroke helper, so a pixel under the finger is expected to match blurredBitmap and one
 * away from it sourceBitmap. Dialogs are found with ShadowDialog.getLatestDialog, so each wait or
 * button press has to come right after the action that opens that dialog.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.BeautyActivityTest.listenForDone;
import static com.telrania.traditionalfamily.activities.BeautyActivityTest.makeStripedPhoto;
import static com.telrania.traditionalfamily.activities.BeautyActivityTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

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
import java.io.IOException;

/** The blur screen, started as the hub starts it, with a striped photo made here. */
@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {

    private BlurActivity activity;

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BlurActivity.class);
        intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, makeStripedPhoto(context, 320, 240));
        activity = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper during setup, so each test starts from a
        // settled screen.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the blur task's progress dialog is gone. */
    private void awaitBlur() throws InterruptedException {
        // The dialog is taken at call time, so this must follow the action that shows the progress
        // dialog; an older, already closed dialog would end the wait before the blur is done.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(ScreenTestSupport.waitFor(() -> !progress.isShowing()));
    }

    /** Clicks the shape at this position of the shape list and waits for its blur. */
    private void pickShape(int position) throws InterruptedException {
        RecyclerView list = activity.blurTypesRecycler;
        // Scrolls first so the item at this position is laid out; findViewHolderForAdapterPosition
        // gives null for a position with no bound view.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.shapeview).performClick();
        awaitBlur();
    }

    private int shown(int x, int y) {
        return activity.drawingView.getBitmap().getPixel(x, y);
    }

    /**
     * Shape 0 is RenderScript's blur, which has no kernel under Robolectric: the project code runs
     * up to it and hands on its output bitmap, whose pixels the host leaves as they were.
     */
    @Test
    public void plainBlurRunsThroughRenderScript() throws InterruptedException {
        activity.findViewById(R.id.ll_blur).performClick();
        awaitBlur();

        assertNotSame(activity.sourceBitmap, activity.blurredBitmap);
        assertEquals(activity.sourceBitmap.getHeight(), activity.blurredBitmap.getHeight());
        // The interstitial stand-in was loaded, so the list comes back when the ad closes.
        assertEquals(View.VISIBLE, activity.blurTypesRecycler.getVisibility());
    }

    @Test
    public void eachShapePixelatesThePhotoInCellAverages() throws InterruptedException {
        Bitmap source = activity.sourceBitmap;
        // Shapes 1 to 8 are each checked on row 24 over the first 48 columns; one pixel that
        // differs from the source is enough.
        for (int shape = 1; shape <= 8; shape++) {
            pickShape(shape);
            Bitmap blurred = activity.blurredBitmap;
            assertNotSame(source, blurred);
            assertEquals(source.getWidth(), blurred.getWidth());
            boolean changed = false;
            for (int x = 0; x < 48 && !changed; x++) {
                changed = blurred.getPixel(x, 24) != source.getPixel(x, 24);
            }
            assertTrue("shape " + shape, changed);
        }
        // Square cells of 48 px (shape 2): a cell's centre has the mean of its two stripe colours.
        pickShape(2);
        // Sums the red channel of the top-left 48 × 48 cell; integer division by 2304 gives the
        // mean that the cell's centre pixel must hold exactly.
        long r = 0;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                r += (source.getPixel(x, y) >> 16) & 0xff;
            }
        }
        assertEquals(r / (48 * 48), (activity.blurredBitmap.getPixel(24, 24) >> 16) & 0xff);
    }

    @Test
    public void brushRevealsTheBlurOnlyWhereTheFingerGoes() throws InterruptedException {
        pickShape(2);
        // The stroke runs along y = 100 from x = 100 to 160, so (130, 100) lies on it and (130,
        // 200), 100 px below, lies well outside the brush.
        stroke(activity.drawingView, 100, 100, 160, 100);

        assertEquals(activity.blurredBitmap.getPixel(130, 100), shown(130, 100));
        assertEquals(activity.sourceBitmap.getPixel(130, 200), shown(130, 200));
    }

    @Test
    public void fullBlurCoversTheWholePhoto() throws InterruptedException {
        activity.findViewById(R.id.ll_full_blur).performClick();
        awaitBlur();
        pickShape(3);

        // (200, 150) was never stroked, so it shows the blur only because full blur covers the
        // whole photo; the second check proves shape 3 changed that pixel.
        assertEquals(activity.blurredBitmap.getPixel(200, 150), shown(200, 150));
        assertNotEquals(activity.sourceBitmap.getPixel(200, 150), shown(200, 150));
    }

    @Test
    public void adjustSetsBrushSizeAndRedoesTheBlurAtTheNewLevel() throws InterruptedException {
        pickShape(2);
        activity.findViewById(R.id.ll_adjust).performClick();
        assertEquals(View.VISIBLE, activity.seekBarsLayout.getVisibility());

        // The two checks below need the brush at this setting to cover (100, 100) but not a point
        // 10 px below it.
        activity.brushSeekBar.setProgress(10);
        stroke(activity.drawingView, 100, 100);
        assertEquals(activity.blurredBitmap.getPixel(100, 100), shown(100, 100));
        assertEquals(activity.sourceBitmap.getPixel(100, 110), shown(100, 110));

        int full = activity.blurredBitmap.getPixel(24, 24);
        activity.blurSeekBar.setProgress(50);
        // setProgress from code does not call onStopTrackingTouch, so the test calls it through
        // the listener taken from the shadow seek bar.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.blurSeekBar).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(activity.blurSeekBar);
        // A drawing exists, so the change asks first.
        Dialog warning = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        awaitBlur();

        int half = activity.blurredBitmap.getPixel(24, 24);
        int source = activity.sourceBitmap.getPixel(24, 24);
        // The red channel at the cell centre at level 50 must be within 1 of the mean of the
        // earlier level's value and the source's; for example 200 and 100 expect 150 ± 1.
        int mid = ((full >> 16 & 0xff) + (source >> 16 & 0xff)) / 2;
        assertEquals(mid, half >> 16 & 0xff, 1);
    }

    @Test
    public void eraseBringsThePhotoBack() throws InterruptedException {
        pickShape(2);
        stroke(activity.drawingView, 100, 100);
        // Checks the stroke changed this pixel first, so the equality after erasing shows that
        // erase restored it and was not a stroke that drew nothing.
        assertNotEquals(activity.sourceBitmap.getPixel(100, 100), shown(100, 100));

        activity.findViewById(R.id.ll_erase).performClick();
        stroke(activity.drawingView, 100, 100);

        assertEquals(activity.sourceBitmap.getPixel(100, 100), shown(100, 100));
    }

    @Test
    public void saveBroadcastsTheSavedFile() throws InterruptedException {
        Intent[] done = listenForDone(activity);
        activity.findViewById(R.id.ll_save).performClick();

        // The wait ends once the first slot of the array holds an intent; its path extra must name
        // a non-empty file.
        assertTrue(ScreenTestSupport.waitFor(() -> done[0] != null));
        assertTrue(new File(done[0].getStringExtra(MainActivity.IMAGE_PATH_EXTRA)).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button confirms the exit, and idling the looper lets the finish run before
        // the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
