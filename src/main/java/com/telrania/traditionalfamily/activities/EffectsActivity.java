/*
 * Lets the user apply GPU colour filters to an image given by path, lay border and bokeh or
 * lighting overlays fetched from a server list on top of it, and save the layered result. onCreate
 * decodes the bitmap to fit the screen and wires four tabs. The effects tab renders currentBitmap
 * through GPUImage, onEffectSelected swaps the filter, and the done button commits it. The other
 * tabs set category and refCode, then requestContentIfOnline runs a Parse query, loadServerContent
 * hands the file URL to fetchServerContent, and the parsed entries fill serverItems for the grid
 * adapter. Saving snapshots saveLayout, and once SaveImageTask reports a path, it is broadcast and
 * the activity finishes.
 */
package com.telrania.traditionalfamily.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.MyApplication;
import com.telrania.traditionalfamily.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.filters.FilterFactory;
import app.touch.ImageTouchListener;
import app.listeners.EffectsAlphaSeekListener;
import app.listeners.EffectsAdListener;
import app.listeners.EffectsImageTarget;
import app.effects.EffectsAdapter;
import app.image.BitmapLoader;
import app.image.SaveImageTask;
import app.model.TextStyle;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectsActivity extends AppCompatActivity implements EffectsAdapter.OnEffectSelectedListener {

    public RecyclerView serverList;
    public RecyclerView effectsList;
    public LinearLayout alphaLayout;
    public FrameLayout saveLayout;
    public FrameLayout localContentLayout;

    public SaveImageTask saveTask;
    public ProgressDialog progressDialog;
    public ServerContentAdapter serverAdapter;
    public GPUImage gpuRenderer;
    public SurfaceView surfaceView;
    public ImageView doneButton;
    public TextView lineText;

    public ImageView borderImageView;
    public ImageView bokehImageView;
    public ImageView mainImageView;

    public ImageTouchListener touchListener;

    public ImageView effectsButton;
    public ImageView borderButton;
    public ImageView bokehButton;
    public ImageView spaceButton;
    public ImageView startButton;

    public TextView effectsText;
    public TextView borderText;
    public TextView bokehText;
    public TextView spaceText;

    /**
     * Tint for the active tab's icon and label; normalColor is the tint for all the others.
     */
    public int selectedColor;
    public int normalColor;

    /**
     * Row key for the Parse query in loadServerContent: 294 for borders, 295 for bokeh, 296 for
     * lighting. It is set together with category by each tab click.
     */
    public int refCode;
    /**
     * Name of the JSON array read in fetchServerContent, and the switch in the delete handler
     * between the border and bokeh overlays. It is read when the response arrives, so a later tab
     * click changes which array is parsed.
     */
    public String category;
    public InterstitialAd interstitialAd;

    public int screenWidth;
    public int screenHeight;

    /**
     * Image the effects tab feeds to the renderer. It is replaced by the filtered result each time
     * an effect is committed.
     */
    public Bitmap currentBitmap;

    /**
     * Entries listed by the server grid. It is cleared at the start of each load and refilled from
     * the JSON response.
     */
    public final ArrayList<TextStyle> serverItems = new ArrayList<>();

    /**
     * Static accessors that return the named field of the given activity.
     */
    public static ImageView getBokehImageView(EffectsActivity activity) {
        return activity.bokehImageView;
    }

    public static FrameLayout getLocalContentLayout(EffectsActivity activity) {
        return activity.localContentLayout;
    }

    public static ImageView getStartButton(EffectsActivity activity) {
        return activity.startButton;
    }

    public static int getScreenWidth(EffectsActivity activity) {
        return activity.screenWidth;
    }

    public static InterstitialAd getInterstitialAd(EffectsActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Static entry point to requestContentIfOnline for the given activity.
     */
    public static void startContentRequest(EffectsActivity activity) {
        activity.requestContentIfOnline();
    }

    public static ArrayList<TextStyle> getServerItems(EffectsActivity activity) {
        return activity.serverItems;
    }

    public static String getCategory(EffectsActivity activity) {
        return activity.category;
    }

    public static ImageView getBorderImageView(EffectsActivity activity) {
        return activity.borderImageView;
    }

    /**
     * Index 0 of the effects list means no effect, and index n selects filterTypes[n - 1]. For
     * example, index 3 gives ACV_DANLAN. Negative indices are ignored, and a failure while
     * building or setting the filter only shows a toast.
     */
    @Override
    public void onEffectSelected(int selectedIndex) {

        if (selectedIndex >= 0) {
            try {
                final GPUImageFilter glFilter;
                if (selectedIndex == 0) {
                    // pass-through shaders: the image is drawn without any effect
                    glFilter = new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                            "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
                } else {
                    // Offset by one because position 0 is the pass-through entry above. An index
                    // past the 24 types throws, and that is caught below.
                    glFilter = FilterFactory.createFilter(this, filterTypes[selectedIndex - 1]);
                }

                // The renderer redraws the surface with the new filter. currentBitmap is not
                // changed until the done button calls refreshFilteredBitmap.
                gpuRenderer.setFilter(glFilter);
            } catch (Exception exception) {
                Toast.makeText(this, "Failed to apply effects", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Filters in effects-list order, starting from list position 1.
     */
    public final FilterFactory.FilterType[] filterTypes = new FilterFactory.FilterType[]{
            FilterFactory.FilterType.ACV_FUGU, FilterFactory.FilterType.ACV_DANHUANG, FilterFactory.FilterType.ACV_DANLAN,
            FilterFactory.FilterType.ACV_AIMEI, FilterFactory.FilterType.ACV_GAOLENG, FilterFactory.FilterType.ACV_HUAIJIU,
            FilterFactory.FilterType.ACV_JIAOPIAN, FilterFactory.FilterType.ACV_KEAI, FilterFactory.FilterType.ACV_LOMO,
            FilterFactory.FilterType.ACV_MORENJIAQIANG, FilterFactory.FilterType.ACV_NUANXIN,
            FilterFactory.FilterType.ACV_QINGXIN, FilterFactory.FilterType.ACV_RIXI, FilterFactory.FilterType.ACV_WENNUAN,
            FilterFactory.FilterType.ACV_CURVES01, FilterFactory.FilterType.ACV_CURVES02, FilterFactory.FilterType.ACV_CURVES03,
            FilterFactory.FilterType.ACV_AQUA, FilterFactory.FilterType.ACV_ARROW, FilterFactory.FilterType.ACV_BERRY,
            FilterFactory.FilterType.ACV_GREEN, FilterFactory.FilterType.ACV_MIXED, FilterFactory.FilterType.ACV_YELLOW,
            FilterFactory.FilterType.ACV_ZEEBRA
    };


    /**
     * Hides the effects surface, the list, the content grid panel, the alpha bar, its start button
     * and the line label. Each tab handler calls this first and then shows only what it needs.
     */
    public final void hideAllPanels() {

        surfaceView.setVisibility(View.GONE);
        effectsList.setVisibility(View.GONE);
        localContentLayout.setVisibility(View.GONE);
        alphaLayout.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        lineText.setVisibility(View.GONE);

    }

    /**
     * Resets all four icons and labels to normalColor, then tints only the one whose index is 0 to
     * 3. Any other value, such as the -1 passed during setup, leaves every tab unselected.
     */
    public final void highlightTab(int selectedIndex) {

        effectsButton.setColorFilter(normalColor);
        borderButton.setColorFilter(normalColor);
        bokehButton.setColorFilter(normalColor);
        spaceButton.setColorFilter(normalColor);

        effectsText.setTextColor(normalColor);
        borderText.setTextColor(normalColor);
        bokehText.setTextColor(normalColor);
        spaceText.setTextColor(normalColor);

        TextView selectedTextView = null;

        switch (selectedIndex) {
            case 0: {
                effectsButton.setColorFilter(selectedColor);
                selectedTextView = effectsText;
                break;
            }
            case 1: {
                borderButton.setColorFilter(selectedColor);
                selectedTextView = borderText;
                break;
            }
            case 2: {
                bokehButton.setColorFilter(selectedColor);
                selectedTextView = bokehText;
                break;
            }
            case 3: {
                spaceButton.setColorFilter(selectedColor);
                selectedTextView = spaceText;
                break;
            }
        }

        if (selectedTextView != null) {
            selectedTextView.setTextColor(selectedColor);
        }

    }

    /**
     * Returns 0 when the theme does not define actionBarSize. The value is converted from a
     * dimension into pixels for the current display.
     */
    public final int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // The action bar height is taken off so the bitmap fitted in loadMainBitmap fits the
        // visible area. For example, 1920 minus 168 gives 1752 pixels.
        screenHeight = displayMetrics.heightPixels - getActionBarHeight();

        //effects panel
        effectsList = (RecyclerView) findViewById(R.id.rv_effects);
        effectsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectsList.setAdapter(new EffectsAdapter(getLayoutInflater(), this));

        effectsButton = (ImageView) findViewById(R.id.image_effects);
        // Opens the effects panel only when an image is loaded. The current bitmap is handed to
        // the renderer again so earlier committed effects are the starting point.
        effectsButton.setOnClickListener(v -> {
            highlightTab(0);
            hideAllPanels();

            if (currentBitmap != null) {

                surfaceView.setVisibility(View.VISIBLE);
                effectsList.setVisibility(View.VISIBLE);
                lineText.setVisibility(View.VISIBLE);
                doneButton.setImageResource(R.drawable.drawable_done);

                gpuRenderer.setImage(currentBitmap);
            }
        });

        borderButton = (ImageView) findViewById(R.id.image_border);
        borderButton.setOnClickListener(v -> {
            highlightTab(1);
            hideAllPanels();

            // When an interstitial is ready it is shown instead of starting the content request
            // here. Otherwise the server list for this category is requested at once.
            category = "borders";
            refCode = 294;

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                requestContentIfOnline();
            }

            // On the border tab, drags move the main image and not the bokeh overlay.
            mainImageView.setOnTouchListener(touchListener);
            bokehImageView.setOnTouchListener(null);
        });

        bokehButton = (ImageView) findViewById(R.id.image_bokeh);
        bokehButton.setOnClickListener(v -> {
            highlightTab(2);
            hideAllPanels();

            category = "bokeh";
            refCode = 295;

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                requestContentIfOnline();
            }

            // Bokeh and lighting both draw into the bokeh overlay, so drags go to that view.
            mainImageView.setOnTouchListener(null);
            bokehImageView.setOnTouchListener(touchListener);
        });

        spaceButton = (ImageView) findViewById(R.id.image_space);
        spaceButton.setOnClickListener(v -> {
            highlightTab(3);
            hideAllPanels();

            category = "lighting";
            refCode = 296;

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                requestContentIfOnline();
            }

            mainImageView.setOnTouchListener(null);
            bokehImageView.setOnTouchListener(touchListener);
        });

        effectsText = (TextView) findViewById(R.id.text_effects);
        borderText = (TextView) findViewById(R.id.text_border);
        bokehText = (TextView) findViewById(R.id.text_bokeh);
        spaceText = (TextView) findViewById(R.id.text_space);

        selectedColor = getResources().getColor(R.color.colorPrimary);
        normalColor = getResources().getColor(R.color.black);

        // Starts with no tab tinted until the startup state is set at the end of this method.
        highlightTab(-1);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        saveLayout = (FrameLayout) findViewById(R.id.fl_save);
        borderImageView = (ImageView) findViewById(R.id.image_border_bitmap);

        bokehImageView = (ImageView) findViewById(R.id.image_bokeh_bitmap);
        bokehImageView.setOnTouchListener(touchListener);

        mainImageView = (ImageView) findViewById(R.id.image_main_bitmap);

        // The image to edit comes in the launching intent. Without it the activity closes.
        String mainSourcePath = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        if (mainSourcePath != null) {
            // This needs screenWidth, screenHeight, saveLayout and mainImageView, all of which are
            // set above.
            loadMainBitmap(mainSourcePath);
        } else {
            finish();
        }

        // One listener is shared and moved between mainImageView and bokehImageView by the tab
        // handlers.
        touchListener = new ImageTouchListener(null);
        mainImageView.setOnTouchListener(touchListener);

        surfaceView = (SurfaceView) findViewById(R.id.sv_effects);
        gpuRenderer = new GPUImage(this);
        // The layout's sv_effects view is cast to GLSurfaceView, which GPUImage draws into. A
        // CENTER_INSIDE scale keeps the whole image visible.
        gpuRenderer.setGLSurfaceView((GLSurfaceView) surfaceView);
        gpuRenderer.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuRenderer.setBackgroundColor(255f, 255f, 255f);
        gpuRenderer.setImage(currentBitmap);

        doneButton = (ImageView) findViewById(R.id.image_effects_done);
        // The same button has two jobs. While the effects list is showing, it commits the filter
        // to currentBitmap. Otherwise it saves the layered result.
        doneButton.setOnClickListener(v -> {
            if (effectsList.getVisibility() == View.VISIBLE) {
                refreshFilteredBitmap();
                hideAllPanels();
            } else {
                saveEffectImage();
            }

        });

        //local or server content
        serverList = (RecyclerView) findViewById(R.id.rv_server_content);
        // Three columns, matching the square cells of screenWidth / 3 built in
        // ServerContentHolder.
        serverList.setLayoutManager(new GridLayoutManager(this, 3));
        serverAdapter = new ServerContentAdapter();
        serverList.setAdapter(serverAdapter);

        localContentLayout = (FrameLayout) findViewById(R.id.fl_local_content);

        ImageView deleteImageView = (ImageView) findViewById(R.id.image_effects_delete);
        // The border is cleared through its background and the bokeh overlay through its image
        // bitmap. Any category other than borders, lighting included, clears the bokeh overlay.
        deleteImageView.setOnClickListener(v -> {
            if (category.equalsIgnoreCase("borders")) {
                borderImageView.setBackground(null);
            } else {
                bokehImageView.setImageBitmap(null);
            }

            localContentLayout.setVisibility(View.GONE);
        });

        ImageView hideImageView = (ImageView) findViewById(R.id.image_effects_hide);
        hideImageView.setOnClickListener(v -> localContentLayout.setVisibility(View.GONE));

        //alpha
        alphaLayout = (LinearLayout) findViewById(R.id.ll_alpha);
        startButton = (ImageView) findViewById(R.id.image_start);
        startButton.setOnClickListener(v -> {
            lineText.setVisibility(View.VISIBLE);
            alphaLayout.setVisibility(View.VISIBLE);
        });

        ImageView alphaBackImageView = (ImageView) findViewById(R.id.image_sb_back);
        alphaBackImageView.setOnClickListener(v -> {

            alphaLayout.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);
        });

        SeekBar alphaSeekBar = (SeekBar) findViewById(R.id.sb_alpha);
        // Both the track and the thumb are tinted with selectedColor.
        alphaSeekBar.getProgressDrawable().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        alphaSeekBar.getThumb().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        alphaSeekBar.setOnSeekBarChangeListener(new EffectsAlphaSeekListener(this));

        lineText = (TextView) findViewById(R.id.text_line);

        // The interstitial is built on the application context and requested once here. Its
        // listener is attached right after loading starts.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_sticker_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        setupAdListener();

        // Startup opens the effects tab the same way its click handler does. The renderer already
        // got currentBitmap above.
        highlightTab(0);
        hideAllPanels();

        surfaceView.setVisibility(View.VISIBLE);
        effectsList.setVisibility(View.VISIBLE);
        lineText.setVisibility(View.VISIBLE);
        doneButton.setImageResource(R.drawable.drawable_done);
    }

    /**
     * Asks before leaving. Exit returns RESULT_CANCELED, so no saved path is reported through the
     * result.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Exit?");
        dialogBuilder.setMessage("Are you sure want to exit?");
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setPositiveButton("Exit", (dialog, which) -> {
            setResult(RESULT_CANCELED);
            dialog.dismiss();
            finish();
        });
        dialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        dialogBuilder.create().show();
    }

    @Override
    public void onDestroy() {
        // Adapters are detached and a running save is cancelled. After that the save callback does
        // not run on a destroyed activity.
        if (effectsList != null) {
            effectsList.setAdapter(null);
        }
        if (serverList != null) {
            serverList.setAdapter(null);
        }
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }

        super.onDestroy();
    }

    public final void setupAdListener() {
        interstitialAd.setAdListener(new EffectsAdListener(this));
    }

    /**
     * False when the connectivity service is unavailable, when there is no active network, or when
     * that network is not connected.
     */
    public final boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (null != connectivityManager) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return null != activeNetworkInfo && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the grid panel and a blocking progress dialog before loading the current refCode.
     * Offline, only a toast appears and the panel stays hidden by the tab handler.
     */
    public final void requestContentIfOnline() {
        if (isNetworkAvailable()) {
            localContentLayout.setVisibility(View.VISIBLE);

            progressDialog.setMessage("loading...");
            progressDialog.show();

            loadServerContent(refCode);
        } else {
            Toast.makeText(this, "please enable internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures saveLayout as drawn, with the main image, border and bokeh overlays stacked. The
     * bitmap is taken before the drawing cache is turned off again.
     */
    public final void saveEffectImage() {
        saveLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.setDrawingCacheEnabled(false);

        // Once the save task reports the stored path, it is sent as a local broadcast under the
        // extra key MainActivity uses, and the editor closes.
        saveTask = new SaveImageTask(this, path -> {
            Intent intent = new Intent("android.intent.action.NOTIFY_DONE");
            intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path);
            LocalBroadcastManager.getInstance(EffectsActivity.this).sendBroadcast(intent);
            finish();
        });
        // Kept in saveTask so onDestroy can cancel it.
        saveTask.execute(bitmap);
    }

    @SuppressLint("SetTextI18n")
    public final void loadServerContent(int refCode) {
        // Old items are dropped so a new category never mixes with the previous one. The adapter
        // is told at once, so a cell still on screen no longer maps to an item.
        serverItems.clear();
        serverAdapter.notifyDataSetChanged();

        try {
            // Asks the Parse class AppXML for the first row whose refCode matches, fetching only
            // the file and change-tag keys. For example, the bokeh tab queries 295.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            // The callback gets either a row or an error. Every failure path dismisses the
            // progress dialog shown by requestContentIfOnline, and on success fetchServerContent
            // dismisses it instead.
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        // JSON file that lists the content of this category
                        final ParseFile parseFile = (ParseFile) object.get("jsonFile");
                        // A missing or wrongly typed jsonFile throws here and is handled by the
                        // catch below.
                        fetchServerContent(parseFile.getUrl());
                        Log.e("url", "" + parseFile.getUrl());
                    } catch (Exception nullException) {
                        try {
                            progressDialog.dismiss();
                            nullException.printStackTrace();
                        } catch (IllegalStateException illegalStateException) {
                            illegalStateException.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads the category JSON through the app-wide Volley queue. It reads the base imageUrl
     * and the array named by the current category.
     */
    public final void fetchServerContent(String url) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        // The base is prefixed to each relative image name. For example, a base of
                        // B/ and an image of x.png give B/x.png.
                        String baseUrl = response.getString("imageUrl");
                        JSONArray contentArray = response.getJSONArray(category);
                        for (int contentCount = 0; contentCount < contentArray.length(); contentCount++) {
                            TextStyle textStyle = new TextStyle();
                            JSONObject contentObject = contentArray.getJSONObject(contentCount);
                            // Every field is optional. A missing key leaves that field unset, but
                            // the entry is still added.
                            if (contentObject.has("name")) {
                                textStyle.setStyleName(contentObject.getString("name"));
                            }
                            if (contentObject.has("changeTag")) {
                                textStyle.setChangeTag(contentObject.getString("changeTag"));
                            }
                            if (contentObject.has("image")) {
                                textStyle.setImageUrl(baseUrl + contentObject.getString("image"));
                            }
                            if (contentObject.has("productId")) {
                                textStyle.setProductId(contentObject.getString("productId"));
                            }

                            serverItems.add(textStyle);
                        }

                        // The grid is refreshed once after all entries are added. The dialog is
                        // closed on success, on a parse error and on a network error.
                        serverAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                },
                error -> progressDialog.dismiss());
        MyApplication.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Decodes the file fitted to the screen bounds and sizes saveLayout to exactly that bitmap,
     * centred. The saved snapshot then has the image's own dimensions.
     */
    public final void loadMainBitmap(String path) {
        try {
            Bitmap temp = new BitmapLoader().decodeFileFitted(path, screenWidth, screenHeight);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(temp.getWidth(), temp.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            saveLayout.setLayoutParams(layoutParams);

            currentBitmap = temp;
            mainImageView.setImageBitmap(currentBitmap);

            // Returning here skips the finish below, which is reached only when decoding or layout
            // throws or memory runs out.
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        finish();
    }

    /**
     * Replaces the working image with the renderer's output, so the view and later saves show the
     * committed effect.
     */
    public final void refreshFilteredBitmap() {
        // The result becomes the current image. The next opening of the effects tab hands it to
        // gpuRenderer.setImage, so effects build on committed ones.
        currentBitmap = gpuRenderer.getBitmapWithFilterApplied();
        mainImageView.setImageBitmap(currentBitmap);
    }

    /**
     * Feeds the server grid from serverItems. A thumbnail is loaded for each cell, and a tap loads
     * the full image into an EffectsImageTarget.
     */
    public class ServerContentAdapter extends RecyclerView.Adapter<EffectsActivity.ServerContentHolder> {
        public final EffectsActivity activity = EffectsActivity.this;
        /** Held here because Picasso keeps its target only weakly. */
        public EffectsImageTarget imageTarget;

        @Override
        public EffectsActivity.ServerContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ServerContentHolder(getLayoutInflater().inflate(R.layout.item_rv_server_or_local_content, parent, false));
        }

        @Override
        public void onBindViewHolder(final EffectsActivity.ServerContentHolder holder, int position) {

            // When the list is empty after a clear, cells are left unbound.
            if (serverItems.size() > 0) {
                Picasso.with(EffectsActivity.this)
                        .load(serverItems.get(position).getImageUrl())
                        .into(holder.image);

                holder.layout.setOnClickListener(v -> {
                    // The position is read at tap time. When the item is no longer in the adapter
                    // it is negative and the tap is ignored.
                    if (holder.getAdapterPosition() >= 0) {
                        Picasso.with(EffectsActivity.this)
                                .load(serverItems.get(holder.getAdapterPosition()).getImageUrl())
                                .into(imageTarget = new EffectsImageTarget(this));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return serverItems.size();
        }
    }

    /**
     * Grid cell holding a thumbnail inside a clickable layout.
     */
    private class ServerContentHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final LinearLayout layout;

        public ServerContentHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_rv_server_content);
            image = itemView.findViewById(R.id.image_rv_server_content);

            // Each cell is a square of one third of the screen width, so three cells fill a row.
            // For example, 1080 pixels gives 360-pixel cells with 10 pixels of padding around the
            // image.
            layout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 3, screenWidth / 3));
            image.setPadding(10, 10, 10, 10);
        }
    }
}
