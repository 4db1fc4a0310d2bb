/*
 * Walks the frames flow end to end under Robolectric against a local backend. openTemplate starts
 * the categories hub with a red 300 by 200 PNG and clicks tile 4. It then starts FramesActivity
 * from the captured intent, picks a tab and a template, and builds FrameEditActivity from the
 * intent started for a result. Loading is asynchronous throughout, so each step polls with
 * waitFor. The tests then check the static frame data FramesActivity keeps, how the editor sizes,
 * masks and stacks its views, photo picks into slots, the multi-touch transform, and the save and
 * back paths. The hub, frames and edit-intent fields let later steps return results to the
 * templates screen or build a second editor.
 */
package com.telrania.traditionalfamily.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.Utils.MaskableFrameLayout;
import com.telrania.traditionalfamily.Utils.SquareLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.background.FrameFragment;

/**
 * Frames from hub tile 4 against the local backend (stubs/parse-server, frame data 1564 and
 * below): a category and template are picked, the editor builds the frame and edits it.
 */
@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {

    private Context app;
    private File photo;
    private CategoriesActivity hub;
    /**
     * The tests that save or go back use this to deliver the editor's result and then check
     * whether the templates screen finishes.
     */
    private FramesActivity frames;
    /**
     * Replayed to build a second editor and passed to receiveResult so the templates screen sees
     * its own request.
     */
    private Intent editIntent;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Each pass advances the main looper's clock by 20 ms and sleeps 10 ms of real time, so posted
     * work and background loaders both make progress; the test fails with "timed out" after 30 s
     * of wall time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Hub tile 4 with the test photo, then the given category tab and template. */
    private FrameEditActivity openTemplate(int category, int template) throws Exception {
        hub = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(app, CategoriesActivity.class).putExtra(MainActivity.IMAGE_PATH_EXTRA, photo.getPath()))
                .setup().get();
        // The hub's list fills asynchronously, so the holder for position 4 can be null at first.
        waitFor(() -> CategoriesActivity.getRecyclerView(hub).findViewHolderForAdapterPosition(4) != null);
        CategoriesActivity.getRecyclerView(hub).findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.fl_rv_categories).performClick();
        ShadowActivity hubShadow = shadowOf(hub);
        waitFor(() -> hubShadow.peekNextStartedActivity() != null);
        Intent framesIntent = hubShadow.getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), framesIntent.getComponent().getClassName());
        assertEquals(photo.getPath(), framesIntent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // The hub click has already stored the photo path in the editor's static field, before the
        // editor exists.
        assertEquals(photo.getPath(), FrameEditActivity.sourcePath);

        frames = Robolectric.buildActivity(FramesActivity.class, framesIntent).setup().get();
        // Waits for the pager adapter and its two pages; the tabs are built from the same backend
        // data, so the second one reads "Festive".
        waitFor(() -> frames.viewPager.getAdapter() != null && frames.viewPager.getAdapter().getCount() == 2);
        TabLayout tabs = frames.findViewById(R.id.tab_frames);
        assertEquals("Festive", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(category).select();
        // recycler() returns null until the page's fragment, its list and its adapter all exist,
        // so both the fragment and the template holder are polled.
        waitFor(() -> recycler(category) != null && recycler(category).findViewHolderForAdapterPosition(template) != null);
        recycler(category).findViewHolderForAdapterPosition(template).itemView
                .findViewById(R.id.image_rv_frames_sub_category).performClick();
        // The editor is started for a result; its request code is checked so that receiveResult
        // later reaches the templates screen's handler.
        ShadowActivity.IntentForResult started = startedForResult(frames, FrameEditActivity.class.getName());
        assertEquals(FramesActivity.EDIT_FRAME_REQUEST, started.requestCode);
        editIntent = started.intent;
        FrameEditActivity edit = Robolectric.buildActivity(FrameEditActivity.class, editIntent).setup().get();
        // Waits until the container has children and no layout is pending, so the widths, heights
        // and offsets asserted later are measured values.
        waitFor(() -> edit.container.getChildCount() > 0 && !edit.container.isLayoutRequested());
        return edit;
    }

    /** The next activity started for a result whose component or action is target (the list is shared). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, String target) throws Exception {
        // Each poll pops one entry from the shadow's started-for-result list, and entries that do
        // not match are dropped, not put back. A match is either the intent's action or its
        // component class; because && binds tighter than ||, a null component is checked before
        // getClassName.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && (target.equals(next.intent.getAction()) || next.intent.getComponent() != null
                    && target.equals(next.intent.getComponent().getClassName()))) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private RecyclerView recycler(int position) {
        // FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<position>",
        // which is how the fragment for a tab is found.
        FrameFragment fragment = (FrameFragment) frames.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_frames + ":" + position);
        return fragment == null || fragment.recyclerView == null || fragment.recyclerView.getAdapter() == null
                ? null : fragment.recyclerView;
    }

    /**
     * Builds a multi-pointer event from x,y pairs: pointer i gets id i and the i-th pair. Integer
     * division drops an odd trailing value. Both times are 0 and precision is 1, and meta state,
     * buttons, device, edge flags, source and flags are all 0.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void picksCategoryAndTemplateFromBackend() throws Exception {
        // The second tab's second template: its layer data is kept in static fields of
        // FramesActivity, and its three layers become three container children.
        FrameEditActivity edit = openTemplate(1, 1);
        // 156422: square 540 frame with a background image, a grey photo slot and a one-item group.
        assertEquals("http://127.0.0.1:1337/images/frames/", FramesActivity.baseUrl);
        assertEquals("group", FramesActivity.frameLayers.get(0).getName());
        assertEquals(540, FramesActivity.frameLayers.get(0).getWidth());
        assertEquals(3, FramesActivity.frameLayers.get(0).getLayers().size());
        assertEquals("bg_festive.png", FramesActivity.frameLayers.get(0).getLayers().get(0).getImage());
        assertEquals("slot_bg.png", FramesActivity.frameLayers.get(0).getLayers().get(2).getItems().get(0).getImage());
        assertEquals(3, edit.container.getChildCount());
    }

    @Test
    public void buildsFrameFromItsLayers() throws Exception {
        FrameEditActivity edit = openTemplate(0, 0);
        // 156411 on a 320 px screen: square 540 design units, ratio 320/540.
        assertEquals(320, edit.container.getWidth());
        assertEquals(320, edit.container.getHeight());
        assertEquals(2, edit.backgroundViewIds.size());
        View bgImage = edit.findViewById(edit.backgroundViewIds.get(0));
        assertTrue(bgImage.getBackground() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) bgImage.getBackground()).getBitmap());
        View band = edit.findViewById(edit.backgroundViewIds.get(1));
        assertEquals(0xFF8E24AA, ((ColorDrawable) band.getBackground()).getColor());
        // The band's design top of 480 scales to round(480 × 320 / 540) = round(284.44) = 284 px.
        assertEquals(Math.round(480 * 320f / 540), band.getTop());
        View greySlot = edit.findViewById(edit.userLayoutIds.get(0));
        assertEquals(Color.GRAY, ((ColorDrawable) greySlot.getBackground()).getColor());
        // Photo slots: the image layer and the one-item group share their id with the
        // placeholder's FrameLayout; the masked slot's image sits in the mask.
        assertEquals(3, edit.imageViewIds.size());
        View imageSlot = edit.findViewById(edit.imageViewIds.get(0));
        assertTrue(((FrameLayout) imageSlot).getChildAt(0) instanceof FrameEditActivity.SandboxView);
        // A 160-unit slot becomes round(160 × 320 / 540) = round(94.81) = 95 px wide.
        assertEquals(Math.round(160 * 320f / 540), imageSlot.getWidth());
        FrameEditActivity.SandboxView masked = edit.findViewById(edit.imageViewIds.get(2));
        MaskableFrameLayout mask = (MaskableFrameLayout) masked.getParent();
        assertTrue(mask.getParent() instanceof SquareLayout);
        assertEquals(mask.getWidth(), mask.getMaskBitmap().getWidth());
        // The masked slot is built last, so its SandboxView holds lastViewId, the slot a pick goes
        // to when no slot has been tapped.
        assertEquals(edit.lastViewId, masked.getId());
        // The mask is opaque on its left half only: a touch there stays, on the right it passes.
        assertTrue(masked.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 20)));
        assertFalse(masked.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, masked.getWidth() - 20, 20)));
        // The group's overlay item is the last view, placed by its own position.
        View overlay = edit.container.getChildAt(edit.container.getChildCount() - 1);
        assertTrue(overlay.getBackground() instanceof BitmapDrawable);
        // The overlay's design top of 440 becomes round(260.74) = 261 px.
        assertEquals(Math.round(440 * 320f / 540), overlay.getTop());
    }

    @Test
    public void placesTheMaskedSlotOfAFrameWiderThanTall() throws Exception {
        // 156421: 600 by 500 design units, whose two ratios differ in the last float bit. The
        // masked slot still sits at its layer's place, 50 units in.
        FrameEditActivity edit = openTemplate(1, 0);
        // The slot's SandboxView sits in a mask, which sits in a square layout; the slot's left
        // edge is the sum of their two offsets.
        View mask = (View) edit.findViewById(edit.imageViewIds.get(0)).getParent();
        View square = (View) mask.getParent();
        assertEquals(320, square.getWidth());
        // 50 units in a 600-unit-wide frame on 320 px: round(50 × 320 / 600) = round(26.67) = 27.
        assertEquals(Math.round(50 * 320f / 600), square.getLeft() + mask.getLeft());
    }

    @Test
    public void putsPickedPhotoIntoSlotAfterAd() throws Exception {
        FrameEditActivity edit = openTemplate(0, 0);
        // The masked slot's id, taken before the pick; the pick replaces the view in the same mask
        // and moves lastViewId to the new view.
        int slot = edit.lastViewId;
        MaskableFrameLayout mask = (MaskableFrameLayout) edit.findViewById(slot).getParent();
        waitFor(() -> edit.interstitialAd.isLoaded());
        edit.findViewById(R.id.gallery).performClick();
        // With the interstitial loaded, the gallery button first shows the ad dialog; advancing
        // the clock 1100 ms lets it close.
        assertTrue(edit.adDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(edit.adDialog.isShowing());
        // The ad closed without the storage permission: it is asked for, then granted.
        assertEquals(3, shadowOf(edit).getLastRequestedPermission().requestCode);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is recorded on the
        // application shadow and the callback is invoked by hand with request code 3.
        edit.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = startedForResult(edit, Intent.ACTION_GET_CONTENT);
        // Returns the test photo's file URI as the picker's result; the editor decodes it off the
        // main thread, so the test waits for lastViewId to change.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> edit.lastViewId != slot);
        FrameEditActivity.SandboxView placed = (FrameEditActivity.SandboxView) mask.getChildAt(0);
        assertEquals(edit.lastViewId, placed.getId());
        // The placed view reports the photo's own size, 300 by 200.
        assertEquals(300, placed.bitmapWidth);
        assertEquals(200, placed.bitmapHeight);
    }

    @Test
    public void putsPickedPhotoIntoTappedSlot() throws Exception {
        // The permission is granted up front, so each pick goes straight to the picker.
        FrameEditActivity edit = openTemplate(0, 0);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FrameLayout first = edit.findViewById(edit.imageViewIds.get(0));
        FrameLayout group = edit.findViewById(edit.imageViewIds.get(1));
        View groupPhoto = group.getChildAt(0);
        FrameEditActivity.SandboxView masked = edit.findViewById(edit.imageViewIds.get(2));
        // A tap on the first slot's photo: the pick lands there, not in the masked slot built last.
        tap(first.getChildAt(0));
        pick(edit);
        assertEquals(300, ((FrameEditActivity.SandboxView) first.getChildAt(0)).bitmapWidth);
        assertSame(groupPhoto, group.getChildAt(0));
        assertSame(masked, ((MaskableFrameLayout) masked.getParent()).getChildAt(0));
        // The grey user_ slot, tapped, takes the next pick.
        FrameLayout grey = edit.findViewById(edit.userLayoutIds.get(0));
        // The grey user slot has no photo of its own; after a tap it receives the SandboxView for
        // the next pick.
        tap(grey);
        pick(edit);
        assertEquals(300, ((FrameEditActivity.SandboxView) grey.getChildAt(0)).bitmapWidth);
        assertSame(groupPhoto, group.getChildAt(0));
    }

    private static void tap(View view) {
        // A down and an up at (10,10), in the view's own coordinates.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
    }

    /** The gallery button, then the test photo from the picker, placed. */
    private void pick(FrameEditActivity edit) throws Exception {
        // The pick is complete when lastViewId moves past this value.
        int last = edit.lastViewId;
        edit.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult picker = startedForResult(edit, Intent.ACTION_GET_CONTENT);
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> edit.lastViewId != last);
    }

    @Test
    public void movesScalesAndRotatesPhoto() throws Exception {
        FrameEditActivity edit = openTemplate(0, 0);
        FrameEditActivity.SandboxView view = (FrameEditActivity.SandboxView)
                ((FrameLayout) edit.findViewById(edit.imageViewIds.get(0))).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // Draws once before touching, on a throwaway 200 by 200 canvas.
        view.draw(canvas);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // A one-finger drag puts the center at the finger's position, (40,30), not at an offset
        // from where it started.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(40, view.center.getX(), 0.01);
        assertEquals(30, view.center.getY(), 0.01);
        // Pointer-down for the second finger, with index 1 packed into the action's pointer-index
        // bits.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.dispatchTouchEvent(event(secondDown, 40, 30, 90, 30));
        // The second finger swings from right of the first to below it, twice as far away.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30, 40, 130));
        assertEquals(2f, view.scale, 0.001);
        assertEquals(Math.PI / 2, view.rotation, 0.001);
        // The matrix is read only after a draw, which is when the new transform shows up in it.
        view.draw(canvas);
        float[] corner = {0, 0};
        view.matrix.mapPoints(corner);
        // The bitmap's top-left corner turns clockwise around the center, twice as far out.
        assertEquals(40 + 2 * view.bitmapHeight / 2f, corner[0], 0.01);
        assertEquals(30 - 2 * view.bitmapWidth / 2f, corner[1], 0.01);
    }

    @Test
    public void saveBroadcastsDoneAndReturnsOk() throws Exception {
        FrameEditActivity edit = openTemplate(0, 0);
        String[] done = new String[1];
        // The editor announces a save as a local broadcast carrying the written file's path.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        edit.findViewById(R.id.save).performClick();
        // Both the broadcast and the finish are waited for, because the file is written off the
        // main thread.
        waitFor(() -> done[0] != null && edit.isFinishing());
        assertTrue(new File(done[0]).length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // An OK result sent back to the templates screen finishes it as well, ending the flow.
        shadowOf(frames).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(frames.isFinishing());
    }

    @Test
    public void backAndExitDialog() throws Exception {
        FrameEditActivity edit = openTemplate(0, 1);
        // The back arrow cancels; the templates stay open for another choice.
        edit.findViewById(R.id.back).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        shadowOf(frames).receiveResult(editIntent, Activity.RESULT_CANCELED, null);
        assertFalse(frames.isFinishing());

        // A second editor built from the same intent, used to test the exit dialog on the system
        // back key.
        FrameEditActivity second = Robolectric.buildActivity(FrameEditActivity.class, editIntent).setup().get();
        second.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        // The positive button finishes both the editor and the templates screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertTrue(frames.isFinishing());
    }
}
