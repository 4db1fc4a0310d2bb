/*
 * Drives the final screen, opened with the path of an image the hub saved, through each of its
 * actions. It covers sharing through a chooser and a content URI, the two app-targeted share
 * buttons that act only when their package is installed, the gallery toast, the rating dialog, the
 * backend-fed more-apps grid, the online-only banner ad and the back confirmation. setUp copies a
 * generated photo into the public pictures folder before each test, and start() builds a new,
 * fully set-up activity from that path. The rating tests call start() twice in one test, so the
 * second launch sees what the first one recorded.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.makePhoto;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.telrania.traditionalfamily.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {
    private String saved;

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.resetFileProvider();
        // where the hub's save puts it (Robolectric keeps the public Pictures folder outside
        // external storage, so it is named from the storage root, as on a device)
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Traditional Family");
        // mkdirs returns false when the folder already exists; the test does not check it, because
        // the copy below is what proves the folder is usable.
        dir.mkdirs();
        // makePhoto returns a path string; a 40 by 30 photo is enough because only its bytes are
        // compared.
        File photo = new File(makePhoto(RuntimeEnvironment.getApplication(), "saved.jpg", 40, 30));
        // Files.copy without options throws if savedImage.jpg is already there, so this relies on
        // the folder starting without that file. The returned path is the one every start() passes
        // on.
        saved = Files.copy(photo.toPath(), new File(dir, "savedImage.jpg").toPath()).toString();
    }

    /**
     * setup() runs create, start and resume, so each call is a separate launch with its own
     * dialogs and views.
     */
    private FinalActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, saved);
        ActivityController<FinalActivity> controller = Robolectric.buildActivity(FinalActivity.class, intent);
        return controller.setup().get();
    }

    /** Installs an app with an activity taking shared JPEGs. */
    private static void install(String packageName) throws Exception {
        // Registers the package, a Share activity in it, and an ACTION_SEND filter for image/jpeg,
        // so that a send intent restricted to that package resolves to something.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // Implicit intents passed to startActivity are matched with the default category added, so
        // a filter without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        pm.addIntentFilterForActivity(share, filter);
    }

    @Test
    public void shareOffersTheSavedImage() throws Exception {
        FinalActivity activity = start();
        activity.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; the type and stream are checked
        // on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // Reading through the content resolver proves that the provider URI maps to the saved file
        // byte for byte, not just that it has the right authority.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(saved).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void facebookAndInstagramOnlyWhenInstalled() throws Exception {
        FinalActivity activity = start();
        activity.findViewById(R.id.ll_facebook).performClick();
        assertEquals("Facebook app not available", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_instagram).performClick();
        assertEquals("Instagram app not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (String app : new String[]{"com.facebook.katana", "com.instagram.android"}) {
            install(app);
            // The package name decides which of the two buttons is clicked in each pass.
            activity.findViewById(app.contains("facebook") ? R.id.ll_facebook : R.id.ll_instagram).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(app, share.getPackage());
            assertEquals(Intent.ACTION_SEND, share.getAction());
        }
    }

    @Test
    public void galleryButtonToldSaved() {
        start().findViewById(R.id.gallery).performClick();
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingDialogRateOpensStoreAndIsNotAskedAgain() {
        FinalActivity activity = start();
        assertTrue(activity.ratingDialog.isShowing());
        activity.ratingDialog.findViewById(R.id.btRating).performClick();
        assertEquals("market://details?id=com.telrania.traditionalfamily",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.ratingDialog.isShowing());
        assertFalse(start().ratingDialog.isShowing());
    }

    @Test
    public void ratingDialogSuggestionsWritesMail() {
        FinalActivity activity = start();
        activity.ratingDialog.findViewById(R.id.btSuggestions).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Traditional Family Suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(start().ratingDialog.isShowing());
    }

    @Test
    public void moreAppsGridFromBackendOpensStorePage() throws Exception {
        FinalActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.rv_banner);
        // The grid is filled asynchronously from the backend, so the test polls until the adapter
        // is set and three item views are laid out; the message names the request it depends on.
        assertTrue("no promoAds from the backend (refCode 1565)",
                waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3));
        TextView name = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvExit);
        assertEquals("Promo App 3", name.getText().toString());
        // A tap on the first item must open its store page and target the store app's package, not
        // the browser.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.one", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void nativeAdLoadsWhenOnlineOnly() {
        FinalActivity activity = start();
        RelativeLayout container = activity.findViewById(R.id.ll_native);
        AdView ad = (AdView) container.getChildAt(0);
        // Online, the first child of ll_native is an AdView carrying the share-native unit id from
        // resources.
        assertEquals(activity.getString(R.string.ad_mob_share_native), ad.getAdUnitId());

        // The offline state is set on the connectivity shadow before the second launch, which then
        // hides the ad row and adds no ad view.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FinalActivity offline = start();
        assertEquals(View.GONE, offline.findViewById(R.id.ll_native_ad).getVisibility());
        assertEquals(0, ((RelativeLayout) offline.findViewById(R.id.ll_native)).getChildCount());
    }

    @Test
    public void backAsksBeforeClosing() {
        FinalActivity activity = start();
        // Back opens a confirmation dialog. The negative button leaves the screen running, and the
        // positive one finishes it; idling the looper runs work posted by the click.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
