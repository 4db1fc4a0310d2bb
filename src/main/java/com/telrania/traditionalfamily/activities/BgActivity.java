/*
 * Runs a photo-composition screen whose canvas, saveLayer, stacks a background image, the image
 * whose path arrives in the launch intent, a layer of bitmap stickers and a view of text stickers.
 * The bottom-bar handler onBgClick hides every panel and then shows one: the local background
 * strip, the sticker or overlay pack list, or the text tools. Listener classes in other packages
 * get this activity and reach its state through the static accessors. An interstitial ad, when one
 * is loaded, is shown in place of the online background panel or the sticker list. The done button
 * draws saveLayer into a bitmap and hands it to SaveImageTask, whose callback broadcasts the saved
 * path locally and finishes the activity.
 */
package com.telrania.traditionalfamily.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.TextSticker.StickerView;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import app.photo.editor.sticker.DeleteIconEvent;
import app.res.EffectSticker;
import app.photo.editor.sticker.FlipHorizontalIconEvent;
import app.photo.editor.sticker.FlipVerticalIconEvent;
import app.photo.editor.sticker.FontListAdapter;
import app.photo.editor.sticker.FontProvider;
import app.photo.editor.sticker.ResizeIconEvent;
import app.photo.editor.sticker.StickerIcon;
import app.touch.ImageTouchListener;
import app.listeners.BgAdClosedListener;
import app.listeners.BgBitmapTarget;
import app.listeners.BgLoadCallback;
import app.listeners.BgOpacitySeekBarListener;
import app.listeners.BgStickerAdClosedListener;
import app.listeners.BgStickerAlphaSeekBarListener;
import app.listeners.BgStickerListener;
import app.listeners.BgStickerScaleSeekBarListener;
import app.listeners.BgStickerShadowSeekBarListener;
import app.listeners.BgTemplatesLoadCallback;
import app.listeners.StickerEditListener;
import app.image.BitmapLoader;
import app.image.SaveImageTask;
import app.background.BackgroundFragment;
import app.loader.FrameArrayLoader;
import app.loader.PackLoader;
import app.callback.StringCallback;
import app.model.Pack;
import app.model.TextDetails;
import app.model.TitledItem;
import net.solrivio.AppXmlQuery;
import net.norbevik.CategoryListParser;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the editing state in public fields that onCreate fills in, and also acts as the
 * StringCallback that receives a chosen online background URL.
 */
public class BgActivity extends AppCompatActivity implements StringCallback
{
    public FrameLayout stickerLayer, saveLayer, stickerPanel;
    public ImageView backgroundImage, mainImage;
    public ImageView bgIcon, stickersIcon, overlaysIcon, textIcon;
    public TextView bgLabel, stickersLabel, overlaysLabel, textLabel;
    /**
     * selectedItemId keeps the id of the last pack tile tapped, and the two colors are the theme
     * primary and black used for every highlight and reset.
     */
    public int selectedItemId, primaryColor,blackColor;
    public TextView lineIndicator;
    public int screenWidth, screenHeight;
    public LinearLayout alphaPanel, bannerContainer;
    public RecyclerView stickersRecycler, bgList;
    public InterstitialAd backgroundAd, stickerAd;
    /**
     * The bitmap sticker that the alpha panel edits while alphaTarget is 1; addSticker,
     * selectSticker and removeSticker set it.
     */
    public com.telrania.traditionalfamily.stickers.StickerView currentSticker;
    public List<Pack> stickerList, overlayList;
    public ProgressDialog progressDialog;
    public SaveImageTask saveTask;
    public List<TitledItem> tabCategories;
    public FragmentPagerAdapter tabPagerAdapter;
    public RecyclerView textToolsList;
    public EffectSticker textSticker;
    public FontProvider fontProvider;
    /**
     * Hosts the text stickers; the text tools read and change its current sticker.
     */
    public StickerView mainSticker;
    public LinearLayout sizePanel, shadowPanel, opacityPanel;
    public SeekBar alphaSeekBar;
    /**
     * Icons for the text tool strip, in the same order as the cases in TextToolsAdapter's click
     * switch: add, bold, italic, underline, font, color, size, shadow, opacity. Reordering one
     * means reordering the other.
     */
    public final int[] textToolIcons = new int[]{R.drawable.icon_text_add, R.drawable.icon_text_bold, R.drawable.icon_text_italic, R.drawable.icon_text_underline, R.drawable.icon_text_font, R.drawable.icon_text_color, R.drawable.icon_text_size, R.drawable.icon_text_shadow, R.drawable.icon_text_opacity};
    public LinearLayout backgroundPanel;
    public ViewPager viewPager;
    /**
     * currentMode is "stickers" or "overlays"; it picks the request sent by loadStickerCategory,
     * the loading message and the caption color of sticker tiles.
     */
    public String currentMode = "overlays", selectedRefCode, pendingImagePath;
    /**
     * Records what the single alpha panel was opened for: 0 after the main image is touched or the
     * last sticker is removed, 1 after a sticker is added, selected or becomes current through a
     * removal.
     */
    public int alphaTarget = 0;
    public AdView bannerAd;
    /**
     * Ratio of 850 pixels to 70dp. Dividing the 612 by 850 thumbnail size by it gives tiles 70dp
     * tall with the same aspect ratio.
     */
    public float scaleFactor;
    /** The double-tapped sticker's text and the text typed to replace it. */
    public String stickerText, pendingText;

    /**
     * Each static accessor takes the activity as its argument, so code handed only the activity
     * can read or change these fields and call its methods.
     */
    public static InterstitialAd getInterstitialAd(BgActivity a) { return a.backgroundAd; }

    /** The online background panel, opened once the background ad closes. */
    public static LinearLayout getBackgroundPanel(BgActivity a) { return a.backgroundPanel; }

    /** The sticker packs waiting behind the sticker ad. */
    public static List<Pack> getStickerList(BgActivity a) { return a.stickerList; }

    /**
     * Forwards to the instance showStickers, which swaps in a new list adapter and opens the
     * sticker panel.
     */
    public static void showStickers(BgActivity a, List<Pack> items) { a.showStickers(items); }

    public static void addSticker(BgActivity a, Bitmap bitmap) { a.addSticker(bitmap); }

    /** The sticker list panel, closed once a picked sticker is on the canvas. */
    public static FrameLayout getStickerPanel(BgActivity a) { return a.stickerPanel; }

    /**
     * Forwards the category JSON and tab index to the instance parseCategories.
     */
    public static void parseCategories(BgActivity a, JSONObject json, int code) { a.parseCategories(json, code); }

    public static com.telrania.traditionalfamily.stickers.StickerView getCurrentSticker(BgActivity a) { return a.currentSticker; }

    /**
     * Returns the view holding text stickers, as distinct from getCurrentSticker, which returns
     * the current bitmap sticker.
     */
    public static StickerView getStickerView(BgActivity a) { return a.mainSticker; }

    public static void selectSticker(BgActivity a, com.telrania.traditionalfamily.stickers.StickerView view) { a.selectSticker(view); }

    public static void removeSticker(BgActivity a, com.telrania.traditionalfamily.stickers.StickerView view) { a.removeSticker(view); }

    /**
     * Sets the tab list that TabPagerAdapter reads for its count, titles and pages; it must be set
     * before a pager uses that adapter.
     */
    public static void setCategoryItems(BgActivity a, List<TitledItem> items) { a.tabCategories = items; }

    public static void setPagerAdapter(BgActivity a, FragmentPagerAdapter adapter) { a.tabPagerAdapter = adapter; }

    public static FragmentPagerAdapter getPagerAdapter(BgActivity a) { return a.tabPagerAdapter; }

    public static ViewPager getViewPager(BgActivity a) { return a.viewPager; }

    public static void setStickerText(BgActivity a, String text) { a.stickerText = text; }

    public static String getStickerText(BgActivity a) { return a.stickerText; }

    public static void setPendingText(BgActivity a, String text) { a.pendingText = text; }

    public static String getPendingText(BgActivity a) { return a.pendingText; }

    public static void setTextSticker(BgActivity a, EffectSticker sticker) { a.textSticker = sticker; }

    public static EffectSticker getTextSticker(BgActivity a) { return a.textSticker; }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState)
    {
        // setContentView has to run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg);

        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        blackColor = ContextCompat.getColor(this, R.color.black);

        // Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size must be known before loadBackground, which fits the default background to
        // it.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // The canvas height leaves out the action bar and a 50dp strip. For example, at density 2
        // with a 1920 px screen and a 112 px action bar, this gives 1920 - 112 - 100 = 1708.
        screenHeight = displayMetrics.heightPixels - getActionBarHeight() - (int) dpToPx(50);

        // Bottom panel icons & labels initialization
        bgIcon = findViewById(R.id.image_bg);
        stickersIcon = findViewById(R.id.image_stickers);
        overlaysIcon = findViewById(R.id.image_overlays);
        textIcon = findViewById(R.id.image_text);
        bgLabel = findViewById(R.id.text_bg);
        stickersLabel = findViewById(R.id.text_stickers);
        overlaysLabel = findViewById(R.id.text_overlays);
        textLabel = findViewById(R.id.text_text);
        // Passing -1 matches no case, so all four bottom-bar icons and labels start in black.
        updateIconTints(-1);

        lineIndicator = findViewById(R.id.text_line);
        // For example, at density 2 dpToPx(70) is 140, so the factor is about 6.07 and background
        // thumbnails come out about 100 by 140 pixels.
        scaleFactor = 850f / dpToPx(70);

        // Banner Ad
        bannerContainer = findViewById(R.id.ll_banner_ad);
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.ad_mob_banner));
        // Without a network the banner is never added and its container is collapsed, so it takes
        // no space.
        if (isNetworkAvailable()) loadBannerAd();
        else bannerContainer.setVisibility(View.GONE);

        // Main view initialization
        saveLayer = findViewById(R.id.fl_save);
        backgroundImage = findViewById(R.id.image_background);
        mainImage = findViewById(R.id.image_main);
        // Runs after saveLayer and backgroundImage are found, because it resizes the former and
        // fills the latter.
        loadBackground();

        alphaPanel = findViewById(R.id.ll_sb_alpha);
        alphaSeekBar = findViewById(R.id.sb_alpha);
        alphaSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        alphaSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        // One seek bar serves both the main image and bitmap stickers; alphaTarget tells which one
        // it was opened for.
        alphaSeekBar.setOnSeekBarChangeListener(new BgOpacitySeekBarListener(this));
        findViewById(R.id.image_sb_back).setOnClickListener(v -> {
            lineIndicator.setVisibility(View.GONE);
            alphaPanel.setVisibility(View.GONE);
        });
        // With no path extra the main image stays as the layout defines it. If the file cannot be
        // decoded, decodeFile returns null and the view shows nothing.
        String imagePath = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        if (imagePath != null)
        {
            alphaTarget = 0;
            mainImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        // The callback given to ImageTouchListener points the alpha panel at the main image and
        // starts the seek bar at that image's current alpha.
        mainImage.setOnTouchListener(new ImageTouchListener(() -> {
            alphaTarget = 0;
            hideAllPanels();
            alphaPanel.setVisibility(View.VISIBLE);
            lineIndicator.setVisibility(View.VISIBLE);
            alphaSeekBar.setProgress(mainImage.getImageAlpha());
        }));

        stickerLayer = findViewById(R.id.fl_stickers);

        // Background list
        bgList = findViewById(R.id.rv_bg_local);
        bgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter's first two cells are the online background entry and a plain white
        // background; the rest are bundled drawables.
        bgList.setAdapter(new BackgroundAdapter());

        // Stickers recycler
        stickersRecycler = findViewById(R.id.rv_stickers);
        // Sticker and overlay tiles are laid out three to a row; the adapter is set later by
        // showStickers or loadStickerCategory.
        stickersRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        stickerPanel = findViewById(R.id.fl_stickers_or_overlays);
        findViewById(R.id.image_hide).setOnClickListener(v -> stickerPanel.setVisibility(View.GONE));

        // Interstitial Ads
        backgroundAd = new InterstitialAd(getApplicationContext());
        backgroundAd.setAdUnitId(getResources().getString(R.string.ad_mob_sticker_full));
        backgroundAd.loadAd(new AdRequest.Builder().build());
        backgroundAd.setAdListener(new BgAdClosedListener(this));

        stickerAd = new InterstitialAd(getApplicationContext());
        stickerAd.setAdUnitId(getResources().getString(R.string.ad_mob_sticker_full));
        stickerAd.loadAd(new AdRequest.Builder().build());
        stickerAd.setAdListener(new BgStickerAdClosedListener(this));

        // Load sticker & overlay data
        loadStickers();
        loadOverlays();
        loadTabData();

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user; only loadStickerCategory's callback
        // dismisses it.
        progressDialog.setCancelable(false);

        // Background selection panel with tabs
        backgroundPanel = findViewById(R.id.ll_background);
        viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tab_bg_category);
        // Tabs follow viewPager's adapter, so they appear once a TabPagerAdapter is set on it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(primaryColor);
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(blackColor, primaryColor);

        // Text tools recycler
        textToolsList = findViewById(R.id.rv_text);
        textToolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The text tools strip starts hidden only because onBgClick and the OK buttons below
        // toggle it; its layout state decides the first view.
        textToolsList.setAdapter(new TextToolsAdapter());

        // Sticker view initialization
        mainSticker = findViewById(R.id.sv_main);
        shadowPanel = findViewById(R.id.ll_shadow);
        opacityPanel = findViewById(R.id.ll_opacity);
        sizePanel = findViewById(R.id.ll_size);

        SeekBar sizeSeekBar = findViewById(R.id.sb_size);
        sizeSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        sizeSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        sizeSeekBar.setOnSeekBarChangeListener(new BgStickerScaleSeekBarListener(this));

        SeekBar shadowSeekBar = findViewById(R.id.sb_shadow);
        shadowSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        shadowSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        shadowSeekBar.setOnSeekBarChangeListener(new BgStickerShadowSeekBarListener(this));

        SeekBar opacitySeekBar = findViewById(R.id.sb_opacity);
        opacitySeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        opacitySeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        // Progress 255 matches a fully opaque text sticker, so the bar starts at full alpha.
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(new BgStickerAlphaSeekBarListener(this));

        // Each OK button closes its seek bar panel and brings the text tool strip back, undoing
        // what tool cases 6 to 8 did.
        findViewById(R.id.button_size_ok).setOnClickListener(v -> {
            sizePanel.setVisibility(View.GONE);
            textToolsList.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.button_shadow_ok).setOnClickListener(v -> {
            shadowPanel.setVisibility(View.GONE);
            textToolsList.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.button_opacity_ok).setOnClickListener(v -> {
            opacityPanel.setVisibility(View.GONE);
            textToolsList.setVisibility(View.VISIBLE);
        });

        // StickerView configuration
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 1);
        StickerIcon resizeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize), 3);
        StickerIcon flipHorizontalIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_horizontal), 0);
        StickerIcon flipVerticalIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_vertical), 2);

        deleteIcon.setIconEvent(new DeleteIconEvent());
        resizeIcon.setIconEvent(new ResizeIconEvent());
        flipHorizontalIcon.setIconEvent(new FlipHorizontalIconEvent());
        flipVerticalIcon.setIconEvent(new FlipVerticalIconEvent());

        mainSticker.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipHorizontalIcon, flipVerticalIcon));
        mainSticker.setLocked(false);
        // The view is left unlocked for editing here and is only locked by the done button before
        // saving.
        mainSticker.setConstrained(true);

        // A default text sticker is built and sized here, but it is not added to mainSticker; tool
        // case 0 adds the text that appears on screen.
        textSticker = new EffectSticker(this);
        fontProvider = new FontProvider(getResources());
        Drawable textBg = ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background);
        if (textBg != null) textSticker.setDrawable(textBg);
        textSticker.setText("Hello, world!");
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        // StickerEditListener receives this activity so it can use the text fields and accessors
        // above.
        mainSticker.setOnStickerOperationListener(new StickerEditListener(this));

        // Save button
        findViewById(R.id.image_done).setOnClickListener(v -> {
            // Turning off edit mode on every bitmap sticker keeps its controls out of the saved
            // picture. The cast requires every child of stickerLayer to be one of these sticker
            // views.
            for (int i = 0; i < stickerLayer.getChildCount(); i++)
            {
                ((com.telrania.traditionalfamily.stickers.StickerView) stickerLayer.getChildAt(i)).setInEdit(false);
            }
            // Locking the text sticker view freezes it for the capture.
            mainSticker.setLocked(true);
            // The drawing cache must be enabled before getDrawingCache is read, and it is disabled
            // right after so later edits are not drawn from a stale cache.
            saveLayer.setDrawingCacheEnabled(true);
            saveTask = new SaveImageTask(this, filePath -> {
                Intent intent = new Intent("android.intent.action.NOTIFY_DONE");
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, filePath);
                // The intent carrying the saved file path is broadcast locally before the activity
                // finishes.
                LocalBroadcastManager.getInstance(BgActivity.this).sendBroadcast(intent);
                finish();
            });
            // The bitmap is taken while the cache is enabled and before it is switched off two
            // lines down.
            Bitmap bitmap = Bitmap.createBitmap(saveLayer.getDrawingCache());
            saveTask.execute(bitmap);
            saveLayer.setDrawingCacheEnabled(false);
        });
    }

    @Override
    public void onDestroy()
    {
        // A save still running is cancelled when the screen is destroyed.
        if (saveTask != null && !saveTask.isCancelled()) saveTask.cancel(true);
        // Detaching the adapters releases the item views and their click lambdas, which refer back
        // to this activity.
        if (textToolsList != null) textToolsList.setAdapter(null);
        if (stickersRecycler != null) stickersRecycler.setAdapter(null);
        if (bgList != null) bgList.setAdapter(null);
        super.onDestroy();
    }

    public final void loadStickers()
    {
        // The loaded sticker packs replace stickerList whole; an empty list leaves the sticker
        // button with nothing to show.
        new PackLoader(stickerData -> {
            Log.e("Size", "" + stickerData.size());
            stickerList = stickerData;
        }, 201);
    }

    public final void loadOverlays()
    {
        new PackLoader(overlayData -> {
            Log.e("Size", "" + overlayData.size());
            overlayList = overlayData;
        }, 270);
    }

    public final void loadTabData()
    {
        // BgLoadCallback gets this activity, so the tab data it receives can reach
        // parseCategories, setCategoryItems and the pager accessors.
        new AppXmlQuery(1195, new BgLoadCallback(this));
    }

    public final void parseCategories(JSONObject json, int index)
    {
        // The tab index travels with the callback, so parsed templates can be tied to the tab they
        // came from.
        new CategoryListParser(json, new BgTemplatesLoadCallback(this, index));
    }

    // Called with the chosen background image URL
    @Override
    public void onResult(String result) {
        // The online panel closes first, and Picasso then loads the URL into the background view.
        backgroundPanel.setVisibility(View.GONE);
        Picasso.with(this).load(result).into(backgroundImage);
    }

    public void onBgClick(View view)
    {
        // Every button first clears all panels, so at most one panel is open afterwards.
        hideAllPanels();
        switch (view.getId())
        {
            case R.id.ll_bg:
                updateIconTints(1);
                bgList.setVisibility(View.VISIBLE);
                lineIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_stickers:
                updateIconTints(2);
                currentMode = "stickers";
                stickerPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                if (isNetworkAvailable())
                {
                    // A null or empty list means packs have not loaded or came back empty; the
                    // icon is highlighted but no panel opens and no message is shown.
                    if (stickerList != null && !stickerList.isEmpty())
                    {
                        // A loaded ad is shown instead of the list, and the list is shown directly
                        // when no ad is ready.
                        if (stickerAd.isLoaded()) stickerAd.show();
                        else showStickers(stickerList);
                    }
                }
                else showToast("please enable internet for stickers...");
                break;
            case R.id.ll_overlays:
                updateIconTints(3);
                currentMode = "overlays";
                stickerPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlaysBackground));
                if (isNetworkAvailable())
                {
                    // Overlays go straight to the list with no ad step.
                    if (overlayList != null && !overlayList.isEmpty()) showStickers(overlayList);
                }
                else showToast("please enable internet for overlays...");
                break;
            case R.id.ll_text:
                updateIconTints(4);
                textToolsList.setVisibility(View.VISIBLE);
                lineIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public final void updateIconTints(int selectedIndex)
    {
        // All icons and labels are reset to black first, so only the chosen one ends up in the
        // primary color.
        bgIcon.setColorFilter(blackColor);
        stickersIcon.setColorFilter(blackColor);
        overlaysIcon.setColorFilter(blackColor);
        textIcon.setColorFilter(blackColor);

        bgLabel.setTextColor(blackColor);
        stickersLabel.setTextColor(blackColor);
        overlaysLabel.setTextColor(blackColor);
        textLabel.setTextColor(blackColor);

        // The values 1 to 4 stand for background, stickers, overlays and text; any other value
        // leaves everything black.
        switch (selectedIndex)
        {
            case 1:
                bgIcon.setColorFilter(primaryColor);
                bgLabel.setTextColor(primaryColor);
                break;
            case 2:
                stickersIcon.setColorFilter(primaryColor);
                stickersLabel.setTextColor(primaryColor);
                break;
            case 3:
                overlaysIcon.setColorFilter(primaryColor);
                overlaysLabel.setTextColor(primaryColor);
                break;
            case 4:
                textIcon.setColorFilter(primaryColor);
                textLabel.setTextColor(primaryColor);
                break;
            default:
                break;
        }
    }

    public final void loadBannerAd()
    {
        // The AdView is added to its container only here, so this must run just once per activity.
        bannerContainer.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    public final void showStickers(List stickers)
    {
        // A new adapter is built on each call, and its item type follows the list: Pack items
        // become category tiles.
        stickersRecycler.setAdapter(new StickerListAdapter<>(stickers));
        stickerPanel.setVisibility(View.VISIBLE);
    }

    public final void loadStickerCategory(int categoryId)
    {
        // The progress dialog shown by a pack tile click is closed here, and the category's items
        // replace the pack tiles in the same recycler.
        new FrameArrayLoader(data -> {
            progressDialog.dismiss();
            Log.e("size", "" + data.size());
            stickersRecycler.setAdapter(new StickerListAdapter<>(data));
        }, categoryId, currentMode);
    }

    public final void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final boolean isNetworkAvailable()
    {
        // Returns true only when an active network reports that it is connected; a missing service
        // or no active network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected())
            {
                isConnected = true;
            }
        }
        return isConnected;
    }

    public final float dpToPx(int dp)
    {
        // Converts density-independent pixels to pixels for the current display; for example, 50dp
        // at density 3 gives 150.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final int getActionBarHeight()
    {
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
        {
            // The theme's action bar size is turned into pixels for this display.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        // Themes without an action bar size count as 0, so the canvas height is then reduced only
        // by the 50dp strip.
        return 0;
    }

    public final void loadBackground()
    {
        BitmapLoader bitmapLoader = new BitmapLoader();
        // Decodes the default background to fit the canvas size computed in onCreate.
        Bitmap bitmap = bitmapLoader.decodeResourceFitted(getResources(), R.drawable.image_background17, screenWidth, screenHeight);
        // saveLayer takes the decoded bitmap's exact size and is centered, so the saved picture
        // has the background's dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.gravity = Gravity.CENTER;
        saveLayer.setLayoutParams(params);
        backgroundImage.setImageBitmap(bitmap);
    }

    public final void hideAllPanels()
    {
        // The online background panel is not touched here; onBackPressed and onResult close it.
        bgList.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        // The line indicator becomes INVISIBLE rather than GONE, so it keeps its space while the
        // other panels collapse.
        lineIndicator.setVisibility(View.INVISIBLE);
        textToolsList.setVisibility(View.GONE);
        sizePanel.setVisibility(View.GONE);
        shadowPanel.setVisibility(View.GONE);
        opacityPanel.setVisibility(View.GONE);
        alphaPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed()
    {
        // A first back press closes an open online background panel, and only a later press asks
        // whether to exit.
        if (backgroundPanel.getVisibility() == View.VISIBLE)
        {
            backgroundPanel.setVisibility(View.GONE);
        }
        else
        {
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setTitle("Exit!");
            exitDialog.setIcon(R.mipmap.ic_launcher);
            exitDialog.setMessage("Do you really want to exit?");
            exitDialog.setCancelable(false);
            exitDialog.setPositiveButton("Exit", (dialog, which) -> {
                // From Lollipop on, the exit uses finishAfterTransition so any shared-element
                // transition can reverse; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                else finish();
            });
            exitDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            exitDialog.create().show();
        }
    }

    /**
     * Drives the horizontal background strip. Position 0 opens online backgrounds, position 1 sets
     * plain white, and each later position sets its drawable.
     */
    private class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>
    {
        /**
         * Index 2 is the same drawable that loadBackground decodes, which is why selection starts
         * at 2.
         */
        public final int[] backgrounds = new int[]{R.drawable.image_more, R.drawable.image_none, R.drawable.image_background17, R.drawable.image_background18, R.drawable.image_background09, R.drawable.image_background10, R.drawable.image_background11, R.drawable.image_background12, R.drawable.image_background13, R.drawable.image_background14, R.drawable.image_background15, R.drawable.image_background16, R.drawable.image_background01, R.drawable.image_background02, R.drawable.image_background03, R.drawable.image_background04, R.drawable.image_background05, R.drawable.image_background06, R.drawable.image_background07, R.drawable.image_background08};
        /**
         * defaultApplied goes from 0 to 1 the first time position 2 is bound, so the default
         * background is applied from the strip only once.
         */
        public int selectedPosition = 2, defaultApplied = 0;

        @Override
        public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Item views are bare ImageViews built in code, sized by the holder constructor.
            return new BackgroundViewHolder(new ImageView(BgActivity.this));
        }

        @Override
        public void onBindViewHolder(BackgroundViewHolder holder, int position)
        {
            // Thumbnails are decoded at the cell size rather than full size. For example, with
            // scaleFactor about 6.07 each one is resized to about 100 by 140 pixels.
            Picasso.with(BgActivity.this).load(backgrounds[position]).resize((int) (612 / scaleFactor), (int) (850 / scaleFactor)).into(holder.image);
            holder.image.setOnClickListener(v -> {
                // getAdapterPosition returns a negative value while the item is being laid out or
                // removed, and such taps change no background.
                if (holder.getAdapterPosition() >= 0)
                {
                    // With a network, a loaded background ad is shown in place of the online
                    // panel; otherwise the panel opens at once.
                    if (holder.getAdapterPosition() == 0)
                    {
                        if (isNetworkAvailable())
                        {
                            if (backgroundAd.isLoaded()) backgroundAd.show();
                            else backgroundPanel.setVisibility(View.VISIBLE);
                        }
                        else showToast("please enable internet for backgrounds...");
                    }
                    else if (holder.getAdapterPosition() == 1) backgroundImage.setImageResource(R.color.white);
                    else backgroundImage.setImageResource(backgrounds[holder.getAdapterPosition()]);
                }
                // The highlight uses the position captured at bind time, and notifyDataSetChanged
                // rebinds every cell so only the tapped one keeps its frame.
                selectedPosition = position;
                notifyDataSetChanged();
            });

            // The selected cell gets the framed background; the others have it cleared to 0 so
            // recycled views lose an old frame.
            if (selectedPosition == position)
            {
                // On the first bind of the default cell, the strip also sets that drawable on the
                // canvas background, replacing the fitted bitmap from loadBackground with the
                // resource itself.
                if (selectedPosition == 2 && defaultApplied == 0)
                {
                    holder.image.setBackgroundResource(R.drawable.shape_sticker_background);
                    backgroundImage.setImageResource(backgrounds[position]);
                    defaultApplied = 1;
                }
                else holder.image.setBackgroundResource(R.drawable.shape_sticker_background);
            }
            else holder.image.setBackgroundResource(0);
        }

        @Override
        public int getItemCount()
        {
            return backgrounds.length;
        }

        class BackgroundViewHolder extends RecyclerView.ViewHolder
        {
            public final ImageView image;

            public BackgroundViewHolder(View view)
            {
                super(view);
                image = (ImageView) view;
                // Each cell gets a fixed pixel size from scaleFactor, matching the thumbnail size
                // requested from Picasso.
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (612 / scaleFactor), (int) (850 / scaleFactor)));
                // The 5 px padding lets the selected cell's background show as a frame around the
                // thumbnail.
                image.setPadding(5, 5, 5, 5);
            }
        }
    }

    /**
     * Builds one BackgroundFragment per category in tabCategories, passing the category id and
     * screen width, with the category title as the tab label.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter
    {
        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Log.e("TabNameandRefereralcode", tabCategories.get(position).getTitle() + tabCategories.get(position).getId());
            // Each tab's id must be an integer string. A non-numeric value throws
            // NumberFormatException when that page is created.
            return BackgroundFragment.newInstance(Integer.parseInt(tabCategories.get(position).getId()), screenWidth);
        }

        @Override
        public int getCount()
        {
            // Reads tabCategories with no null check, so setCategoryItems must have run before
            // this adapter is given to the pager.
            return tabCategories.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabCategories.get(position).getTitle();
        }
    }

    public class TextToolsAdapter extends RecyclerView.Adapter<TextToolsAdapter.TextToolViewHolder>
    {
        @Override
        public TextToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Each tool cell is inflated from its own layout, and the holder keeps only its image.
            return new TextToolViewHolder(getLayoutInflater().inflate(R.layout.item_rv_text, parent, false));
        }

        @Override
        public void onBindViewHolder(TextToolViewHolder holder, int position)
        {
            Picasso.with(BgActivity.this).load(textToolIcons[position]).into(holder.image);
            holder.image.setOnClickListener(v -> {
                // Position 0 always works. Positions 1 to 8 act only when the selected item in
                // mainSticker is a text sticker, and otherwise show a toast.
                switch (holder.getAdapterPosition())
                {
                    // Adds a fresh text sticker with transparent backing and centered text, sized
                    // to its text before it goes into the view.
                    case 0:
                        EffectSticker newText = new EffectSticker(BgActivity.this);
                        newText.setText("Hello, world!");
                        Drawable bg = ContextCompat.getDrawable(BgActivity.this, R.drawable.sticker_transparent_background);
                        if (bg != null) newText.setDrawable(bg);
                        newText.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        newText.resizeText();
                        // The new text is added to mainSticker, where it receives the icons and
                        // listener set in onCreate.
                        mainSticker.addSticker(newText);
                        Toast.makeText(BgActivity.this, "Double tap text to edit text", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            ((EffectSticker) mainSticker.getCurrentSticker()).setBold(true);
                            mainSticker.invalidate();
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            ((EffectSticker) mainSticker.getCurrentSticker()).setSkewX(-0.25f);
                            mainSticker.invalidate();
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            ((EffectSticker) mainSticker.getCurrentSticker()).setUnderline(true);
                            mainSticker.invalidate();
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            // The list given to the dialog is the same one the click handler
                            // indexes, so "which" maps straight to a font name.
                            List<String> fonts = fontProvider.getFontNames();
                            FontListAdapter adapter = new FontListAdapter(BgActivity.this, fonts, fontProvider);
                            AlertDialog.Builder fontDialog = new AlertDialog.Builder(BgActivity.this);
                            fontDialog.setTitle("SELECT FONT");
                            fontDialog.setAdapter(adapter, (dialog, which) -> {
                                if (textSticker != null)
                                {
                                    // Font files are found in assets by appending ".ttf" to the
                                    // listed name, for example a listed name "Roboto" loads
                                    // "Roboto.ttf".
                                    String fontName = fonts.get(which) + ".ttf";
                                    Typeface face = Typeface.createFromAsset(getResources().getAssets(), fontName);
                                    ((EffectSticker) mainSticker.getCurrentSticker()).setTypeface(face);
                                    ((EffectSticker) mainSticker.getCurrentSticker()).resizeText();
                                    // resizeText runs before the redraw because a new typeface
                                    // changes the text's size.
                                    mainSticker.invalidate();
                                }
                            });
                            fontDialog.show();
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            ColorPickerDialogBuilder colorDialog = ColorPickerDialogBuilder.with(BgActivity.this);
                            colorDialog.setTitle("select color");
                            colorDialog.initialColor(Color.WHITE);
                            colorDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
                            colorDialog.density(8);
                            colorDialog.setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                                // The current sticker is looked up again when OK is pressed, so
                                // the color goes to whatever text is selected then, and nothing
                                // changes if a non-text item is selected.
                                if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                                {
                                    ((EffectSticker) mainSticker.getCurrentSticker()).setTextColor(selectedColor);
                                    mainSticker.invalidate();
                                }
                            });
                            colorDialog.setNegativeButton("cancel", (dialog, which) -> {
                            });
                            colorDialog.build().show();
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            // Cases 6 to 8 each hide the tool strip and show one seek bar panel;
                            // the matching OK button set up in onCreate restores the strip.
                            textToolsList.setVisibility(View.GONE);
                            shadowPanel.setVisibility(View.GONE);
                            opacityPanel.setVisibility(View.GONE);
                            sizePanel.setVisibility(View.VISIBLE);
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 7:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            textToolsList.setVisibility(View.GONE);
                            shadowPanel.setVisibility(View.VISIBLE);
                            opacityPanel.setVisibility(View.GONE);
                            sizePanel.setVisibility(View.GONE);
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        if (mainSticker.getCurrentSticker() instanceof EffectSticker)
                        {
                            textToolsList.setVisibility(View.GONE);
                            shadowPanel.setVisibility(View.GONE);
                            opacityPanel.setVisibility(View.VISIBLE);
                            sizePanel.setVisibility(View.GONE);
                        }
                        else Toast.makeText(BgActivity.this, "please add text ", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return textToolIcons.length;
        }

        class TextToolViewHolder extends RecyclerView.ViewHolder
        {
            public final ImageView image;

            public TextToolViewHolder(View view)
            {
                super(view);
                image = view.findViewById(R.id.image_rv_text);
            }
        }
    }

    public final void addSticker(Bitmap bitmap)
    {
        // Builds a bitmap sticker view and attaches BgStickerListener, which gets this activity
        // for later select and remove calls.
        com.telrania.traditionalfamily.stickers.StickerView stickerView = new com.telrania.traditionalfamily.stickers.StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new BgStickerListener(this));

        // Every existing sticker leaves edit mode before the new one is added, so older ones lose
        // their controls.
        for (int i = 0; i < stickerLayer.getChildCount(); i++)
        {
            ((com.telrania.traditionalfamily.stickers.StickerView) stickerLayer.getChildAt(i)).setInEdit(false);
        }

        // New stickers are added last, so they draw on top of the others, and removeSticker treats
        // the last child as the topmost.
        stickerLayer.addView(stickerView);
        currentSticker = stickerView;
        alphaPanel.setVisibility(View.VISIBLE);
        // Setting alphaTarget to 1 and loading the sticker's opacity into the bar points the alpha
        // panel at the new sticker.
        alphaTarget = 1;
        alphaSeekBar.setProgress(currentSticker.getOpacity());
    }

    public final void selectSticker(com.telrania.traditionalfamily.stickers.StickerView stickerView)
    {
        // Deselecting all children and then selecting the given one keeps exactly one bitmap
        // sticker in edit mode.
        for (int i = 0; i < stickerLayer.getChildCount(); i++)
        {
            ((com.telrania.traditionalfamily.stickers.StickerView) stickerLayer.getChildAt(i)).setInEdit(false);
        }
        // The given view is assumed to be a child of stickerLayer; it is made current even if it
        // is not.
        stickerView.setInEdit(true);
        currentSticker = stickerView;
        alphaPanel.setVisibility(View.VISIBLE);
        alphaTarget = 1;
        alphaSeekBar.setProgress(currentSticker.getOpacity());
    }

    public final void removeSticker(com.telrania.traditionalfamily.stickers.StickerView stickerView)
    {
        // Removing a view that is not in the layer changes nothing, and the child count check then
        // proceeds as usual.
        stickerLayer.removeView(stickerView);
        if (stickerLayer.getChildCount() > 0)
        {
            // The last child, which is the topmost remaining sticker, becomes current, and the
            // alpha panel switches to its opacity.
            com.telrania.traditionalfamily.stickers.StickerView nextSticker = (com.telrania.traditionalfamily.stickers.StickerView) stickerLayer.getChildAt(stickerLayer.getChildCount() - 1);
            nextSticker.setInEdit(true);
            currentSticker = nextSticker;
            alphaPanel.setVisibility(View.VISIBLE);
            alphaTarget = 1;
            alphaSeekBar.setProgress(currentSticker.getOpacity());
        }
        else
        {
            // With no stickers left, the alpha panel goes back to the main image and shows its
            // current alpha.
            alphaTarget = 0;
            alphaPanel.setVisibility(View.VISIBLE);
            alphaSeekBar.setProgress(mainImage.getImageAlpha());
        }
    }

    /**
     * Template adapter over a fixed list. Subclasses supply the holder and bind each item, and
     * this class handles positions and count.
     */
    private abstract class BaseStickerAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public final List<E> items;

        public BaseStickerAdapter(List<E> items)
        {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Calls the one-argument createViewHolder declared below. It and bindViewHolder take
            // different parameters from RecyclerView.Adapter's own methods of those names, so they
            // are overloads, not overrides.
            return createViewHolder(parent);
        }

        public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Passes the item at this position, not the position, so subclasses decide what to do
            // from the item's type.
            bindViewHolder(holder, items.get(position));
        }

        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, E item);

        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }

    /**
     * Shows pack tiles and category items in the sticker panel. Each showStickers or
     * loadStickerCategory call builds a new instance over its own list.
     */
    public class StickerListAdapter<E> extends BaseStickerAdapter<E>
    {
        public final BgActivity activity = BgActivity.this;
        /** Picasso holds a Target only weakly, so the last one asked for is kept here. */
        public BgBitmapTarget target;

        public StickerListAdapter(List<E> items)
        {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
        {
            return new StickerViewHolder(getLayoutInflater().inflate(R.layout.item_rv_stickers, parent, false));
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, E item)
        {
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            // Pack items are category tiles that load a category. TextDetails items put
            // their image on the canvas. Items of other types get an image and no click action.
            if (item instanceof Pack)
            {
                Picasso.with(BgActivity.this).load(((Pack) item).getImageUrl()).into(stickerHolder.image);
                stickerHolder.text.setText(((Pack) item).getName());
                stickerHolder.layout.setOnClickListener(v -> {
                    // The getId() value must be an integer string, or Integer.parseInt
                    // throws.
                    selectedItemId = Integer.parseInt(((Pack) item).getId());
                    if (isNetworkAvailable())
                    {
                        // The dialog message follows currentMode, and the dialog stays up until
                        // loadStickerCategory's callback dismisses it.
                        progressDialog.setMessage(currentMode.equalsIgnoreCase("overlays") ? "loading overlays..." : "loading stickers");
                        progressDialog.show();
                        // The pack's category is loaded with the mode as it stands now, so overlay
                        // packs fetch overlay items and sticker packs fetch sticker items.
                        loadStickerCategory(selectedItemId);
                    }
                    else showToast("Please enable internet...");
                });
            }
            else if (item instanceof TextDetails)
            {
                Picasso.with(BgActivity.this).load(((TextDetails) item).getImageUrl()).into(stickerHolder.image);
                // A tap loads the full image into a new BgBitmapTarget that gets this adapter;
                // assigning it to the field keeps the latest target referenced while Picasso
                // loads.
                stickerHolder.layout.setOnClickListener(v -> Picasso.with(BgActivity.this).load(((TextDetails) item).getImageUrl()).into(target = new BgBitmapTarget(this)));
            }
        }

        class StickerViewHolder extends RecyclerView.ViewHolder
        {
            public final ImageView image;
            public final TextView text;
            public final LinearLayout layout;

            public StickerViewHolder(View view)
            {
                super(view);
                image = view.findViewById(R.id.image_rv_stickers);
                text = view.findViewById(R.id.text_rv_stickers);
                layout = view.findViewById(R.id.ll_rv_stickers);
                // Captions are white on the overlay panel's colored background and black on the
                // white sticker panel, chosen from the mode when the holder is created.
                text.setTextColor(currentMode.equalsIgnoreCase("overlays") ? ContextCompat.getColor(BgActivity.this, R.color.white) : blackColor);
            }
        }
    }
}
