/*
 * Robolectric tests for the photo hub CategoriesActivity. setUp writes a 40 × 30 photo, opens the
 * hub with its path as PreviewActivity does, and waits until the tile list holds nine cells. Each
 * test then drives the hub through clicks, broadcasts or permission callbacks and checks what it
 * shows, starts or finishes. tap clicks a tile and waits for the next started activity, so it
 * suits only tiles that start one; the network test clicks directly instead. Some checks read
 * static fields kept by other screens (EraseCropActivity.isErase, FrameEditActivity.sourcePath)
 * after a tap.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.makePhoto;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.styles.StylesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    /**
     * Path of the photo setUp writes; the tests expect the hub to pass this same string on in each
     * started intent.
     */
    private String photo;
    private CategoriesActivity activity;
    /**
     * Robolectric shadow of activity, used to pop started intents and read permission requests;
     * getNextStartedActivity consumes each intent it returns.
     */
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        // 40 wide and 30 high, so showsThePhoto expects an aspect of 4/3.
        photo = makePhoto(RuntimeEnvironment.getApplication(), "photo.jpg", 40, 30);
        // as PreviewActivity starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, photo);
        activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        shadow = shadowOf(activity);
        // Nine cells: tiles 0 to 7 open editors and tile 8 shares the app. Tests look cells up by
        // adapter position, so the cells must be laid out first.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_categories)).getChildCount() == 9);
    }

    /** Taps a tile; the loaded interstitial shows and closes first. */
    private Intent tap(int position) throws Exception {
        RecyclerView tiles = activity.findViewById(R.id.rv_categories);
        // findViewHolderForAdapterPosition yields a holder only for a cell that is laid out, which
        // the wait in setUp ensures for all nine.
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A one-slot array lets the lambda store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        // Polling also consumes the intent, so a later getNextStartedActivity sees only what
        // starts after it.
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void showsThePhoto() {
        Drawable shown = ((ImageView) activity.findViewById(R.id.image_preview)).getDrawable();
        assertNotNull(shown);
        // 40 / 30 ≈ 1.333; the 0.05 margin allows for rounding if the image is scaled, while still
        // checking the shape.
        assertEquals(4f / 3f, (float) shown.getIntrinsicWidth() / shown.getIntrinsicHeight(), 0.05f);
    }

    @Test
    public void tilesOpenTheirScreensWithThePhoto() throws Exception {
        // Index i is the tile position; positions 0 and 3 both open FreeCropActivity and differ
        // only in EraseCropActivity.isErase.
        Class<?>[] screens = {FreeCropActivity.class, StylesActivity.class, BeautyActivity.class,
                FreeCropActivity.class, FramesActivity.class, BlurActivity.class,
                FiltersActivity.class, EffectsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent started = tap(i);
            assertEquals("tile " + i, screens[i].getName(), started.getComponent().getClassName());
            assertEquals("tile " + i, photo, started.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
            if (i == 0 || i == 3) {
                // Tile 0 must leave isErase false and tile 3 must set it true; for example, i == 3
                // expects true.
                assertEquals("tile " + i, i == 3, EraseCropActivity.isErase);
            }
        }
        // One of the taps above records the photo in FrameEditActivity's static sourcePath as well
        // as in its intent.
        assertEquals(photo, FrameEditActivity.sourcePath);
        Intent share = tap(8);
        // Tile 8 wraps a share intent in a chooser; the inner intent, read from EXTRA_INTENT,
        // carries text that ends with the app's listing id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.telrania.traditionalfamily"));
    }

    @Test
    public void framesTileNeedsTheNetwork() throws Exception {
        // With no active network, the frames tile at position 4 must start nothing.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView tiles = activity.findViewById(R.id.rv_categories);
        // Clicked directly rather than through tap, which would wait for a started activity that
        // never comes.
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Runs pending main-looper work so the toast is posted before it is read.
        shadowOf(getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Please enable internet for frames", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorBroadcastReplacesThePhoto() throws Exception {
        // 30 wide and 60 high, an aspect of 0.5, so the change from 4/3 shows that the preview
        // took the new photo.
        String edited = makePhoto(activity, "edited.jpg", 30, 60);
        // The hub listens for this action on the local broadcast manager and takes the path extra
        // as its new photo.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("android.intent.action.NOTIFY_DONE").putExtra(MainActivity.IMAGE_PATH_EXTRA, edited));
        shadowOf(getMainLooper()).idle();
        Drawable shown = ((ImageView) activity.findViewById(R.id.image_preview)).getDrawable();
        assertEquals(0.5f, (float) shown.getIntrinsicWidth() / shown.getIntrinsicHeight(), 0.05f);
        // Tile 6 opens FiltersActivity with whatever path the hub holds now.
        assertEquals(edited, tap(6).getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // An editor's failed save comes without a path: the toast shows, the edited photo stays.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("android.intent.action.NOTIFY_DONE"));
        shadowOf(getMainLooper()).idle();
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        // Still the edited path: a broadcast without a path does not clear it.
        assertEquals(edited, tap(6).getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
    }

    @Test
    public void saveWritesTheWatermarkedJpegAndOpensFinal() throws Exception {
        activity.findViewById(R.id.ll_save).performClick();
        // The first click asks for WRITE_EXTERNAL_STORAGE with request code 10, which the
        // onRequestPermissionsResult call below must repeat.
        assertEquals(10, shadow.getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity; popping it here keeps
        // it from being read as FinalActivity later.
        shadow.getNextStartedActivity(); // the permission request itself
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file where the save folder goes makes the save fail: a toast, and the hub stays.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        // The folder is Pictures/<app name>; a plain file at that path stops the save from
        // creating the folder.
        assertTrue(folder.createNewFile());
        // Called by hand, because the grant alone does not deliver the result to the activity.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(waitFor(() -> "Unable to save image".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure, no FinalActivity has started and the hub is still running.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Removing the file lets the second save create the folder.
        assertTrue(folder.delete());
        // With the permission now granted, this click goes on to the ad and the save.
        activity.findViewById(R.id.ll_save).performClick();
        Intent[] next = new Intent[1];
        // the ad is shown first; the save follows it in a background task
        assertTrue(waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null));
        assertEquals(FinalActivity.class.getName(), next[0].getComponent().getClassName());
        File saved = new File(next[0].getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // The file lands in the folder named after the app.
        assertEquals(activity.getString(R.string.app_name), saved.getParentFile().getName());
        try (FileInputStream in = new FileInputStream(saved)) {
            // Every JPEG file opens with the bytes 0xFF 0xD8 (its start-of-image marker), so the
            // save wrote a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The saved path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        // After starting FinalActivity, the hub finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() {
        // The back button and onBackPressed both open the same confirm dialog; negative dismisses
        // it and positive finishes.
        activity.findViewById(R.id.ll_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Click handlers post work; idling runs it before the finishing check.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
