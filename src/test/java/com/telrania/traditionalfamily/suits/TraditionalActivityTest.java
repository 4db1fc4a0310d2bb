/*
 * Robolectric tests of the suit editor, plus helpers that the chooser tests share: PNG test
 * photos, a looper pump with a timeout, row taps, multi-pointer touch events and the styles menu
 * flow. open and openEditor reach the editor through SuitsActivityTest.openSuit, so the editor
 * gets the intent the chooser builds. They then wait for the interstitial to load, because the
 * frames and styles buttons use it first. The tests cover frame slots, switching suits, picking
 * and cutting out photos, gestures, sticker rules, the alpha bar, saving with its broadcast, and
 * back handling.
 */
package com.telrania.traditionalfamily.suits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.activities.EraseCropActivity;
import com.telrania.traditionalfamily.activities.FreeCropActivity;
import com.telrania.traditionalfamily.activities.MainActivity;
import com.telrania.traditionalfamily.activities.StickerPaintActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The suit editor, opened from SuitsActivity's tap with a test photo; the ads stand-in and the
 * local backend (refCode 1562) as the app uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class TraditionalActivityTest {

    /**
     * Writes a solid-colour ARGB_8888 bitmap as a PNG into the app cache and returns its absolute
     * path. Reusing a name overwrites the earlier file, and the quality value has no effect for
     * PNG.
     */
    static String makePhoto(String name, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Runs the main looper until the condition holds; fails after 20 s. The clock moves on too,
     * for Picasso's dispatcher, which batches its results with a delay.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, because the looper clock that idleFor moves is a
        // separate, simulated one.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Moves the paused main looper's clock 20 ms ahead and runs whatever became due.
            // Delayed posts, such as the batched image results, only run when the clock passes
            // their time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // This is reached only after a failed check, so a condition that is already true
            // returns even after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real sleep gives background threads, such as network loads, time to post their
            // results before the next looper step.
            Thread.sleep(20);
        }
    }

    static void click(RecyclerView list, int position) throws Exception {
        // A row far down has no view holder until it is laid out. Scrolling triggers the layout,
        // and the wait covers the null that findViewHolderForAdapterPosition returns until then.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // performClick on the row view fires the adapter's click listener just as a tap would.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the editor on the suit at the position of SuitsActivity's list, photo 120x160. */
    static TraditionalActivity open(int position) throws Exception {
        // open keeps only the activity; openEditor returns the controller for tests that need
        // lifecycle calls such as destroy.
        return openEditor(position).get();
    }

    static ActivityController<TraditionalActivity> openEditor(int position) throws Exception {
        // Every editor test starts from a fresh red 120x160 photo at the same cache path.
        Intent intent = SuitsActivityTest.openSuit(makePhoto("photo.png", 120, 160, Color.RED), position);
        ActivityController<TraditionalActivity> editor = Robolectric.buildActivity(TraditionalActivity.class, intent).setup();
        // The frames button uses up the loaded interstitial, as the frames test shows, so the
        // editor is only handed out once an ad is ready.
        waitFor(() -> TraditionalActivity.getInterstitialAd(editor.get()).isLoaded());
        return editor;
    }

    static Bitmap bitmapOf(ImageView view) {
        // The view must hold a BitmapDrawable: any other drawable throws ClassCastException, and a
        // null drawable fails on getBitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    public static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, and a trailing odd value is ignored. For example, (50,100,150,100)
        // gives two pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, with no meta or button state, precision 1, and device, edge,
        // source and flags 0. The coordinates are used as given, in the coordinate space of the
        // receiving view.
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Styles button (through the ad), a mode in the dialog, then category and item. */
    static void addStyle(TraditionalActivity a, int mode, int category, int item) throws Exception {
        RecyclerView categories = a.findViewById(R.id.rv_styles_category);
        // The dialog step runs only while the category list is hidden. When the list is already
        // showing, the mode argument has no effect and the earlier mode stays.
        if (categories.getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.ll_styles).performClick();
            // The dialog only appears after the button's ad step, so the test waits until an
            // AlertDialog is both latest and showing before it taps the mode row.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, mode, mode);
        }
        // A category tap fills the sub-category list, and then the item is tapped there.
        click(categories, category);
        click(TraditionalActivity.getSubCategoryList(a), item);
    }

    @Test
    public void opensWithTheBundledSuitAndThePhotoInFrameOne() throws Exception {
        TraditionalActivity a = open(0);
        ImageView suit = a.findViewById(R.id.image_suits);
        // The save container takes the width of the suit bitmap it frames.
        assertEquals(bitmapOf(suit).getWidth(), a.findViewById(R.id.fl_save).getLayoutParams().width);
        // type 1: four slots, the second is frame one with the photo
        assertEquals(4, a.getAddFrame().getChildCount());
        // The "added" and "removed" tags record whether a slot holds a picture.
        ImageView photo = (ImageView) a.getAddFrame().getChildAt(1);
        assertSame(photo, TraditionalActivity.getFrameOneView(a));
        assertEquals("added", photo.getTag());
        assertEquals(120, bitmapOf(photo).getWidth());
        assertEquals("removed", a.getAddFrame().getChildAt(0).getTag());
        // Without a photo path the suit still opens, with frame one empty.
        Intent noPhoto = new Intent(a, TraditionalActivity.class).putExtra("android.intent.extra.IMAGE_TYPE", 1);
        TraditionalActivity empty = Robolectric.buildActivity(TraditionalActivity.class, noPhoto).setup().get();
        assertEquals(4, empty.getAddFrame().getChildCount());
        assertEquals("removed", TraditionalActivity.getFrameOneView(empty).getTag());
    }

    @Test
    public void opensWithABackendSuit() throws Exception {
        // Position 11 is a suit from the server, whose picture loads asynchronously, so the test
        // waits for the drawable before it counts slots.
        TraditionalActivity a = open(11);
        ImageView suit = a.findViewById(R.id.image_suits);
        waitFor(() -> suit.getDrawable() != null);
        assertEquals(4, a.getAddFrame().getChildCount());
        assertEquals("added", TraditionalActivity.getFrameOneView(a).getTag());
    }

    @Test
    public void framesButtonThroughTheAdSwitchesSuitsAndHideClosesTheList() throws Exception {
        TraditionalActivity a = open(0);
        ImageView suit = a.findViewById(R.id.image_suits);
        RecyclerView suits = TraditionalActivity.getSuitsList(a);
        // Pressing frames consumes the interstitial at once, and the suit list appears only after
        // the ad step has run on the looper.
        a.findViewById(R.id.ll_frames).performClick();
        assertFalse(TraditionalActivity.getInterstitialAd(a).isLoaded());
        waitFor(() -> suits.getVisibility() == View.VISIBLE);
        Bitmap first = bitmapOf(suit);
        click(suits, 5);
        // bundled suit 6 has type 3: three slots, the second kid button goes
        assertEquals(View.GONE, suits.getVisibility());
        // Picking a suit swaps the suit bitmap object, so the test compares references.
        assertNotSame(first, bitmapOf(suit));
        assertEquals(3, a.getAddFrame().getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.iv_kid_two).getVisibility());

        // A second frames press needs a newly loaded ad, so the test waits for the reload.
        waitFor(() -> TraditionalActivity.getInterstitialAd(a).isLoaded());
        a.findViewById(R.id.ll_frames).performClick();
        // The test waits for all 15 rows so that position 12, a downloaded suit, can be tapped.
        waitFor(() -> suits.getVisibility() == View.VISIBLE && suits.getAdapter().getItemCount() == 15);
        Bitmap second = bitmapOf(suit);
        click(suits, 12);
        // The downloaded picture arrives later, so the test waits until the bitmap object changes.
        waitFor(() -> bitmapOf(suit) != second);
        assertEquals(4, a.getAddFrame().getChildCount());

        a.findViewById(R.id.ll_frames).performClick();
        waitFor(() -> suits.getVisibility() == View.VISIBLE);
        // The hide button closes the list and hides itself as well.
        a.findViewById(R.id.image_hide).performClick();
        assertEquals(View.GONE, suits.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.image_hide).getVisibility());
    }

    @Test
    public void slotButtonPicksCropsAndTakesTheCutOut() throws Exception {
        ActivityController<TraditionalActivity> editor = openEditor(0);
        TraditionalActivity a = editor.get();
        // The women slot button asks for storage permission with request code 3. Robolectric does
        // not answer the request, so the test grants it and calls the callback itself.
        a.findViewById(R.id.iv_women).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the editor opens a GET_CONTENT picker for a result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        String picked = makePhoto("picked.png", 90, 90, Color.GREEN);
        // The picked file comes back as a file Uri. The editor resolves it to a path and forwards
        // it to FreeCropActivity.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));

        // the cut-out comes back from EraseCropActivity as the NOTIFY broadcast
        String cutOut = makePhoto("cut.png", 70, 50, Color.TRANSPARENT);
        // The erase screen is built on its own with the picked path. Its onSaved is enough to
        // deliver the 70x50 cut-out into the second slot.
        EraseCropActivity erase = Robolectric.buildActivity(EraseCropActivity.class,
                new Intent().putExtra(MainActivity.IMAGE_PATH_EXTRA, picked)).setup().get();
        erase.onSaved(cutOut);
        ImageView slot = TraditionalActivity.getFrameTwoView(a);
        // The slot is filled asynchronously, so the test waits for its tag to change to "added".
        waitFor(() -> "added".equals(slot.getTag()));
        assertEquals(70, bitmapOf(slot).getWidth());
        // Leaving the editor clears its free-crop flag, which the erase screen reads on every save.
        editor.destroy();
        assertFalse(TraditionalActivity.Companion.isFreeCropPending());
    }

    @Test
    public void pickedGifIsRefused() throws Exception {
        TraditionalActivity a = open(0);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission is already granted, so the men slot button opens the picker straight away
        // with no request.
        a.findViewById(R.id.iv_men).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The file content stays PNG, so only the .gif name separates this pick from an accepted
        // one.
        File gif = new File(makePhoto("x.png", 10, 10, Color.RED));
        File renamed = new File(gif.getParent(), "x.gif");
        assertTrue(gif.renameTo(renamed));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(renamed)));
        assertEquals("Unsupported image", ShadowToast.getTextOfLatestToast());
        // A refused pick shows a toast and starts no crop screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void dragPinchAndTwistMoveThePhoto() throws Exception {
        TraditionalActivity a = open(0);
        ImageView photo = TraditionalActivity.getFrameOneView(a);
        // A down on the photo both selects it and opens the alpha bar.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
        // touching the photo makes it the alpha bar's target
        assertSame(photo, a.getPendingImageView());
        assertEquals(View.VISIBLE, a.getAlphaLayout().getVisibility());
        float x = photo.getTranslationX();
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 100));
        // a 10 px drag in the photo's own space, which is scaled by 2
        assertEquals(x + 20, photo.getTranslationX(), 0.01f);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
        // The second finger goes down at (150,100), 100 px from the first. Its pointer index 1 is
        // encoded in the action bits.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 150, 100));
        // The spread grows from 100 to 200, a ratio of 2, which takes the photo's scale of 2 to 4.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 200, 100));
        assertEquals(4f, photo.getScaleX(), 0.01f);
        // The fingers now lie on a vertical line, a 90° turn. As asserted, the scale doubles again
        // to 8 although the spread stays 200, so the 200/100 ratio is measured against the spread
        // at pointer-down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 0, 100, 200));
        assertEquals(90f, photo.getRotation(), 0.01f);
        assertEquals(8f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void styleStickersFollowTheReplaceRules() throws Exception {
        TraditionalActivity a = open(0);
        FrameLayout stickers = a.findViewById(R.id.fl_stickers);
        // Mode 0, category 0, item 0 adds a men's hair sticker tagged with its category key "0".
        addStyle(a, 0, 0, 0);
        // Picking an item hides the sub-category list.
        assertEquals(View.GONE, TraditionalActivity.getSubCategoryList(a).getVisibility());
        ImageView hair = (ImageView) stickers.getChildAt(0);
        assertEquals("0", hair.getTag());
        Bitmap before = bitmapOf(hair);
        // men's hair (key 0) is single: the same sticker takes the new picture
        addStyle(a, 0, 0, 1);
        assertEquals(1, stickers.getChildCount());
        assertNotSame(before, bitmapOf(hair));
        // beards (key 2) are added each time
        addStyle(a, 0, 2, 0);
        addStyle(a, 0, 2, 1);
        // One hair sticker and two beards make three stickers, and the newest is appended last
        // with tag "2".
        assertEquals(3, stickers.getChildCount());
        assertEquals("2", stickers.getChildAt(2).getTag());
    }

    @Test
    public void alphaBarActsOnTheStickerElseOnThePhoto() throws Exception {
        TraditionalActivity a = open(0);
        // The sticker added through mode 1 becomes the selected sticker and the alpha bar's
        // target.
        addStyle(a, 1, 0, 0);
        ImageView sticker = TraditionalActivity.getSelectedSticker(a);
        SeekBar alpha = a.findViewById(R.id.sb_alpha);
        // The progress value is applied directly as the image alpha, so 100 gives 100.
        alpha.setProgress(100);
        assertEquals(100, sticker.getImageAlpha());
        ImageView photo = TraditionalActivity.getFrameOneView(a);
        // Touching the photo clears the sticker selection, so the next alpha change goes to the
        // photo and the sticker keeps 100.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertNull(TraditionalActivity.getSelectedSticker(a));
        alpha.setProgress(40);
        assertEquals(40, photo.getImageAlpha());
        assertEquals(100, sticker.getImageAlpha());
        // The bar's back button hides the alpha layout.
        a.findViewById(R.id.image_sb_back).performClick();
        assertEquals(View.GONE, a.getAlphaLayout().getVisibility());
    }

    @Test
    public void deleteAndFlipSticker() throws Exception {
        TraditionalActivity a = open(0);
        addStyle(a, 0, 2, 0);
        addStyle(a, 0, 2, 1);
        FrameLayout stickers = a.findViewById(R.id.fl_stickers);
        ImageView first = (ImageView) stickers.getChildAt(0);
        // Delete removes the selected sticker, which is the last beard added, and the remaining
        // one becomes selected.
        a.findViewById(R.id.iv_sticker_delete).performClick();
        assertEquals(1, stickers.getChildCount());
        assertSame(first, TraditionalActivity.getSelectedSticker(a));
        a.findViewById(R.id.iv_sticker_flip).performClick();
        // The flip is animated, so the test idles a simulated second to let it reach 180°.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(180f, first.getRotationY(), 0.01f);
    }

    /** Saves the selected sticker, checks the screen it starts, and answers with a new picture. */
    static void stickerRoundTrip(int button, Class<?> screen, int code) throws Exception {
        TraditionalActivity a = open(0);
        addStyle(a, 0, 1, 0);
        // The selected sticker is written to the cache before the other screen starts, so the test
        // waits for a started activity with the expected request code. peek leaves that activity
        // in the queue.
        a.findViewById(button).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult().requestCode == code);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(code, started.requestCode);
        File saved = new File(started.intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        String result = makePhoto("result.png", 33, 44, Color.BLUE);
        // The returned path replaces the selected sticker's picture, so its width becomes 33.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(MainActivity.IMAGE_PATH_EXTRA, result));
        assertEquals(33, bitmapOf(TraditionalActivity.getSelectedSticker(a)).getWidth());
    }

    @Test
    public void paintReplacesTheSticker() throws Exception {
        // The paint screen is started with request code 1.
        stickerRoundTrip(R.id.iv_sticker_paint, StickerPaintActivity.class, 1);
    }

    @Test
    public void eraseReplacesTheSticker() throws Exception {
        // The erase screen is started with request code 2. After this round trip the free-crop
        // flag is still unset.
        stickerRoundTrip(R.id.iv_sticker_erase, EraseCropActivity.class, 2);
        assertFalse(TraditionalActivity.Companion.isFreeCropPending());
    }

    @Test
    public void doneSavesThePictureAndBroadcastsIt() throws Exception {
        TraditionalActivity a = open(0);
        String[] done = new String[1];
        // The receiver is registered on the local broadcast manager before Done is pressed, so the
        // path broadcast cannot be missed.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        View save = a.findViewById(R.id.fl_save);
        // The container has no width until layout runs, and the saved image takes that width.
        waitFor(() -> save.getWidth() > 0);
        a.findViewById(R.id.ll_done).performClick();
        waitFor(() -> done[0] != null);
        File file = new File(done[0]);
        // The picture is written into a folder named "Traditional Suits", and the activity
        // finishes after broadcasting.
        assertEquals("Traditional Suits", file.getParentFile().getName());
        assertEquals(save.getWidth(), android.graphics.BitmapFactory.decodeFile(done[0]).getWidth());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesTheListThenAsksBeforeLeaving() throws Exception {
        TraditionalActivity a = open(0);
        // The list is made visible directly, so the first back only closes it and no dialog
        // appears.
        TraditionalActivity.getSuitsList(a).setVisibility(View.VISIBLE);
        a.onBackPressed();
        assertEquals(View.GONE, TraditionalActivity.getSuitsList(a).getVisibility());
        // With the list closed, back asks for confirmation. The negative button only dismisses the
        // dialog, and the positive one finishes the editor.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal that the button click posts.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
