/*
 * Drives the free-crop screen under Robolectric on a generated all-red 100 × 80 PNG. A traced
 * outline is saved as a cut-out, and the next screen receives it by file path. The blur bar
 * feathers that cut-out's edge, or shows a hint when nothing is traced. The instruction image
 * hides on a tap, and back asks before leaving. Each test builds its own activity through start().
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.FreeCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FreeCropActivityTest {
    private static final int RED = 0xFFFF0000;

    /** Opens the screen as the hub's traditional-family tile does, on a red 100 × 80 photo. */
    private FreeCropActivity start() throws Exception {
        int[] pixels = new int[100 * 80];
        Arrays.fill(pixels, RED);
        String path = CropTestSupport.writePng(RuntimeEnvironment.getApplication(), pixels, 100, 80);
        // The flag is static, so it is reset before each launch; otherwise a value set elsewhere
        // would carry into this screen.
        EraseCropActivity.isErase = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, path);
        FreeCropActivity activity = Robolectric.buildActivity(FreeCropActivity.class, intent).setup().get();
        // Drains the tasks posted during setup so the views are ready before the test drives them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void outlineIsSavedAsCutOutAndEraseCropOpensAfterTheAd() throws Exception {
        FreeCropActivity activity = start();
        FreeCropView view = activity.findViewById(R.id.free_crop_view);
        // A right triangle over photo points (20,20) (60,20) (20,60).
        CropTestSupport.stroke(view, view.getImageMatrix(), 20, 20, 60, 20, 20, 60);
        activity.findViewById(R.id.free_crop_save).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The start does not follow the click at once, so the test polls the recorded starts
        // instead of asserting straight away.
        CropTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(EraseCropActivity.class.getName(), next.getComponent().getClassName());
        // Saving hands the screen over: it finishes as the next one opens.
        assertTrue(activity.isFinishing());
        Bitmap cutOut = BitmapFactory.decodeFile(next.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // The triangle's bounding box is 40 × 40 photo pixels, and the cut-out is cropped to it,
        // give or take one pixel of rounding.
        assertEquals(40, cutOut.getWidth(), 1);
        assertEquals(40, cutOut.getHeight(), 1);
        // Cut-out point (5,5) is photo point (25,25), inside the right-angle corner, so it stays
        // red. Point (34,34) has x + y = 68 > 40, past the hypotenuse, so it is fully transparent.
        assertEquals(RED, cutOut.getPixel(5, 5));
        assertEquals(0, Color.alpha(cutOut.getPixel(34, 34)));
    }

    @Test
    public void blurBarWithoutOutlineShowsHint() throws Exception {
        FreeCropActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.free_crop_blur)).setProgress(5);
        // Moving the bar with no outline traced leaves nothing to blur, so the screen answers with
        // the hint toast instead.
        assertEquals(activity.getString(R.string.free_crop_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blurBarSoftensTheCutOutEdge() throws Exception {
        FreeCropActivity activity = start();
        FreeCropView view = activity.findViewById(R.id.free_crop_view);
        // A closed 40 × 40 square from (20,20) to (60,60), so the edges are straight and the
        // middle lies well inside.
        CropTestSupport.stroke(view, view.getImageMatrix(), 20, 20, 60, 20, 60, 60, 20, 60);
        ((SeekBar) activity.findViewById(R.id.free_crop_blur)).setProgress(5);
        Bitmap cutOut = view.getCroppedBitmap();
        // The window grows by the radius; the outline's left edge is 5 pixels in.
        int edge = Color.alpha(cutOut.getPixel(5, cutOut.getHeight() / 2));
        // With radius 5 the edge fades: it is part-opaque at the old border, opaque in the middle
        // and transparent at the corner of the added margin.
        assertTrue(edge > 0 && edge < 255);
        assertEquals(255, Color.alpha(cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2)));
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)));
    }

    @Test
    public void instructionImageHidesOnTap() throws Exception {
        FreeCropActivity activity = start();
        View instruction = activity.findViewById(R.id.free_crop_instruction);
        instruction.performClick();
        assertEquals(View.GONE, instruction.getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        FreeCropActivity activity = start();
        // The negative answer only closes the dialog. The positive one finishes the activity, and
        // the looper must run before isFinishing reports it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
