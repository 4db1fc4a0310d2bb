/*
 * Drives the styles screen, a photo canvas that takes catalogue items as stickers, under
 * Robolectric. Each test starts the screen on a blue 200 × 300 PNG with the interstitial ad
 * loaded. addItem then picks gender, category and item through three lists, and the gender pick
 * waits for the ad to close before the categories show. The tests cover the canvas fit, per-tag
 * sticker limits, dragging, opacity, delete, flip, the paint and erase round trips, saving through
 * a local broadcast and the two steps of back.
 */
package com.telrania.traditionalfamily.styles;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.suits.TraditionalActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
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
import com.telrania.traditionalfamily.activities.MainActivity;
import com.telrania.traditionalfamily.activities.StickerPaintActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.category.adapter.ParentCategoryAdapter;

/**
 * The styles screen as the hub starts it (a photo path under IMAGE_PATH_EXTRA), with the ads
 * stand-in and the placeholder catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class StylesActivityTest {

    /** Writes a one-colour PNG of the given size into the cache folder. */
    static String makePhoto(String name, int width, int height, int colour) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back equal the given colour exactly, which the pixel
            // checks rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Starts the screen as CategoriesActivity does, on a 200x300 photo; the ad has loaded. */
    static StylesActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, StylesActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, makePhoto("styles_photo.png", 200, 300, Color.BLUE));
        StylesActivity a = Robolectric.buildActivity(StylesActivity.class, intent).setup().get();
        // Waiting for the ad gives each test the same starting state: the first gender pick then
        // shows the ad.
        waitFor(() -> a.interstitialAd.isLoaded());
        return a;
    }

    /** Clicks the list's row at the position once it is laid out. */
    static void click(RecyclerView list, int position) throws Exception {
        // Scrolling first lets the row get a view holder; the wait lets a layout pass run before
        // the click.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks a gender, then a category in the row it shows, then the item in the grid. */
    static void addItem(StylesActivity a, int gender, int category, int item) throws Exception {
        click(a.findViewById(R.id.rv_styles_parent_category), gender);
        // The category row only shows once the ad closes, so the wait must come before clicking in
        // it.
        waitFor(() -> a.rvCategory.getVisibility() == View.VISIBLE);
        click(a.rvCategory, category);
        click(a.rvSubCategory, item);
    }

    static FrameLayout stickers(StylesActivity a) {
        return a.findViewById(R.id.fl_stickers);
    }

    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void photoBecomesTheCanvas() throws Exception {
        StylesActivity a = start();
        FrameLayout canvas = stickers(a);
        Bitmap background = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        // fitted into the screen less two action bars, keeping the 2:3 shape
        assertEquals(background.getWidth(), canvas.getLayoutParams().width);
        assertEquals(background.getHeight(), canvas.getLayoutParams().height);
        // A 200 × 300 photo is 2:3; the tolerance allows for rounding to whole pixels when
        // scaling.
        assertEquals(2 / 3f, background.getWidth() / (float) background.getHeight(), 0.02f);
        // A height above 300 shows the photo was scaled up to fill the space rather than kept at
        // its own size.
        assertTrue(background.getHeight() > 300);
        assertEquals(Color.BLUE, background.getPixel(10, 10));
        // No stickers yet: the photo is the canvas background, not a child.
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void genderThroughTheAdShowsItsCategories() throws Exception {
        StylesActivity a = start();
        // The category row stays hidden until a gender is chosen.
        assertEquals(View.GONE, a.rvCategory.getVisibility());
        click(a.findViewById(R.id.rv_styles_parent_category), 1);
        // the ad was shown; only its closing shows the categories and starts the next load
        assertFalse(a.interstitialAd.isLoaded());
        assertEquals(View.GONE, a.rvCategory.getVisibility());
        waitFor(() -> a.rvCategory.getVisibility() == View.VISIBLE);
        // The clicked gender becomes the category index, and the adapter lists that gender's
        // categories.
        assertEquals(1, a.getCategoryIndex());
        assertEquals("Lips", ((ParentCategoryAdapter) a.rvCategory.getAdapter()).titles[1]);
        // Closing the ad starts a new load, and this wait proves it completes.
        waitFor(() -> a.interstitialAd.isLoaded());
    }

    @Test
    public void genderWithoutLoadedAdShowsCategoriesAtOnce() throws Exception {
        StylesActivity a = start();
        RecyclerView genders = a.findViewById(R.id.rv_styles_parent_category);
        click(genders, 0);
        // while the shown ad has not closed, no ad is loaded: the next pick goes straight on (the
        // row is laid out by hand, as running the looper would close the ad)
        genders.measure(View.MeasureSpec.makeMeasureSpec(genders.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(genders.getHeight(), View.MeasureSpec.EXACTLY));
        genders.layout(genders.getLeft(), genders.getTop(), genders.getRight(), genders.getBottom());
        // Position 3 is clicked while the first ad is still showing, yet its 4 categories appear
        // at once.
        genders.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.VISIBLE, a.rvCategory.getVisibility());
        assertEquals(3, a.getCategoryIndex());
        assertEquals(4, a.rvCategory.getAdapter().getItemCount());
    }

    @Test
    public void categoryShowsItsItems() throws Exception {
        StylesActivity a = start();
        click(a.findViewById(R.id.rv_styles_parent_category), 0);
        waitFor(() -> a.rvCategory.getVisibility() == View.VISIBLE);
        click(a.rvCategory, 2);
        // Choosing category 2 shows the item grid and records 2 as the sub-category index.
        assertEquals(View.VISIBLE, a.rvSubCategory.getVisibility());
        assertEquals(2, a.getSubCategoryIndex());
        // men's beards: 16 items
        assertEquals(16, a.rvSubCategory.getAdapter().getItemCount());
    }

    @Test
    public void itemBecomesASticker() throws Exception {
        StylesActivity a = start();
        addItem(a, 1, 1, 0); // women's lips
        // Picking an item closes both lists and adds one sticker. That sticker becomes the
        // selected one and brings up the sticker tools and the opacity bar.
        assertEquals(View.GONE, a.rvSubCategory.getVisibility());
        assertEquals(View.GONE, a.rvCategory.getVisibility());
        assertEquals(1, stickers(a).getChildCount());
        ImageView sticker = (ImageView) stickers(a).getChildAt(0);
        assertSame(sticker, a.getSelectedSticker());
        // The tag is a string, so it is compared with "6" as text; the limits tested below key on
        // it.
        assertEquals("6", sticker.getTag());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_sticker_action).getVisibility());
        assertEquals(View.VISIBLE, a.llSbAlpha.getVisibility());
    }

    @Test
    public void oneStickerPerSingleTagIsReplaced() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        ImageView first = (ImageView) stickers(a).getChildAt(0);
        Bitmap before = bitmapOf(first);
        addItem(a, 0, 0, 1);
        // hair (tag 0) allows one: the same view takes the new picture
        assertEquals(1, stickers(a).getChildCount());
        assertSame(first, stickers(a).getChildAt(0));
        // The view is reused and only its bitmap object changes.
        assertNotSame(before, bitmapOf(first));
    }

    @Test
    public void twoStickersPerDoubleTagThenTheLastIsReplaced() throws Exception {
        StylesActivity a = start();
        for (int i = 0; i < 3; i++) {
            addItem(a, 0, 3, i); // men's eyebrows, tag 3
        }
        // Three picks give two stickers: the third replaces the second, which stays selected.
        assertEquals(2, stickers(a).getChildCount());
        assertSame(stickers(a).getChildAt(1), a.getSelectedSticker());
    }

    @Test
    public void otherTagsHaveNoLimit() throws Exception {
        StylesActivity a = start();
        for (int i = 0; i < 3; i++) {
            addItem(a, 2, 4, i); // kid boy's jewellery, tag 14
        }
        assertEquals(3, stickers(a).getChildCount());
    }

    @Test
    public void touchSelectsAndDragsASticker() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        addItem(a, 0, 1, 0);
        // Child 0 is the hair sticker, added first; touching it selects it even though the lips
        // sticker was selected last.
        ImageView hair = (ImageView) stickers(a).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        hair.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hair.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 25, 0));
        assertSame(hair, a.getSelectedSticker());
        // The move from (10,10) to (30,25) drags the view by the difference, 20 across and 15
        // down.
        assertEquals(20f, hair.getTranslationX(), 0.01f);
        assertEquals(15f, hair.getTranslationY(), 0.01f);
    }

    @Test
    public void seekBarSetsStickerOpacity() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        SeekBar bar = a.findViewById(R.id.sb_alpha);
        // The bar starts at full opacity, 255, and its progress maps straight onto the selected
        // sticker's image alpha.
        assertEquals(255, bar.getProgress());
        bar.setProgress(100);
        assertEquals(100, a.getSelectedSticker().getImageAlpha());
    }

    @Test
    public void deleteRemovesTheSelectedSticker() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        addItem(a, 0, 1, 0);
        ImageView hair = (ImageView) stickers(a).getChildAt(0);
        a.findViewById(R.id.iv_sticker_delete).performClick();
        // the top one left is selected next
        assertEquals(1, stickers(a).getChildCount());
        assertSame(hair, a.getSelectedSticker());
        a.findViewById(R.id.iv_sticker_delete).performClick();
        assertEquals(0, stickers(a).getChildCount());
        // With nothing left, no sticker is selected, and the tools and opacity bar hide.
        assertNull(a.getSelectedSticker());
        assertEquals(View.GONE, a.findViewById(R.id.cl_sticker_action).getVisibility());
        assertEquals(View.GONE, a.llSbAlpha.getVisibility());
    }

    @Test
    public void flipMirrorsTheSticker() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        a.findViewById(R.id.iv_sticker_flip).performClick();
        // The flip animates, so the clock runs 500 ms before the rotation is read; a second flip
        // turns it back to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(180f, a.getSelectedSticker().getRotationY(), 0.01f);
        a.findViewById(R.id.iv_sticker_flip).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, a.getSelectedSticker().getRotationY(), 0.01f);
    }

    /** Clicks the tool, waits for the screen it starts and answers with a 40x20 picture. */
    static Intent editWith(StylesActivity a, int tool, Class<?> screen, int request) throws Exception {
        // Adds a hair sticker so the tool has a selected sticker to edit.
        addItem(a, 0, 0, 0);
        ShadowActivity shadow = shadowOf(a);
        a.findViewById(tool).performClick();
        // The start may come later than the click, so the test polls for it.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Paint uses request code 1 and erase uses 2, and the answer below goes back with this
        // recorded intent and code.
        assertEquals(request, started.requestCode);
        Bitmap saved = BitmapFactory.decodeFile(started.intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
        // The file handed to the tool holds the selected sticker's current bitmap, checked by
        // width.
        assertEquals(bitmapOf(a.getSelectedSticker()).getWidth(), saved.getWidth());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, makePhoto("edited.png", 40, 20, Color.GREEN)));
        // The 40 × 20 green result replaces the selected sticker's bitmap.
        assertEquals(40, bitmapOf(a.getSelectedSticker()).getWidth());
        assertEquals(Color.GREEN, bitmapOf(a.getSelectedSticker()).getPixel(5, 5));
        return started.intent;
    }

    @Test
    public void paintResultReplacesTheSticker() throws Exception {
        StylesActivity a = start();
        editWith(a, R.id.iv_sticker_paint, StickerPaintActivity.class, 1);
    }

    @Test
    public void eraseResultReplacesTheSticker() throws Exception {
        StylesActivity a = start();
        Intent started = editWith(a, R.id.iv_sticker_erase, EraseCropActivity.class, 2);
        // Erase is started with the sticker-mode extra set to true; only this test checks it.
        assertTrue(started.getBooleanExtra("android.intent.extra.STICKER_MODE", false));
    }

    @Test
    public void saveWritesThePictureAndBroadcastsIt() throws Exception {
        StylesActivity a = start();
        addItem(a, 0, 0, 0);
        List<String> paths = new ArrayList<>();
        // Registers for the done action on the local broadcast manager before saving, so the path
        // sent after the save is caught.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paths.add(intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        FrameLayout canvas = stickers(a);
        Bitmap sticker = bitmapOf(a.getSelectedSticker());
        // The sticker's centre colour is read before saving, to compare with the saved picture.
        int stickerColour = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        a.findViewById(R.id.image_done).performClick();
        waitFor(() -> !paths.isEmpty());
        Bitmap saved = BitmapFactory.decodeFile(paths.get(0));
        // The saved picture takes the canvas's size, not the photo file's.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        // the 500 px sticker, centred, covers the photo
        assertEquals(stickerColour, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // Saving also finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesTheGridThenAsksToExit() throws Exception {
        StylesActivity a = start();
        click(a.findViewById(R.id.rv_styles_parent_category), 0);
        waitFor(() -> a.rvCategory.getVisibility() == View.VISIBLE);
        click(a.rvCategory, 0);
        a.findViewById(R.id.image_back).performClick();
        // The first back closes only the item grid and shows no dialog.
        assertEquals(View.GONE, a.rvSubCategory.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        a.findViewById(R.id.image_back).performClick();
        // With no grid open, back asks before exiting.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative answer closes the dialog and keeps the screen; the positive one finishes it
        // once the looper runs.
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.image_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
