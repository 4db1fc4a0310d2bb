/*
 * Drives the background compositing screen under Robolectric, started either directly on a 300x400
 * photo or from the intent the erase/crop screen fires when it saves. Static helpers start the
 * activity and block until the sticker and overlay pack lists, the tab adapter and both ads are
 * ready. Other helpers wait for RecyclerView items to be laid out, send raw touches and taps, and
 * walk view trees. Tests work the screen through clicks on tool rows, pack tiles, dialogs and seek
 * bars. They then check the activity's fields: the image and sticker layers, panels, seek bars,
 * the current sticker and alphaTarget.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.makePhoto;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.tabs.TabLayout;
import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.stickers.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.background.BackgroundFragment;
import app.res.EffectSticker;

/**
 * The background screen as the erase/crop screen opens it (a photo path under IMAGE_PATH_EXTRA),
 * with the local backend (tabs 1195, sticker packs 201, overlay packs 270) and the ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BgActivityTest {

    /** Starts the screen on a 300x400 photo, as the erase/crop screen does. */
    static BgActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // makePhoto writes the photo under the given name, and its path travels in
        // IMAGE_PATH_EXTRA as the erase/crop screen sends it.
        return start(new Intent(context, BgActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, makePhoto(context, "bg_photo.jpg", 300, 400)));
    }

    /** Starts the screen and waits for the packs, the tabs and the ads. */
    static BgActivity start(Intent intent) throws Exception {
        BgActivity a = Robolectric.buildActivity(BgActivity.class, intent).setup().get();
        // setup() returns before the lists and ads arrive, so all five conditions are polled
        // together; the assertion fails if waitFor reports they never held.
        assertTrue(waitFor(() -> a.stickerList != null && a.overlayList != null && a.tabPagerAdapter != null
                && a.stickerAd.isLoaded() && a.backgroundAd.isLoaded()));
        return a;
    }

    /** Waits for the list's item at the position to be laid out, then returns it. */
    static View item(RecyclerView list, int position) throws Exception {
        // Scrolling first lets a position beyond the screen get a view holder;
        // findViewHolderForAdapterPosition stays null until layout.
        list.scrollToPosition(position);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tool(BgActivity a, int position) throws Exception {
        // The text tool row takes its click on the icon view, and idling runs whatever the click
        // posted.
        item(a.textToolsList, position).findViewById(R.id.image_rv_text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y, long time) {
        // downTime and eventTime are the same, and the event is recycled after dispatch, so the
        // view must not keep it.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y, long time) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, time);
        // UP follows 10 ms after DOWN at the same point, short enough to count as a tap.
        touch(view, MotionEvent.ACTION_UP, x, y, time + 10);
    }

    /** Opens the tab (through its ad when it has one), a pack, and puts the pack's first item on the canvas. */
    static void addFromPack(BgActivity a, int tab, String packName, int count) throws Exception {
        a.findViewById(tab).performClick();
        assertTrue(waitFor(() -> a.stickerPanel.getVisibility() == View.VISIBLE));
        View pack = item(a.stickersRecycler, 0);
        assertEquals(packName, ((TextView) pack.findViewById(R.id.text_rv_stickers)).getText().toString());
        pack.performClick();
        // The pack's three items replace the two pack tiles.
        assertTrue(waitFor(() -> !a.progressDialog.isShowing() && a.stickersRecycler.getAdapter().getItemCount() == 3));
        // The first item of the opened pack goes onto the canvas; count is the total expected on
        // stickerLayer afterwards, so a second add passes 2.
        item(a.stickersRecycler, 0).performClick();
        assertTrue(waitFor(() -> a.stickerLayer.getChildCount() == count));
        assertEquals(View.GONE, a.stickerPanel.getVisibility());
    }

    static EffectSticker addText(BgActivity a) throws Exception {
        a.findViewById(R.id.ll_text).performClick();
        tool(a, 0);
        // After the first tool adds a text, the text is the sticker selected on mainSticker.
        return (EffectSticker) a.mainSticker.getCurrentSticker();
    }

    static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog is showing; the cast fails if it is not an AlertDialog.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    static float matrixValue(Matrix matrix, int index) {
        // getValues fills the 3x3 matrix in row-major order, which the Matrix index constants such
        // as MSCALE_X address.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[index];
    }

    /**
     * Depth-first, root first, returning the first match, or null when nothing in the tree has the
     * type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void opensThePhotoOnTheDefaultBackground() throws Exception {
        // The hub's background tile sets isErase; saving on the erase/crop screen opens this one.
        EraseCropActivity.isErase = true;
        Context context = RuntimeEnvironment.getApplication();
        EraseCropActivity erase = Robolectric.buildActivity(EraseCropActivity.class, new Intent(context, EraseCropActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, makePhoto(context, "bg_photo.jpg", 300, 400))).setup().get();
        erase.findViewById(R.id.erase_save).performClick();
        // peekNextStartedActivity leaves the recorded intent in place, and getNextStartedActivity
        // then takes it.
        assertTrue(waitFor(() -> shadowOf(erase).peekNextStartedActivity() != null));
        Intent intent = shadowOf(erase).getNextStartedActivity();
        assertEquals(BgActivity.class.getName(), intent.getComponent().getClassName());
        // The erase screen's own intent is reused, so this screen receives exactly the extras that
        // screen sends.
        BgActivity a = start(intent);
        Bitmap photo = ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        // The save layer takes the size of the default background fitted to the free space.
        Bitmap background = ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
        assertEquals(background.getWidth(), a.saveLayer.getWidth());
        assertEquals(background.getHeight(), a.saveLayer.getHeight());
        assertTrue(background.getWidth() <= a.screenWidth && background.getHeight() <= a.screenHeight);
        // The bundled background list starts hidden.
        assertEquals(View.GONE, a.bgList.getVisibility());
    }

    @Test
    public void picksABundledBackground() throws Exception {
        BgActivity a = start();
        a.findViewById(R.id.ll_bg).performClick();
        assertEquals(View.VISIBLE, a.bgList.getVisibility());
        // Position 3 is a bundled drawable; position 1 sets a plain white colour instead.
        item(a.bgList, 3).performClick();
        assertEquals(R.drawable.image_background18, shadowOf(a.backgroundImage.getDrawable()).getCreatedFromResId());
        item(a.bgList, 1).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) a.backgroundImage.getDrawable()).getColor());
    }

    @Test
    public void picksAnOnlineBackgroundFromTheBackendTabs() throws Exception {
        BgActivity a = start();
        a.findViewById(R.id.ll_bg).performClick();
        item(a.bgList, 0).performClick();
        // The ad is shown first; the panel opens when it closes, and a new ad is asked for.
        assertFalse(a.backgroundAd.isLoaded());
        assertTrue(waitFor(() -> a.backgroundPanel.getVisibility() == View.VISIBLE && a.backgroundAd.isLoaded()));
        TabLayout tabs = a.findViewById(R.id.tab_bg_category);
        // The tabs come from the backend's category list.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Nature", tabs.getTabAt(0).getText().toString());
        assertEquals("Abstract", tabs.getTabAt(1).getText().toString());
        a.viewPager.setCurrentItem(1);
        List<RecyclerView> grids = new ArrayList<>();
        // The list is rebuilt on every poll, so grids counted on an earlier try are not counted
        // twice; the wait ends once three fragment grids each hold three items.
        assertTrue(waitFor(() -> {
            grids.clear();
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                RecyclerView grid = BackgroundFragment.getRecyclerView((BackgroundFragment) f);
                if (grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3) grids.add(grid);
            }
            return grids.size() == 3;
        }));
        // The drawable in place before the pick is kept, so its replacement can be detected.
        BitmapDrawable before = (BitmapDrawable) a.backgroundImage.getDrawable();
        RecyclerView abstractGrid = BackgroundFragment.getRecyclerView(
                (BackgroundFragment) a.getSupportFragmentManager().getFragments().get(1));
        item(abstractGrid, 0).findViewById(R.id.image).performClick();
        assertEquals(View.GONE, a.backgroundPanel.getVisibility());
        // Picasso empties the view while it loads.
        assertTrue(waitFor(() -> a.backgroundImage.getDrawable() != null && a.backgroundImage.getDrawable() != before));
        assertEquals(64, ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void touchingThePhotoSetsItsOpacity() throws Exception {
        BgActivity a = start();
        // A touch on the photo opens the alpha panel at full opacity, 255.
        touch(a.mainImage, MotionEvent.ACTION_DOWN, 50, 50, SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, a.alphaPanel.getVisibility());
        assertEquals(255, a.alphaSeekBar.getProgress());
        a.alphaSeekBar.setProgress(90);
        // The seek bar's progress becomes the photo's image alpha directly.
        assertEquals(90, a.mainImage.getImageAlpha());
    }

    @Test
    public void addsAStickerAndAnOverlayFromTheBackendPacks() throws Exception {
        BgActivity a = start();
        addFromPack(a, R.id.ll_stickers, "Sticker pack 2011", 1);
        // The sticker packs opened behind their ad.
        assertFalse(a.stickerAd.isLoaded());
        addFromPack(a, R.id.ll_overlays, "Overlay pack 2701", 2);
        StickerView first = (StickerView) a.stickerLayer.getChildAt(0);
        StickerView overlay = (StickerView) a.stickerLayer.getChildAt(1);
        // The overlay added last becomes the current sticker, and the earlier sticker loses its
        // border.
        assertSame(overlay, a.currentSticker);
        assertFalse(first.getBorderVisibility());
        assertEquals(240, overlay.getBitmap().getWidth());
        assertEquals(View.VISIBLE, a.alphaPanel.getVisibility());
        // alphaTarget is 1 while the overlay is selected; it falls back to 0 once no sticker
        // remains, as the removal test checks.
        assertEquals(1, a.alphaTarget);
        // A pack whose data can't be had still closes the loading dialog, with no items shown.
        a.overlayList.get(1).setId("999999");
        a.findViewById(R.id.ll_overlays).performClick();
        // Position 1 is the second pack tile, the one whose id was changed.
        item(a.stickersRecycler, 1).performClick();
        // The loading dialog shows at once on the click, before the request ends.
        assertTrue(a.progressDialog.isShowing());
        assertTrue(waitFor(() -> !a.progressDialog.isShowing()));
        assertEquals(0, a.stickersRecycler.getAdapter().getItemCount());
    }

    @Test
    public void selectsMovesFlipsFadesAndRemovesABitmapSticker() throws Exception {
        BgActivity a = start();
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The first sticker is a 100x60 blue bitmap and the second an 80x80 transparent one, so
        // each can be told apart.
        BgActivity.addSticker(a, bitmap);
        BgActivity.addSticker(a, Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        StickerView first = (StickerView) a.stickerLayer.getChildAt(0);
        StickerView second = (StickerView) a.stickerLayer.getChildAt(1);
        // Idling lets both stickers be laid out before they are touched.
        shadowOf(getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();

        touch(first, MotionEvent.ACTION_DOWN, 90, 70, t);
        // Dragging from (90,70) to (115,85) must move the sticker by 25 and 15.
        touch(first, MotionEvent.ACTION_MOVE, 115, 85, t + 20);
        touch(first, MotionEvent.ACTION_UP, 115, 85, t + 30);
        assertSame(first, a.currentSticker);
        assertTrue(first.getBorderVisibility());
        assertFalse(second.getBorderVisibility());
        assertEquals(25f, first.getTranslationX(), 0.01f);
        assertEquals(15f, first.getTranslationY(), 0.01f);

        int secondOpacity = second.getOpacity();
        // The seek bar acts only on the selected sticker; the other keeps its opacity.
        a.alphaSeekBar.setProgress(80);
        assertEquals(80, first.getOpacity());
        assertEquals(secondOpacity, second.getOpacity());

        // The bottom-left button mirrors the drawn bitmap and keeps the original.
        tap(first, 20, 100, t + 50);
        // getBitmap still returns the unmirrored original, while stickerBitmap is a new bitmap
        // built from it with an x scale of -1.
        assertSame(bitmap, first.getBitmap());
        assertSame(bitmap, shadowOf(first.stickerBitmap).getCreatedFromBitmap());
        assertEquals(-1f, matrixValue(shadowOf(first.stickerBitmap).getCreatedFromMatrix(), Matrix.MSCALE_X), 0f);

        // The top-left button removes it; the top-most one left is selected.
        tap(first, 20, 20, t + 80);
        assertEquals(1, a.stickerLayer.getChildCount());
        assertSame(second, a.currentSticker);
        assertTrue(second.getBorderVisibility());
        // Once selection moves to the remaining sticker, the seek bar shows that sticker's
        // opacity.
        assertEquals(secondOpacity, a.alphaSeekBar.getProgress());
        tap(second, 20, 20, t + 110);
        assertEquals(0, a.stickerLayer.getChildCount());
        // With no sticker left, alphaTarget returns to 0.
        assertEquals(0, a.alphaTarget);
    }

    @Test
    public void styleToolsChangeTheSelectedTextSticker() throws Exception {
        BgActivity a = start();
        a.findViewById(R.id.ll_text).performClick();
        assertEquals(View.VISIBLE, a.textToolsList.getVisibility());
        // A style tool used with no text present only shows a toast.
        tool(a, 1);
        assertEquals("please add text ", ShadowToast.getTextOfLatestToast());

        EffectSticker text = addText(a);
        assertEquals("Hello, world!", text.getText());
        tool(a, 1);
        tool(a, 2);
        // Tools 1, 2 and 3 turn on bold, a -0.25 skew and underline in turn, all on the same
        // selected text.
        tool(a, 3);
        assertTrue(text.textPaint.isFakeBoldText());
        assertEquals(-0.25f, text.textPaint.getTextSkewX(), 0f);
        assertTrue(text.textPaint.isUnderlineText());

        tool(a, 6);
        assertEquals(View.VISIBLE, a.sizePanel.getVisibility());
        assertEquals(View.GONE, a.textToolsList.getVisibility());
        ((SeekBar) a.findViewById(R.id.sb_size)).setProgress(60);
        // Progress 60 must give a size of 50 times the sticker's density.
        assertEquals(50 * text.density, text.getTextSize(), 0.01f);
        a.findViewById(R.id.button_size_ok).performClick();
        assertEquals(View.VISIBLE, a.textToolsList.getVisibility());

        tool(a, 7);
        ((SeekBar) a.findViewById(R.id.sb_shadow)).setProgress(40);
        assertEquals(5, text.effectLevel);
        a.findViewById(R.id.button_shadow_ok).performClick();
        tool(a, 8);
        assertEquals(View.VISIBLE, a.opacityPanel.getVisibility());
        ((SeekBar) a.findViewById(R.id.sb_opacity)).setProgress(100);
        assertEquals(164, text.textPaint.getAlpha());
    }

    @Test
    public void fontAndColourDialogsRestyleTheText() throws Exception {
        BgActivity a = start();
        EffectSticker text = addText(a);
        tool(a, 4);
        AlertDialog fonts = latestDialog();
        int serif = a.fontProvider.getFontNames().indexOf("DejaVuSerif");
        assertTrue(serif >= 0);
        // The dialog lists fonts in getFontNames order, so the name's index is also its list
        // position and id.
        fonts.getListView().performItemClick(null, serif, serif);
        assertNotNull(text.textPaint.getTypeface());

        tool(a, 5);
        AlertDialog colours = latestDialog();
        ColorPickerView picker = find(colours.getWindow().getDecorView(), ColorPickerView.class);
        // The picker has zero width until the dialog is laid out, and a touch before that would
        // not map to a colour.
        assertTrue(waitFor(() -> picker.getWidth() > 0));
        // A touch on the rim, right of the centre, picks a saturated red.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.95f, picker.getHeight() / 2f, SystemClock.uptimeMillis());
        int picked = picker.getSelectedColor();
        assertEquals(Color.RED, picked);
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the RGB bytes are compared, so the text paint's alpha may differ.
        assertEquals(picked & 0xFFFFFF, text.textPaint.getColor() & 0xFFFFFF);
    }

    @Test
    public void doubleTapEditsTheTextAndRefusesAnEmptyOne() throws Exception {
        BgActivity a = start();
        EffectSticker text = addText(a);
        shadowOf(getMainLooper()).idle();
        // The mapped centre is in mainSticker's coordinates, so taps there land on the text.
        PointF centre = text.getMappedCenter();
        long t = SystemClock.uptimeMillis();
        tap(a.mainSticker, centre.x, centre.y, t);
        // Two taps 100 ms apart make a double tap; the later pair starts 1000 ms on so it is not
        // joined to this one.
        tap(a.mainSticker, centre.x, centre.y, t + 100);
        AlertDialog dialog = latestDialog();
        EditText field = dialog.findViewById(R.id.dialogEditText);
        assertEquals("Hello, world!", field.getText().toString());
        field.setText("Family");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Family", text.getText());

        tap(a.mainSticker, centre.x, centre.y, t + 1000);
        tap(a.mainSticker, centre.x, centre.y, t + 1100);
        AlertDialog second = latestDialog();
        // Each double tap builds a new dialog rather than showing the old one again.
        assertNotSame(dialog, second);
        ((EditText) second.findViewById(R.id.dialogEditText)).setText("");
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Text can't be empty", ShadowToast.getTextOfLatestToast());
        // An empty entry is refused and the previous text stays.
        assertEquals("Family", text.getText());
    }

    @Test
    public void saveBroadcastsTheFinishedImage() throws Exception {
        BgActivity a = start();
        BgActivity.addSticker(a, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        addText(a);
        shadowOf(getMainLooper()).idle();
        List<String> paths = new ArrayList<>();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paths.add(intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA));
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        a.findViewById(R.id.image_done).performClick();
        // The frames and buttons are off before the layer is captured.
        assertFalse(((StickerView) a.stickerLayer.getChildAt(0)).getBorderVisibility());
        assertTrue(a.mainSticker.locked);
        assertTrue(waitFor(() -> !paths.isEmpty()));
        File saved = new File(paths.get(0));
        assertTrue(saved.isFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the image size into the options and allocates no pixels.
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals(a.saveLayer.getWidth(), size.outWidth);
        assertEquals(a.saveLayer.getHeight(), size.outHeight);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesTheOnlinePanelThenAsksBeforeExiting() throws Exception {
        BgActivity a = start();
        // The panel is opened directly, without going through its ad.
        a.backgroundPanel.setVisibility(View.VISIBLE);
        a.onBackPressed();
        assertEquals(View.GONE, a.backgroundPanel.getVisibility());
        // The first back press only closes the panel and raises no dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        a.onBackPressed();
        AlertDialog exit = latestDialog();
        // The negative button dismisses the dialog and keeps the screen open.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutANetworkTheOnlineListsStayClosed() throws Exception {
        BgActivity a = start();
        ConnectivityManager connectivity = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen reads as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        a.findViewById(R.id.ll_stickers).performClick();
        assertEquals("please enable internet for stickers...", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_bg).performClick();
        item(a.bgList, 0).performClick();
        assertEquals("please enable internet for backgrounds...", ShadowToast.getTextOfLatestToast());
        // Offline, the background click does not use up the ad, unlike the online case, where it
        // is no longer loaded after the click.
        assertTrue(a.backgroundAd.isLoaded());
        assertEquals(View.GONE, a.stickerPanel.getVisibility());
        assertEquals(View.GONE, a.backgroundPanel.getVisibility());
    }
}
