/*
 * Robolectric tests for EraseCropActivity's brush erase, restore, lasso and colour-tap tools, its
 * undo, redo and reset, and its save routes. start writes a 60 × 60 PNG, opens the screen on it
 * and sets the brush. Tests draw with CropTestSupport.stroke at unmapped coordinates and read
 * workingBitmap at the same coordinates, where 0 means an erased, fully transparent pixel. Where a
 * save goes depends on the sticker-mode extra, the static EraseCropActivity.isErase and
 * TraditionalActivity's private static isFreeCropPending. clearFlow resets both statics after each
 * test so that neither carries over into the next one.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.suits.SuitsActivity;
import com.telrania.traditionalfamily.suits.TraditionalActivity;
import com.telrania.traditionalfamily.suits.TraditionalActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EraseCropActivityTest {
    /**
     * NEAR_RED differs from RED by 0x27 (39) in red and by 0x10 (16) in green and blue, so the
     * tolerance tests can tell a strict colour match from a loose one.
     */
    private static final int WHITE = 0xFFFFFFFF, RED = 0xFFFF0000, NEAR_RED = 0xFFD81010;

    @After
    public void clearFlow() throws Exception {
        EraseCropActivity.isErase = false;
        setFreeCropPending(false);
    }

    /**
     * A white 60 × 60 photo: a red square (10..29) whose last 5 rows are a near red (39 off), and a
     * separate red square (40..49). Sticker mode is how Styles and Traditional open the screen;
     * without it, as FreeCropSaveCallback does.
     */
    private EraseCropActivity start(boolean stickerMode) throws Exception {
        return start(stickerMode, true);
    }

    /** The same photo; without alpha it is an opaque PNG, as an opaque sticker is saved. */
    private EraseCropActivity start(boolean stickerMode, boolean alpha) throws Exception {
        // Row-major: pixel (x, y) sits at y * 60 + x. For example, (20, 27) is in the first square
        // with y ≥ 25, so NEAR_RED; (45, 45) is in the second square, so RED; (5, 5) is WHITE.
        int[] pixels = new int[60 * 60];
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                boolean first = x >= 10 && x < 30 && y >= 10 && y < 30, second = x >= 40 && x < 50 && y >= 40 && y < 50;
                pixels[y * 60 + x] = first ? (y >= 25 ? NEAR_RED : RED) : second ? RED : WHITE;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseCropActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, CropTestSupport.writePng(RuntimeEnvironment.getApplication(), pixels, 60, 60, alpha));
        // When present, this extra makes the save return a result instead of starting another
        // screen.
        if (stickerMode) intent.putExtra("android.intent.extra.STICKER_MODE", true);
        // setup runs the lifecycle through resume, so the views and workingBitmap are ready before
        // the first stroke.
        EraseCropActivity activity = Robolectric.buildActivity(EraseCropActivity.class, intent).setup().get();
        // Brush 20 wide.
        ((SeekBar) activity.findViewById(R.id.erase_size_bar)).setProgress(0);
        return activity;
    }

    private static int pixel(EraseCropActivity activity, int x, int y) {
        // Reads the bitmap the tools edit rather than the view, so the checks see each edit
        // directly.
        return activity.workingBitmap.getPixel(x, y);
    }

    private static void eraseTopRow(EraseCropActivity activity) {
        // A horizontal stroke along y = 5 from x = 2 to 58, through the white band above both
        // squares.
        CropTestSupport.stroke(activity.drawingView, null, 2, 5, 30, 5, 58, 5);
    }

    @Test
    public void eraseStrokeClearsPixelsAndUndoRedoSwapThem() throws Exception {
        EraseCropActivity activity = start(false);
        eraseTopRow(activity);
        // (30, 5) lies on the stroke and is erased to 0; (30, 40) lies far below it and stays
        // white.
        assertEquals(0, pixel(activity, 30, 5));
        assertEquals(WHITE, pixel(activity, 30, 40));
        // The stroke adds one undo step, and undoing it enables redo.
        assertTrue(activity.undoButton.isEnabled());

        activity.undoButton.performClick();
        assertEquals(WHITE, pixel(activity, 30, 5));
        assertTrue(activity.redoButton.isEnabled());
        activity.redoButton.performClick();
        assertEquals(0, pixel(activity, 30, 5));
    }

    @Test
    public void restoreStrokeBringsBackTheOriginal() throws Exception {
        EraseCropActivity activity = start(false);
        eraseTopRow(activity);
        // Switches to the restore tool; strokes then paint pixels back from the original.
        activity.findViewById(R.id.erase_restore).performClick();
        CropTestSupport.stroke(activity.drawingView, null, 25, 5, 40, 5);
        // The restore stroke starts at x = 25, so (30, 5) comes back, while (5, 5), 20 pixels left
        // of its start, stays erased.
        assertEquals(WHITE, pixel(activity, 30, 5));
        assertEquals(0, pixel(activity, 5, 5));
    }

    @Test
    public void lassoKeepsOnlyTheInside() throws Exception {
        EraseCropActivity activity = start(false);
        activity.findViewById(R.id.erase_lasso).performClick();
        // A closed path around the square from (5, 5) to (35, 35), which encloses the whole first
        // red square.
        CropTestSupport.stroke(activity.drawingView, null, 5, 5, 35, 5, 35, 35, 5, 35);
        // Inside the path everything stays as it was, red and white alike; outside it, the second
        // square at (45, 45) and the white at (40, 2) become 0.
        assertEquals(RED, pixel(activity, 20, 15));
        assertEquals(WHITE, pixel(activity, 6, 6));
        assertEquals(0, pixel(activity, 45, 45));
        assertEquals(0, pixel(activity, 40, 2));
    }

    @Test
    public void colourTapErasesTheConnectedColourWithinTolerance() throws Exception {
        EraseCropActivity activity = start(false);
        // toolButton selects the colour tool, and a stroke of a single point acts as a tap.
        activity.toolButton.performClick();
        CropTestSupport.stroke(activity.drawingView, null, 15, 15);
        // The test waits for toolButton to be enabled again before it reads any pixels.
        CropTestSupport.waitFor(() -> activity.toolButton.isEnabled());
        assertEquals(0, pixel(activity, 15, 15));
        // (20, 27) is NEAR_RED, joined to the tapped red and within the default tolerance, so it
        // goes too; the second red square is not joined to it and stays.
        assertEquals(0, pixel(activity, 20, 27));
        assertEquals(RED, pixel(activity, 45, 45));
        assertEquals(WHITE, pixel(activity, 5, 5));
        assertTrue(activity.undoButton.isEnabled());
    }

    @Test
    public void toleranceBarRedoesTheLastTapInPlaceOfIt() throws Exception {
        EraseCropActivity activity = start(false);
        // This button also starts colour tapping; the tap below is the one the tolerance bar later
        // redoes.
        activity.findViewById(R.id.erase_color_adjust).performClick();
        CropTestSupport.stroke(activity.drawingView, null, 15, 15);
        CropTestSupport.waitFor(() -> activity.toolButton.isEnabled());
        assertEquals(0, pixel(activity, 20, 27));
        // A pinch in between, its first finger on the other red square, leaves the tap's place.
        activity.drawingView.dispatchTouchEvent(TraditionalActivityTest.touch(MotionEvent.ACTION_DOWN, 45, 45));
        activity.drawingView.dispatchTouchEvent(TraditionalActivityTest.touch(MotionEvent.ACTION_MOVE, 45, 45, 55, 55));
        activity.drawingView.dispatchTouchEvent(TraditionalActivityTest.touch(MotionEvent.ACTION_UP, 45, 45));

        // Lowers the tolerance to 5; setProgress does not call onStopTrackingTouch, so the test
        // calls it directly to trigger the redo.
        activity.seekBar.setProgress(5);
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar);
        // At tolerance 5, NEAR_RED (39 off) is out of range, so it comes back, while the tapped
        // red stays erased.
        CropTestSupport.waitFor(() -> pixel(activity, 20, 27) == NEAR_RED && activity.toolButton.isEnabled());
        assertEquals(0, pixel(activity, 15, 15));
        activity.undoButton.performClick();
        // A single undo restores the red, which shows that the redone tap replaced the first one
        // in the history rather than adding a step.
        assertEquals(RED, pixel(activity, 15, 15));
    }

    @Test
    public void resetReturnsToTheOriginal() throws Exception {
        EraseCropActivity activity = start(false);
        eraseTopRow(activity);
        activity.findViewById(R.id.erase_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(WHITE, pixel(activity, 30, 5));
        // Reset also clears the undo history.
        assertFalse(activity.undoButton.isEnabled());
    }

    @Test
    public void saveInStickerModeReturnsItsOwnFileAndKeepsTheHubPhoto() throws Exception {
        String hubPhoto = CropTestSupport.hubPhoto(RuntimeEnvironment.getApplication());
        // Covers both a PNG with alpha and an opaque one, which decodes as a bitmap without alpha.
        for (boolean alpha : new boolean[]{true, false}) {
            EraseCropActivity activity = start(true, alpha);
            eraseTopRow(activity);
            // The working copy holds transparency, also from an opaque sticker; without it the
            // erased pixels show and save black.
            assertTrue(activity.workingBitmap.hasAlpha());
            assertEquals(0, pixel(activity, 30, 5));
            activity.findViewById(R.id.erase_save).performClick();
            Bitmap saved = CropTestSupport.savedSticker(activity, hubPhoto);
            // The returned file keeps the erased pixel transparent and the untouched one white.
            assertEquals(0, saved.getPixel(30, 5));
            assertEquals(WHITE, saved.getPixel(30, 40));
            // In sticker mode the screen only sets a result and starts nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void saveFromTheHubGoesToSuitsOrBackground() throws Exception {
        // isErase false leads to SuitsActivity and true leads to BgActivity; both receive the path
        // of a decodable image.
        for (boolean isErase : new boolean[]{false, true}) {
            EraseCropActivity.isErase = isErase;
            EraseCropActivity activity = start(false);
            activity.findViewById(R.id.erase_save).performClick();
            CropTestSupport.waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals((isErase ? BgActivity.class : SuitsActivity.class).getName(), next.getComponent().getClassName());
            assertTrue(BitmapFactory.decodeFile(next.getStringExtra(MainActivity.IMAGE_PATH_EXTRA)) != null);
        }
    }

    @Test
    public void saveForAWaitingTraditionalScreenBroadcastsNotify() throws Exception {
        // Makes the screen behave as if TraditionalActivity were waiting for a free crop.
        setFreeCropPending(true);
        String[] received = new String[1];
        // Registered on the application's manager; LocalBroadcastManager.getInstance keeps one
        // instance per application, so this receiver hears the activity's broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
            }
        }, new IntentFilter("android.intent.action.NOTIFY"));
        EraseCropActivity activity = start(false);
        activity.findViewById(R.id.erase_save).performClick();
        CropTestSupport.waitFor(() -> received[0] != null);
        assertTrue(activity.isFinishing());
        // The waiting screen gets the path by broadcast, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** TraditionalActivity sets its flag itself (openFreeCrop); the test sets the field behind it. */
    private static void setFreeCropPending(boolean pending) throws Exception {
        // A private static field, set through reflection with a null receiver because it belongs
        // to the class.
        Field field = TraditionalActivity.class.getDeclaredField("isFreeCropPending");
        field.setAccessible(true);
        field.setBoolean(null, pending);
    }
}
