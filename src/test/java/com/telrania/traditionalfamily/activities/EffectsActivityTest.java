/*
 * Robolectric tests for EffectsActivity that read and set its package-visible fields directly. A
 * curve preset list applies at once, while the borders, bokeh and lighting tabs first show the
 * loaded interstitial and only then fetch three items. A picked border becomes borderImageView's
 * background, and a picked bokeh or lighting image becomes the bokehImageView overlay. The static
 * helpers build on each other: openTab waits for the list, pickFirst taps its first cell, overlay
 * reads the current overlay bitmap, and loadOverlay chains them until a new bitmap appears. start,
 * waitFor, shownFilter, firstCurveOutput and savedPath come from FiltersActivityTest.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.FiltersActivityTest.firstCurveOutput;
import static com.telrania.traditionalfamily.activities.FiltersActivityTest.savedPath;
import static com.telrania.traditionalfamily.activities.FiltersActivityTest.shownFilter;
import static com.telrania.traditionalfamily.activities.FiltersActivityTest.start;
import static com.telrania.traditionalfamily.activities.FiltersActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrania.traditionalfamily.R;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The effects screen as the hub opens it, with the local backend (refCodes 294-296) and the ads
 * stand-in. GPUImage's drawing needs OpenGL, which the host lacks: presets are followed up to the
 * filter GPUImage is given, and Done stands in only GPUImage's GL read-back.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    /** Taps a tab, lets the ad close, and waits for the category's three items. */
    static void openTab(EffectsActivity a, ImageView tab, String category) throws Exception {
        tab.performClick();
        // The ad was loaded, so it is shown first; content is asked for only once it closes.
        assertFalse(a.interstitialAd.isLoaded());
        // Waits for both conditions, the list showing and the loading dialog closed, so
        // serverItems is filled before it is checked.
        waitFor(() -> a.localContentLayout.getVisibility() == View.VISIBLE && !a.progressDialog.isShowing());
        assertEquals(category, a.category);
        assertEquals(3, a.serverItems.size());
        // Item URLs follow /images/<category>/<category>N.png; for example, the first border ends
        // with /images/borders/borders1.png.
        assertTrue(a.serverItems.get(0).getImageUrl().endsWith("/images/" + category + "/" + category + "1.png"));
        // Lets the list lay out its cells so that findViewHolderForAdapterPosition(0) in pickFirst
        // finds one.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the first item of the open list. */
    static void pickFirst(EffectsActivity a) {
        // Needs a laid-out cell, otherwise the holder is null and the click throws, so call it
        // after openTab.
        a.serverList.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** The overlay's bitmap; ImageView keeps one BitmapDrawable for setImageBitmap. */
    static Bitmap overlay(EffectsActivity a) {
        Drawable drawable = a.bokehImageView.getDrawable();
        // Null when nothing is loaded or after a remove; the cast holds because the overlay is set
        // with setImageBitmap.
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    /** Opens the tab and waits until its first image is on the overlay view. */
    static void loadOverlay(EffectsActivity a, ImageView tab, String category) throws Exception {
        // Captured before the tab opens, so loading lighting over an earlier bokeh image still
        // waits for the new bitmap instead of passing at once.
        Bitmap before = overlay(a);
        openTab(a, tab, category);
        pickFirst(a);
        waitFor(() -> overlay(a) != null && overlay(a) != before);
        // Picking closes the list and shows startButton, which opens the opacity slider.
        assertEquals(View.GONE, a.localContentLayout.getVisibility());
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
    }

    /** Clicks the effects list item whose label is the given text. */
    static void clickEffect(EffectsActivity a, String label) {
        // getChildAt walks only attached cells, so the label must be among the rows laid out on
        // screen.
        for (int i = 0; i < a.effectsList.getChildCount(); i++) {
            View item = a.effectsList.getChildAt(i);
            // contentEquals is used because getText returns a CharSequence, not necessarily a
            // String.
            if (label.contentEquals(((TextView) item.findViewById(R.id.text_rv_effects)).getText())) {
                // The click is sent to the item's image view, not to the row.
                item.findViewById(R.id.image_rv_effects).performClick();
                // Runs the posted work so the filter is in place when the caller reads it.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no effect " + label);
    }

    @Test
    public void presetsApplyTheirCurves() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        assertEquals(View.VISIBLE, a.effectsList.getVisibility());
        // Fugu, the first preset, is applied as soon as the list shows.
        assertEquals(35, firstCurveOutput(shownFilter(a.gpuRenderer)));
        clickEffect(a, "Aimei");
        assertEquals(20, firstCurveOutput(shownFilter(a.gpuRenderer)));
        clickEffect(a, "Fugu");
        assertEquals(35, firstCurveOutput(shownFilter(a.gpuRenderer)));
        clickEffect(a, "None");
        // None sets a plain GPUImageFilter; assertSame on the class rejects any subclass, so a
        // curve filter would fail here.
        assertSame(GPUImageFilter.class, shownFilter(a.gpuRenderer).getClass());
    }

    @Test
    public void bordersComeFromTheBackendThroughTheAd() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        openTab(a, a.borderButton, "borders");
        // While a backend tab is open, the preset list is hidden.
        assertEquals(View.GONE, a.effectsList.getVisibility());
        pickFirst(a);
        // A border goes to borderImageView's background, unlike bokeh and lighting, which use the
        // overlay.
        waitFor(() -> a.borderImageView.getBackground() != null);
        assertEquals(View.GONE, a.localContentLayout.getVisibility());
        // Another tab empties the list at once; a cell still on screen is then ignored.
        openTab(a, a.borderButton, "borders");
        // Kept after the list is replaced, so a cell whose item is gone can be clicked.
        View stale = a.serverList.findViewHolderForAdapterPosition(0).itemView;
        a.bokehButton.performClick();
        shadowOf(getMainLooper()).idle();
        // Switching to bokeh clears serverItems at once, before the new items arrive.
        assertTrue(a.serverItems.isEmpty());
        // The stale click must not throw or pick anything, and bokeh's three items must still load
        // after it.
        stale.performClick();
        waitFor(() -> a.serverItems.size() == 3);
    }

    @Test
    public void bokehAndLightingComeFromTheBackendThroughTheAd() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        loadOverlay(a, a.bokehButton, "bokeh");
        loadOverlay(a, a.spaceButton, "lighting");
        // Loading two overlays leaves the border background untouched.
        assertNull(a.borderImageView.getBackground());
    }

    @Test
    public void opacitySliderSetsOverlayAlpha() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        loadOverlay(a, a.bokehButton, "bokeh");
        a.startButton.performClick();
        assertEquals(View.VISIBLE, a.alphaLayout.getVisibility());
        ((SeekBar) a.findViewById(R.id.sb_alpha)).setProgress(120);
        assertEquals(120, a.bokehImageView.getImageAlpha());
        // image_sb_back hides the slider again.
        a.findViewById(R.id.image_sb_back).performClick();
        assertEquals(View.GONE, a.alphaLayout.getVisibility());
    }

    @Test
    public void removeClearsOnlyTheOpenCategory() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        openTab(a, a.borderButton, "borders");
        pickFirst(a);
        waitFor(() -> a.borderImageView.getBackground() != null);
        loadOverlay(a, a.bokehButton, "bokeh");
        // loadOverlay closes the list after the pick, so the tab is reopened to make bokeh the
        // open category when delete is clicked.
        openTab(a, a.bokehButton, "bokeh");
        a.findViewById(R.id.image_effects_delete).performClick();
        assertNull(overlay(a));
        // Delete with bokeh open clears the overlay but keeps the border; with borders open, the
        // next delete clears the border.
        assertNotNull(a.borderImageView.getBackground());
        assertEquals(View.GONE, a.localContentLayout.getVisibility());
        openTab(a, a.borderButton, "borders");
        a.findViewById(R.id.image_effects_delete).performClick();
        assertNull(a.borderImageView.getBackground());
    }

    @Test
    public void hideClosesTheListAndKeepsTheImage() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        openTab(a, a.borderButton, "borders");
        // Hide closes the list without a pick, so no border is set and the three items stay
        // loaded.
        a.findViewById(R.id.image_effects_hide).performClick();
        assertEquals(View.GONE, a.localContentLayout.getVisibility());
        assertNull(a.borderImageView.getBackground());
        assertEquals(3, a.serverItems.size());
    }

    @Test
    public void doneCommitsTheEffectThenSaveBroadcastsTheImage() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        // The host has no OpenGL: this stands in for GPUImage reading back the filtered bitmap.
        Bitmap rendered = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // An anonymous subclass whose getBitmapWithFilterApplied returns rendered, so Done
        // receives a known bitmap without GL.
        a.gpuRenderer = new GPUImage(a) {
            @Override
            public Bitmap getBitmapWithFilterApplied() {
                return rendered;
            }
        };
        a.doneButton.performClick();
        // Done keeps that same bitmap object as currentBitmap and hides the preset list.
        assertSame(rendered, a.currentBitmap);
        assertEquals(View.GONE, a.effectsList.getVisibility());
        shadowOf(getMainLooper()).idle();
        // savedPath, given the done button's id, yields the path of the file the save wrote; that
        // file must be non-empty.
        String path = savedPath(a, R.id.image_effects_done);
        assertTrue(new File(path).length() > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        EffectsActivity a = start(EffectsActivity.class);
        // Back shows a confirm dialog; the negative button closes it and keeps the screen.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Leaving through the positive button sets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
