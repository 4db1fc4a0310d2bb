/*
 * The launcher screen. It queries refCode 1565 through AppXmlQuery, and MainJsonCallback and
 * MainListCallback, which are bound to this activity, receive the results. The static accessors
 * let those listener classes, which live in another package, read and replace the ad list, the
 * slideshow index and the ad views. The slideshow runs as marqueeRunnable on a main-thread
 * Handler. startMarquee (re)starts it, and onDestroy removes it.
 */
package com.telrania.traditionalfamily.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrania.traditionalfamily.R;

import app.listeners.MainJsonCallback;
import app.listeners.MainListCallback;
import app.listeners.MainScrollToTopRunnable;
import app.listeners.MainSlideshowRunnable;
import app.model.MultiLineText;
import net.norbevik.BannerAdsParser;
import net.solrivio.AppXmlQuery;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. It shows the promo apps of refCode 1565 (promoAds2) as a slideshow and leads on to
 * PreviewActivity, where the photo is chosen.
 */
public class MainActivity extends AppCompatActivity {
    /** The photo-path extra every screen passes on. */
    public static final String IMAGE_PATH_EXTRA = "android.intent.extra.IMAGE_PATH";

    /**
     * Starts empty, so openSelectedAd's bounds check rejects taps before data arrives. setAdList
     * replaces the whole list rather than appending to it.
     */
    public List<MultiLineText> adList = new ArrayList<>();
    public int adIndex;
    /**
     * -1 means no ad has been shown yet. openSelectedAd ignores taps until a listener sets a real
     * index.
     */
    public int selectedAdIndex = -1;
    public ImageView adImage;
    public TextView adText;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread, where the ad views
     * may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable marqueeRunnable = new MainSlideshowRunnable(this);

    // Accessors used by the listener classes.
    public static void loadAdsFrom(MainActivity activity, JSONObject json) {
        // The parsed list is delivered to a MainListCallback bound to this activity.
        new BannerAdsParser(json, new MainListCallback(activity));
    }

    public static void setAdList(MainActivity activity, List<MultiLineText> list) {
        activity.adList = list;
    }

    public static List<MultiLineText> getAdList(MainActivity activity) {
        return activity.adList;
    }

    /** Starts the slideshow from its current item; a running one is restarted, not doubled. */
    public static void startMarquee(MainActivity activity) {
        // Removing first keeps at most one pending copy in the queue. Without it, each call would
        // queue another copy of the runnable.
        activity.handler.removeCallbacks(activity.marqueeRunnable);
        activity.handler.post(activity.marqueeRunnable);
    }

    public static int getAdIndex(MainActivity activity) {
        return activity.adIndex;
    }

    public static void setAdIndex(MainActivity activity, int index) {
        activity.adIndex = index;
    }

    public static void incrementAdIndex(MainActivity activity) {
        activity.adIndex++;
    }

    public static void setSelectedAdIndex(MainActivity activity, int index) {
        activity.selectedAdIndex = index;
    }

    public static ImageView getAdImage(MainActivity activity) {
        return activity.adImage;
    }

    public static TextView getAdText(MainActivity activity) {
        return activity.adText;
    }

    public static Handler getHandler(MainActivity activity) {
        return activity.handler;
    }

    public static Runnable getMarqueeRunnable(MainActivity activity) {
        return activity.marqueeRunnable;
    }

    /** Opens the store page of the promo app on show; nothing before the first one is shown. */
    public final void openSelectedAd() {
        // Covers the initial -1 and an index left past the end after the list was replaced by a
        // shorter one.
        if (selectedAdIndex < 0 || selectedAdIndex >= adList.size()) {
            return;
        }
        try {
            // The selected item's extra is appended as the store page's app id.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + adList.get(selectedAdIndex).extra)));
        } catch (ActivityNotFoundException e) {
            // No installed app handles the view intent, so the tap only logs the stack trace.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adImage = findViewById(R.id.image_ad);
        adText = findViewById(R.id.text_ad);
        adImage.setOnClickListener(v -> openSelectedAd());
        findViewById(R.id.ll_start).setOnClickListener(v -> startActivity(new Intent(this, PreviewActivity.class)));
        new AppXmlQuery(1565, new MainJsonCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting to the root view runs MainScrollToTopRunnable after the view's pending layout,
        // not synchronously in onStart.
        findViewById(R.id.root).post(new MainScrollToTopRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Drops any pending slideshow step so it cannot run against a destroyed activity's views.
        handler.removeCallbacks(marqueeRunnable);
        super.onDestroy();
    }
}
