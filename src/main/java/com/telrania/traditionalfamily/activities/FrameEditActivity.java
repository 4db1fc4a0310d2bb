/*
 * Builds an editable photo frame screen from the frame designs in FramesActivity.frameLayers, then
 * lets the user pick gallery pictures and move, scale and rotate them inside the frame's picture
 * slots. onCreate starts BuildFrameTask, whose onPostExecute turns the layers of each frame named
 * "group" into views in container. Each view is scaled from design units to screen pixels, and its
 * id is recorded in touchableViewIds, imageViewIds, userLayoutIds or backgroundViewIds. Taps set
 * tappedViewId through onTouch, onClick and SandboxView's own listener; onActivityResult then
 * decodes the picked picture, and LoadImageTask drops it into the tapped slot or, failing that,
 * the one named by lastViewId. Every picture is a SandboxView, which turns one- and two-finger
 * gestures into a position, scale and rotation applied in onDraw. The gallery button shows a
 * loaded interstitial ad instead of opening the picker.
 */
package com.telrania.traditionalfamily.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.Utils.MaskableFrameLayout;
import com.telrania.traditionalfamily.Utils.SquareLayout;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.res.core.util.BitmapLoader;
import app.res.core.util.TouchTracker;
import app.listeners.FrameEditAdClosedListener;
import app.listeners.FrameEditCancelClickListener;
import app.listeners.FrameEditSaveClickListener;
import app.listeners.FrameEditDialogCancelListener;
import app.listeners.FrameEditExitDialogListener;
import app.res.core.TouchPoint;
import app.model.FrameDesign;
import app.image.SaveImageTask;
import com.esafirm.imagepicker.features.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as touch and click listener for the slot layouts built in BuildFrameTask; onTouch turns a
 * short tap into performClick, which is how onClick is reached for views that have both listeners.
 */
public class FrameEditActivity extends Activity implements View.OnTouchListener, View.OnClickListener{

    /**
     * Last touch-down position, in the touched view's own pixels; written by onTouch here and by
     * SandboxView.onTouch, and read by onClick to test whether the tap fell inside the view.
     */
    public int touchX, touchY;
    /**
     * Screen pixels per design unit for the frame being built; set per frame in BuildFrameTask, so
     * after the build they hold the values of the last frame.
     */
    public float widthRatio = 0;
    public float heightRatio = 0;
    public Bitmap placeholderBitmap;
    /**
     * hasBlurBackground is set when a shape layer's role starts with "user_blur"; LoadImageTask
     * then gives the slot a blurred copy of the picked picture as background. Both flags are reset
     * in BuildFrameTask.onPreExecute.
     */
    public boolean hasBlurBackground=false,    clearBackground=false;
    /**
     * Ids of every SandboxView made, placeholders and picked pictures alike; SandboxView.onTouch
     * only records taps for views whose id is listed here.
     */
    public List<Integer> touchableViewIds = new ArrayList<>();
    /**
     * Ids of the placeholder SandboxViews made by the build; pictures added later by LoadImageTask
     * go only into touchableViewIds.
     */
    public List<Integer> imageViewIds = new ArrayList<>();
    /**
     * Ids of non-user shape layouts and bg_ image layouts; onClick tests membership here to tell
     * them from user slots.
     */
    public List<Integer> backgroundViewIds = new ArrayList<>();
    public int lastViewId;
    /**
     * Display width in pixels; the longer side of each frame is scaled to it, so the built frame
     * is at most screenWidth on either side.
     */
    public int screenWidth;
    /**
     * File decoded as the fallback bitmap when a layer's image does not load; if it decodes to
     * null, SandboxView's constructor throws and the surrounding catch skips that slot.
     */
    public static String sourcePath;
    /**
     * Two separate LayoutParams objects with the same size and centering, made for the last frame
     * built; previewParams is also reused as the layout of bg_ image layers.
     */
    public RelativeLayout.LayoutParams previewParams, previewParamsCopy;
    /**
     * The same list object as FramesActivity.frameLayers, not a copy; onCreate skips the build
     * when it is null.
     */
    public ArrayList<FrameDesign> frames;
    /**
     * Ids of the FrameLayouts made for shape layers whose role starts with "user_"; onClick only
     * records a tap for views in this list.
     */
    public List<Integer> userLayoutIds = new ArrayList<Integer>();
    public RelativeLayout container;
    public ImageView backButton, saveButton;
    /**
     * Ten density-independent pixels as whole pixels, truncated; a density of 2.75 gives 27.
     */
    public int tenDp;
    public Context context;
    public ArrayList<Image> selectedImages;
    /**
     * Path of the last picture picked; onActivityResult does not clear it between results.
     */
    public String selectedImagePath;
    public int defaultViewId =1010;
    /**
     * Id of the slot last tapped; LoadImageTask puts the next picked picture there and sets it
     * back to 0.
     */
    public int tappedViewId=0;
    /**
     * Shared loader singleton; BuildFrameTask calls its blocking loadImageSync on the main thread.
     */
    public static ImageLoader imageLoader;
    /**
     * Kept so onDestroy can cancel it; outside code sets and reads it through setSaveTask and
     * getSaveTask.
     */
    public SaveImageTask saveTask;
    public BitmapLoader bitmapLoader;
    /**
     * Picture decoded in onActivityResult and placed by LoadImageTask; it stays set until the next
     * pick.
     */
    public Bitmap frameBitmap = null;
    public boolean isLoading = false;
    public String pendingPath = null;
    /**
     * Non-cancelable dialog shown for one second before the interstitial appears.
     */
    public Dialog adDialog;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Holds the banner AdView added in loadBannerAd.
     */
    public RelativeLayout nativeAdContainer;
    //ads
    public com.google.android.gms.ads.AdView adView;

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, following
        // the lifecycle order.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    //  ads banner
    public void loadBannerAd(){
        // Needs adView created with its size and unit id already set, as onCreate does; a second
        // call would add the same AdView to a parent twice, which ViewGroup.addView rejects.
        nativeAdContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * onPreExecute shows a progress dialog, doInBackground only waits, and onPostExecute creates
     * every view on the main thread. The task must be created after context is set, because its
     * progressDialog field is built from context at construction.
     */
    @SuppressLint("StaticFieldLeak")
    class BuildFrameTask extends AsyncTask<Void, Void, Void> {

        public Bitmap temp = null;
        /**
         * decodedBitmap is a task field, so a mask_ item uses the bitmap of the latest earlier bg_
         * item, in this layer or an earlier one; bg_ items must come before the mask_ items meant
         * to use them, and with none the sourcePath picture is used.
         */
        public Bitmap loadedBitmap = null,decodedBitmap=null;
        public Bitmap maskImage=null;
        public ProgressDialog progressDialog = new ProgressDialog(context);

        /**
         * Walks every frame and layer; the layer's getKind() picks the kind: "shape", "group" or
         * "image". Errors inside one layer are mostly caught locally and only logged. An error
         * outside those catches ends the whole build.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onPostExecute(Void aVoid) {
            RelativeLayout.LayoutParams params = null;
            RelativeLayout.LayoutParams params1 = null;
            // Every image branch below runs only when this SDK level is above FROYO, API 8.
            final int version = Build.VERSION.SDK_INT;
            try {
                // Frames are built one after another into the same container, so the container's
                // final size is that of the last frame; an empty list builds nothing and only
                // dismisses the dialog.
                for (int k = 0; k < frames.size(); k++) {
                    int width = 0;
                    int height = 0;
                    // getWidth() and getHeight() are the frame's design width and
                    // height. The longer side is scaled to screenWidth and the other side kept in
                    // proportion, so both ratios come out equal up to float rounding. A square
                    // 540-unit frame on a 1080-pixel screen gives ratios of 2.0 and a 1080 by 1080
                    // container. If both values are 0, the ratios become infinite.
                    if (frames.get(k).getWidth() == frames.get(k).getHeight()) {
                        widthRatio = (float) screenWidth / frames.get(k).getWidth();
                        heightRatio = (float) screenWidth / frames.get(k).getHeight();
                        width = screenWidth;
                        height = screenWidth;
                    } else if (frames.get(k).getWidth() < frames.get(k).getHeight()) {
                        float ratio = (float) frames.get(k).getWidth() / frames.get(k).getHeight();
                        heightRatio = (float) screenWidth / frames.get(k).getHeight();
                        widthRatio = screenWidth * ratio / frames.get(k).getWidth();
                        width = (int) (screenWidth * ratio);
                        height = screenWidth;
                    } else if (frames.get(k).getWidth() > frames.get(k).getHeight()) {
                        float ratio = (float) frames.get(k).getHeight() / frames.get(k).getWidth();
                        heightRatio = screenWidth * ratio / frames.get(k).getHeight();
                        widthRatio = (float) screenWidth / frames.get(k).getWidth();
                        width = screenWidth;
                        height = (int) (screenWidth * ratio);
                    }
                    // The container is centered in its parent at the scaled frame size.
                    params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    container.setLayoutParams(params);

                    params1 = new RelativeLayout.LayoutParams(width, height);
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    container.setLayoutParams(params1);

                    previewParams = params;
                    previewParamsCopy = params1;

                    // Only frames whose name is "group", in any letter case, get their layers
                    // built; other frames only resize the container.
                    if (frames.get(k).getName().equalsIgnoreCase("group")) {
                        // Layers are added to container in list order, so later layers are drawn
                        // above earlier ones.
                        for (int l = 0; l < frames.get(k).getLayers().size(); l++) {
                            // A shape layer becomes a FrameLayout at left × widthRatio, top ×
                            // heightRatio, sized width × widthRatio by height × heightRatio, each
                            // rounded; with both ratios 2.0, a layer at (30, 40) sized 100 by 50
                            // lands at (60, 80) sized 200 by 100. The width and height variables
                            // now hold margins.
                            if(frames.get(k).getLayers().get(l).getKind().equalsIgnoreCase("shape")){
                                width = Math.round(frames.get(k).getLayers().get(l).getLeft() * widthRatio);
                                height = Math.round(frames.get(k).getLayers().get(l).getTop() * heightRatio);
                                int w = Math.round(frames.get(k).getLayers().get(l).getWidth() * widthRatio);
                                int h = Math.round(frames.get(k).getLayers().get(l).getHeight() * heightRatio);
                                String bgColor = frames.get(k).getLayers().get(l).getColor();
                                // The design colour carries a "0x" prefix; replacing it gives the
                                // "#" form Color.parseColor reads, so "0xFF336699" becomes
                                // "#FF336699". Only the non-user branch parses it, and a string
                                // parseColor rejects throws outside the per-layer catches, ending
                                // the whole build.
                                String bgcolor1=bgColor.replace("0x","#");
                                FrameLayout bglayout;
                                if (frames.get(k).getLayers().get(l).getRole().startsWith("user_")){

                                    // A "user_blur" slot gets a touch listener but no click
                                    // listener, so onTouch still records the touch-down but
                                    // performClick reaches no onClick; hasBlurBackground turns on
                                    // for LoadImageTask.
                                    if (frames.get(k).getLayers().get(l).getRole().startsWith("user_blur")) {
                                        hasBlurBackground=true;
                                        bglayout = new FrameLayout(context);
                                        RelativeLayout.LayoutParams bgparams = new RelativeLayout.LayoutParams(w, h);
                                        bgparams.leftMargin = width;
                                        bgparams.topMargin = height;
                                        bglayout.setLayoutParams(bgparams);
                                        bglayout.setOnTouchListener(FrameEditActivity.this);
                                        int viewId = View.generateViewId();
                                        bglayout.setId(viewId);
                                        userLayoutIds.add(viewId);
                                        bglayout.setBackgroundColor(Color.GRAY);
                                        container.addView(bglayout);

                                    }else {

                                        // Other "user_" shapes are gray tap targets: onTouch turns
                                        // a short tap into performClick, and onClick then sets
                                        // tappedViewId to this layout.
                                        bglayout = new FrameLayout(context);
                                        RelativeLayout.LayoutParams bgparams = new RelativeLayout.LayoutParams(w, h);
                                        bgparams.leftMargin = width;
                                        bgparams.topMargin = height;
                                        bglayout.setLayoutParams(bgparams);
                                        bglayout.setOnTouchListener(FrameEditActivity.this);
                                        bglayout.setOnClickListener(FrameEditActivity.this);
                                        int viewId = View.generateViewId();
                                        bglayout.setId(viewId);
                                        userLayoutIds.add(viewId);
                                        bglayout.setBackgroundColor(Color.GRAY);
                                        container.addView(bglayout);
                                    }

                                }else {
                                    // Non-user shapes are fixed colour blocks with a click
                                    // listener but no touch listener, so clicks come through the
                                    // view's own handling and onClick finds them in
                                    // backgroundViewIds.
                                    bglayout = new FrameLayout(context);
                                    RelativeLayout.LayoutParams bgparams = new RelativeLayout.LayoutParams(w, h);
                                    bgparams.leftMargin = width;
                                    bgparams.topMargin = height;
                                    bglayout.setLayoutParams(bgparams);
                                    bglayout.setOnClickListener(FrameEditActivity.this);
                                    int viewId = View.generateViewId();
                                    bglayout.setId(viewId);
                                    backgroundViewIds.add(viewId);
                                    bglayout.setBackgroundColor(Color.parseColor(bgcolor1));
                                    container.addView(bglayout);
                                }




                            }
                            // A group layer holds items. With exactly one item, that item becomes
                            // a placeholder slot (bg_ image) or a masked slot (mask_); with more,
                            // bg_ images only load decodedBitmap, mask_ items build masked slots
                            // and non-image items become fixed overlays.
                            if (frames.get(k).getLayers().get(l).getKind().equalsIgnoreCase("group")) {
                                width = Math.round(frames.get(k).getLayers().get(l).getLeft() * widthRatio);
                                height = Math.round(frames.get(k).getLayers().get(l).getTop() * heightRatio);
                                int w = Math.round(frames.get(k).getLayers().get(l).getWidth() * widthRatio);
                                int h = Math.round(frames.get(k).getLayers().get(l).getHeight() * heightRatio);
                                FrameLayout animLayout;
                                if (frames.get(k).getLayers().get(l).getItems().size() == 1) {
                                    for (int i = 0; i < frames.get(k).getLayers().get(l).getItems().size(); i++) {
                                        if (frames.get(k).getLayers().get(l).getItems().get(i).getType().equalsIgnoreCase("image") &&frames.get(k).getLayers().get(l).getItems().get(i).getTag().startsWith("bg_")){
                                            // Image paths in the design are relative and are
                                            // joined to FramesActivity.baseUrl.
                                            String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getItems().get(i).getImage();
                                            if(version>Build.VERSION_CODES.FROYO){
                                                try {
                                                    // onPostExecute runs on the main thread, where
                                                    // StrictMode's default policy refuses network
                                                    // access; permitAll lifts that for this thread so
                                                    // loadImageSync can fetch the image here.
                                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                    StrictMode.setThreadPolicy(policy);
                                                    // loadImageSync blocks until the bitmap arrives;
                                                    // when it gives null, the placeholder falls back to
                                                    // the sourcePath picture.
                                                    decodedBitmap = imageLoader.loadImageSync(imageUrl);
                                                    try {
                                                        animLayout = new FrameLayout(context);
                                                        RelativeLayout.LayoutParams animparams = new RelativeLayout.LayoutParams(w, h);
                                                        animparams.leftMargin = width;
                                                        animparams.topMargin = height;
                                                        animLayout.setLayoutParams(animparams);
                                                        ImageView animateImage =null;
                                                        if (decodedBitmap==null) {
                                                            // The sourcePath fallback keeps its natural size,
                                                            // while a loaded bg_ bitmap is scaled to exactly w ×
                                                            // h so it fills the slot at scale 1.
                                                            Bitmap bm = BitmapFactory.decodeFile(sourcePath);
                                                            animateImage = new SandboxView(context, bm);
                                                        }else {
                                                            animateImage = new SandboxView(context, Bitmap.createScaledBitmap(decodedBitmap, w, h, false));
                                                        }
                                                        // The image and its FrameLayout share one id.
                                                        // Activity.findViewById checks a parent before its
                                                        // children, so LoadImageTask reaches the FrameLayout
                                                        // through lastViewId or tappedViewId, not the
                                                        // image.
                                                        int imageId = View.generateViewId();
                                                        // lastViewId names the placeholder added last;
                                                        // LoadImageTask puts the next picked picture
                                                        // there unless a slot is tapped first.
                                                        lastViewId = imageId;
                                                        animateImage.setId(imageId);
                                                        touchableViewIds.add(imageId);
                                                        imageViewIds.add(imageId);
                                                        animLayout.setId(imageId);
                                                        animLayout.removeAllViews();
                                                        animLayout.addView(animateImage);
                                                        container.addView(animLayout);
                                                    } catch (Exception e) {
                                                        Log.i("TAG", "onPostExecute: 1 is null");
                                                    }

                                                }catch (Exception e){
                                                    Log.i("TAG", "onPostExecute: 1 is null");
                                                }
                                            }
                                        }
                                        // A mask_ item builds a slot whose picture is clipped by
                                        // the mask image: a SquareLayout wrapper holds a
                                        // MaskableFrameLayout, which holds the SandboxView. The
                                        // tag is checked whatever the item's type.
                                        if (frames.get(k).getLayers().get(l).getItems().get(i).getTag().startsWith("mask_")){
                                            String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getItems().get(i).getImage();
                                            if(version>Build.VERSION_CODES.FROYO){
                                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                StrictMode.setThreadPolicy(policy);
                                                maskImage = imageLoader.loadImageSync(imageUrl);
                                                try {
                                                    FrameLayout maskLayout = new SquareLayout(context);
                                                    // The two ratios are equal but for float rounding,
                                                    // so they are compared within a small margin. Then
                                                    // the wrapper is a screenWidth square with no
                                                    // margins; otherwise it takes the layer's own
                                                    // position and size. The masked view inside always
                                                    // uses the layer's margins and size.
                                                    if (Math.abs(widthRatio - heightRatio) < 0.001f){
                                                            int wid=screenWidth;
                                                            int hei=screenWidth;
                                                            FrameLayout.LayoutParams mparams = new FrameLayout.LayoutParams(wid, hei);
                                                            maskLayout.setLayoutParams(mparams);
                                                        }else {
                                                        FrameLayout.LayoutParams mparams = new FrameLayout.LayoutParams(w, h);
                                                        mparams.leftMargin = width;
                                                        mparams.topMargin = height;
                                                        maskLayout.setLayoutParams(mparams);
                                                    }
                                                    FrameLayout.LayoutParams animparams = new FrameLayout.LayoutParams(w, h);
                                                    animparams.leftMargin = width;
                                                    animparams.topMargin = height;
                                                    // Inflated without attaching, so maskableFrameLayout
                                                    // joins maskLayout only once, when it is added
                                                    // below.
                                                    MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) getLayoutInflater().inflate(R.layout.maskableframelayout,maskLayout,false).findViewById(R.id.maskimage);
                                                    maskableFrameLayout.setLayoutParams(animparams);
                                                    try {
                                                        // Any exception from setMask is only logged; the
                                                        // slot is still built.
                                                        maskableFrameLayout.setMask(new BitmapDrawable(maskImage));
                                                    }catch (Exception e){
                                                        Log.i("TAG", "onPostExecute: 5 is null");
                                                    }
                                                    ImageView animImage=null;
                                                    try {
                                                        // The SandboxView id here is not given to its
                                                        // wrappers, so findViewById(lastViewId) in
                                                        // LoadImageTask finds the SandboxView itself and
                                                        // takes its SandboxView branch.
                                                        if(decodedBitmap !=null){
                                                        animImage = new SandboxView(context, Bitmap.createScaledBitmap(decodedBitmap, w, h, false));
                                                        }else {
                                                            Bitmap bm = BitmapFactory.decodeFile(sourcePath);
                                                            animImage = new SandboxView(context, bm);
                                                        }
                                                        int imageId = View.generateViewId();
                                                        lastViewId = imageId;
                                                        animImage.setId(imageId);
                                                        touchableViewIds.add(imageId);
                                                        imageViewIds.add(imageId);
                                                        maskableFrameLayout.removeAllViews();
                                                        maskableFrameLayout.addView(animImage);
                                                        maskLayout.removeAllViews();
                                                        maskLayout.addView(maskableFrameLayout);
                                                        container.addView(maskLayout);
                                                    }catch (Exception e){
                                                        Log.i("TAG", "onPostExecute: 1 is null");
                                                        Toast.makeText(context, "exception10"+e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    Log.i("TAG", "onPostExecute: 1 is null");
                                                    Toast.makeText(context, "exception10"+e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                 }else {
                                    // Items are handled in list order and share w, h, width,
                                    // height and decodedBitmap, so values from one item carry into
                                    // the items after it.
                                    for (int i = 0; i < frames.get(k).getLayers().get(l).getItems().size(); i++) {
                                        if (frames.get(k).getLayers().get(l).getItems().get(i).getType().equalsIgnoreCase("image")){
                                            if (frames.get(k).getLayers().get(l).getItems().get(i).getTag().startsWith("bg_")) {
                                                String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getItems().get(i).getImage();
                                                if(version>Build.VERSION_CODES.FROYO){
                                                    try {
                                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                        StrictMode.setThreadPolicy(policy);
                                                        // Here a bg_ image only loads decodedBitmap; no view
                                                        // is made for it, and a later mask_ item uses it as
                                                        // that slot's picture.
                                                        decodedBitmap = imageLoader.loadImageSync(imageUrl);
                                                    }catch (Exception e){
                                                        Log.i("TAG", "onPostExecute: 1 is null");
                                                        Toast.makeText(context, "exception10"+e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            if (frames.get(k).getLayers().get(l).getItems().get(i).getTag().startsWith("mask_")){
                                                String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getItems().get(i).getImage();
                                                if(version>Build.VERSION_CODES.FROYO){
                                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                    StrictMode.setThreadPolicy(policy);
                                                    maskImage = imageLoader.loadImageSync(imageUrl);
                                                    try {
                                                        // Same wrapper sizing as the single-item mask case
                                                        // above.
                                                        FrameLayout maskLayout = new SquareLayout(context);
                                                        if (Math.abs(widthRatio - heightRatio) < 0.001f){
                                                            int  wid=screenWidth;
                                                            int hei=screenWidth;
                                                            FrameLayout.LayoutParams mparams = new FrameLayout.LayoutParams(wid, hei);
                                                            maskLayout.setLayoutParams(mparams);
                                                        }else {
                                                            FrameLayout.LayoutParams mparams = new FrameLayout.LayoutParams(w, h);
                                                            mparams.leftMargin = width;
                                                            mparams.topMargin = height;
                                                            maskLayout.setLayoutParams(mparams);
                                                        }
                                                        FrameLayout.LayoutParams animparams = new FrameLayout.LayoutParams(w, h);
                                                        animparams.leftMargin = width;
                                                        animparams.topMargin = height;
                                                        // This inflate attaches the inflated views to
                                                        // maskLayout; maskLayout.removeAllViews() below
                                                        // empties it before maskableFrameLayout is added.
                                                        MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) LayoutInflater.from(FrameEditActivity.this).inflate(R.layout.maskableframelayout,maskLayout).findViewById(R.id.maskimage);
                                                        maskableFrameLayout.setLayoutParams(animparams);
                                                        try {
                                                            maskableFrameLayout.setMask(new BitmapDrawable(maskImage));
                                                        }catch (Exception e){
                                                            Log.i("TAG", "onPostExecute: 5 is null");
                                                        }
                                                        ImageView animImage=null;
                                                        try {
                                                            if(decodedBitmap !=null){
                                                                animImage = new SandboxView(context, Bitmap.createScaledBitmap(decodedBitmap, w, h, false));
                                                            }else {
                                                                Bitmap bm = BitmapFactory.decodeFile(sourcePath);
                                                                animImage = new SandboxView(context, bm);
                                                            }
                                                            int imageId = View.generateViewId();
                                                            lastViewId = imageId;
                                                            animImage.setId(imageId);
                                                            touchableViewIds.add(imageId);
                                                            imageViewIds.add(imageId);
                                                            maskableFrameLayout.removeAllViews();
                                                            maskableFrameLayout.addView(animImage);
                                                            maskLayout.removeAllViews();
                                                            maskLayout.addView(maskableFrameLayout);
                                                            container.addView(maskLayout);
                                                        }catch (Exception e){
                                                            Log.i("TAG", "onPostExecute: 1 is null");
                                                        }
                                                    } catch (Exception e) {
                                                        Log.i("TAG", "onPostExecute: 1 is null");
                                                    }
                                                }
                                            }
                                        } else {
                                            // Non-image items are fixed overlays, placed by their
                                            // left, top, width and height in design units. These
                                            // overwrite the layer's margins, w and h, so a later
                                            // "mask_" item in the same layer is placed with this
                                            // item's values.
                                            width = Math.round(frames.get(k).getLayers().get(l).getItems().get(i).getLeft() * widthRatio);
                                            height = Math.round(frames.get(k).getLayers().get(l).getItems().get(i).getTop() * heightRatio);
                                            w = Math.round(frames.get(k).getLayers().get(l).getItems().get(i).getWidth() * widthRatio);
                                            h = Math.round(frames.get(k).getLayers().get(l).getItems().get(i).getHeight() * heightRatio);
                                            // Overlays are fetched the same way as slot images, on
                                            // the main thread.
                                            String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getItems().get(i).getImage();
                                            if(version>Build.VERSION_CODES.FROYO){
                                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                StrictMode.setThreadPolicy(policy);
                                                loadedBitmap = imageLoader.loadImageSync(imageUrl);
                                                try {
                                                    // An overlay that fails to load adds nothing, and
                                                    // the build goes on.
                                                    if (loadedBitmap !=null){
                                                        FrameLayout frameLayout = new FrameLayout(context);
                                                        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(w, h);
                                                        fparams.leftMargin = width;
                                                        fparams.topMargin = height;
                                                        frameLayout.setLayoutParams(fparams);
                                                        // The overlay is a background drawable stretched to
                                                        // w × h, with no id or listener set.
                                                        frameLayout.setBackground(new BitmapDrawable(loadedBitmap));
                                                         container.addView(frameLayout);
                                                    }

                                                } catch (Exception e) {
                                                    Log.i("TAG", "onPostExecute: 1 is null");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A "user_" image layer becomes a movable picture slot. It shows the
                            // bitmap named by getImage(), or the sourcePath picture if that is
                            // null.
                            if (frames.get(k).getLayers().get(l).getKind().equalsIgnoreCase("image") &&
                                    frames.get(k).getLayers().get(l).getRole().startsWith("user_")) {
                                width = Math.round(frames.get(k).getLayers().get(l).getLeft() * widthRatio);
                                height = Math.round(frames.get(k).getLayers().get(l).getTop() * heightRatio);
                                int w = Math.round(frames.get(k).getLayers().get(l).getWidth() * widthRatio);
                                int h = Math.round(frames.get(k).getLayers().get(l).getHeight() * heightRatio);
                                // The slot image comes from the layer's own getImage() and keeps
                                // its natural size; SandboxView centers it on its first draw.
                                String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getImage();
                                if(version>Build.VERSION_CODES.FROYO){
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);
                                    loadedBitmap = imageLoader.loadImageSync(imageUrl);
                                    try {
                                        FrameLayout frameLayout = new FrameLayout(context);
                                        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(w, h);
                                        fparams.leftMargin = width;
                                        fparams.topMargin = height;
                                        frameLayout.setLayoutParams(fparams);
                                        ImageView insideImage;
                                        if(loadedBitmap !=null){
                                             insideImage = new SandboxView(context, loadedBitmap);
                                        }else {

                                            Bitmap bm = BitmapFactory.decodeFile(sourcePath);
                                            insideImage = new SandboxView(context, bm);
                                        }

                                        // Same shared-id arrangement as the bg_ placeholder above,
                                        // so LoadImageTask replaces this slot's child.
                                        int imageId = View.generateViewId();
                                        lastViewId = imageId;
                                        insideImage.setId(imageId);
                                        touchableViewIds.add(imageId);
                                        imageViewIds.add(imageId);
                                        frameLayout.setId(imageId);
                                        frameLayout.removeAllViews();
                                        frameLayout.addView(insideImage);
                                        container.addView(frameLayout);
                                    } catch (Exception e) {
                                        Log.i("TAG", "onPostExecute: 1 is null");
                                    }
                                }
                            }else {
                                // A bg_ image layer fills the whole frame: it takes previewParams,
                                // the container's size and centering, not the layer's own position
                                // and size.
                                if (frames.get(k).getLayers().get(l).getKind().equalsIgnoreCase("image") && frames.get(k).getLayers().get(l).getRole().startsWith("bg_")) {
                                    width = Math.round(frames.get(k).getLayers().get(l).getLeft() * widthRatio);
                                    height = Math.round(frames.get(k).getLayers().get(l).getTop() * heightRatio);
                                    int w = Math.round(frames.get(k).getLayers().get(l).getWidth() * widthRatio);
                                    int h = Math.round(frames.get(k).getLayers().get(l).getHeight() * heightRatio);
                                    String imageUrl = FramesActivity.baseUrl + frames.get(k).getLayers().get(l).getImage();
                                    if(version>Build.VERSION_CODES.FROYO){
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        loadedBitmap = imageLoader.loadImageSync(imageUrl);
                                        try {
                                            FrameLayout frameLayout = new FrameLayout(context);
                                            frameLayout.setLayoutParams(params);
                                            // Taps on it reach onClick, which finds its id in
                                            // backgroundViewIds.
                                            frameLayout.setOnClickListener(FrameEditActivity.this);
                                            int viewId = View.generateViewId();
                                            frameLayout.setId(viewId);
                                            backgroundViewIds.add(viewId);
                                            frameLayout.setBackgroundDrawable(new BitmapDrawable(loadedBitmap));
                                            container.addView(frameLayout);
                                        } catch (Exception e) {
                                            Log.i("TAG", "onPostExecute: 1 is null");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                // any other failure stops building the remaining frames
                e.printStackTrace();
            }
            // The dialog is left alone once the activity is finishing.
            if(!isFinishing())
                progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            if(!isFinishing()) {
                // The dialog is only shown while the activity is not finishing, the same test
                // onPostExecute uses before dismissing it.
                progressDialog.setTitle("Creating...");
                progressDialog.setCancelable(false);
                SpannableString wait = new SpannableString("please wait..!");
                Typeface tf = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
                // The span end of 14 is the length of the message text; a longer or shorter text
                // needs this index changed, or setSpan throws IndexOutOfBoundsException.
                wait.setSpan(tf, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                progressDialog.setMessage(wait);
                progressDialog.setIcon(R.mipmap.ic_launcher);
                progressDialog.show();
                // Flags are reset before the layers are read, so only this build's "user_blur"
                // layers turn blur on.
                hasBlurBackground = false;
                clearBackground = false;
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Spins for about 2000 ms on the worker thread and returns; the views are only built
            // afterwards in onPostExecute, so the dialog stays up at least that long.
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < 2000);
            return null;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_edit);

        // The ad dialog and the interstitial are set up first; the gallery button checks
        // interstitialAd.isLoaded() on each press, and FrameEditAdClosedListener handles its
        // close.
        adDialog = new Dialog(this);
        adDialog.setCancelable(false);
        adDialog.setContentView(R.layout.dialog_ad);
        interstitialAd=new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FrameEditAdClosedListener(this));

        // Used in onActivityResult to decode picked pictures.
        bitmapLoader = new BitmapLoader(this);

        container = findViewById(R.id.container);
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.save);

        nativeAdContainer =findViewById(R.id.native_ad_container);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // screenWidth comes from the default display's metrics, tenDp from the resources' density.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        tenDp = (int) (getResources().getDisplayMetrics().density * 10);
        screenWidth = displaymetrics.widthPixels;
        // context must be set before BuildFrameTask is created below, since that task builds its
        // dialog from it.
        context = this;
        selectedImages = new ArrayList<>();
        // The singleton is configured with defaults here, before BuildFrameTask uses it.
        imageLoader = ImageLoader.getInstance();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        frames = FramesActivity.frameLayers;
        // Without a network the frame is not built at all, because its images are loaded from
        // baseUrl.
        if (isNetworkAvailable()) {
            if (frames != null) {
                new BuildFrameTask().execute();
            }
        }else {
            Toast.makeText(context,"Plz Check your internet connection",Toast.LENGTH_SHORT).show();
        }
        // Back and save behaviour live in the listener classes, which receive this activity.
        backButton.setOnClickListener(new FrameEditCancelClickListener(this));
        saveButton.setOnClickListener(new FrameEditSaveClickListener(this));

        //   admob banner
        this.adView = new AdView(this);
        // Size and unit id must be set before loadBannerAd loads the request.
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(getString(R.string.ad_mob_banner));
        loadBannerAd();


        //gallery open
        findViewById(R.id.gallery).setOnClickListener(view -> {
           // With an interstitial loaded, the picker is not opened here: adDialog shows for 1000
           // ms and then the interstitial. Otherwise the picker opens at once if read permission
           // is granted, or the permission is requested with code 3, which
           // onRequestPermissionsResult answers.
           if(interstitialAd.isLoaded()){
               adDialog.show();
               // Created on the main thread, this Handler uses its looper, so the delayed dismiss
               // and show run on the main thread.
               new Handler().postDelayed(() -> {
                   adDialog.dismiss();
                   interstitialAd.show();
               },1000);
           }else if(hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
                openImagePicker();
            }else {

                 askPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},3);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only shows this confirm dialog; the listener classes decide
        // what Yes and No do.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new FrameEditExitDialogListener(this))
                .setNegativeButton("No", new FrameEditDialogCancelListener(this));
        builder.create().show();
    }

    //permission reading
    public final void askPermissions(String[] permissions, int requestCode){
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 3, from the gallery button, is handled, and only the first result is read,
        // since that request asks for one permission.
        if (requestCode == 3){
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                openImagePicker();
            }
        }
    }
    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    public final boolean hasPermissions(String[] permissions){
        int result;
        for (String perms : permissions) {
            result = androidx.core.content.ContextCompat.checkSelfPermission(FrameEditActivity.this, perms);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * A slop of 5 pixels on each axis, inclusive: down (100, 100) and up (104, 97) is a tap, while
     * up (106, 100) is not.
     */
    public final boolean isTapWithinSlop(float downx, float upx, float downy, float upy) {
        float slop = 5;
        float deltax = Math.abs(downx - upx);
        float deltay = Math.abs(downy - upy);
        return !(deltax > slop || deltay > slop);
    }
    public final boolean isNetworkAvailable() {
        // False when the service is missing or no active network is connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * Static accessors take the activity as an argument so code outside it can reach these fields
     * and methods.
     */
    public static InterstitialAd getInterstitialAd(FrameEditActivity a) {
        return a.interstitialAd;
    }

    public static boolean hasPermissionsFor(FrameEditActivity a, String[] permissions) {
        return a.hasPermissions(permissions);
    }

    public static void askPermissionsFor(FrameEditActivity a, String[] permissions, int requestCode) {
        a.askPermissions(permissions, requestCode);
    }

    public static void setSaveTask(FrameEditActivity a, SaveImageTask task) {
        a.saveTask = task;
    }

    public static SaveImageTask getSaveTask(FrameEditActivity a) {
        return a.saveTask;
    }

    public void openImagePicker() {
        // Single picture, folder view, no camera; the result comes back through onActivityResult.
        ImagePicker imagePickerBuilder = ImagePicker.create(FrameEditActivity.this);
        imagePickerBuilder.showCamera(false);
        imagePickerBuilder.folderMode(true);
        imagePickerBuilder.single();
        imagePickerBuilder.start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results the picker recognises set selectedImagePath, from the first image; an error
        // reading them, such as an empty list, ends the method quietly.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            try {
                selectedImagePath = ImagePicker.getImages(data).get(0).getPath();
            } catch (Exception e) {
                return;
            }
        }
        // The null check runs for every result, not only picker ones, and selectedImagePath is not
        // cleared here, so once a picture has been picked, a later result reloads that same path.
        if (selectedImagePath == null) {
            Toast.makeText(this, "please select image again", Toast.LENGTH_SHORT).show();
        } else {
            // The size passed is screenWidth plus 200, for example 1280 on a 1080-pixel screen;
            // the result is stored in frameBitmap for LoadImageTask.
            frameBitmap = bitmapLoader.load(selectedImagePath, screenWidth + 200);
            new LoadImageTask().execute();
        }
    }
    /**
     * doInBackground does nothing. onPostExecute places frameBitmap into the slot tapped since the
     * last pick, else into the view named by lastViewId, then moves lastViewId to the new image.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadImageTask extends AsyncTask<String, Void, String> {
        /**
         * Shown in onPreExecute and dismissed first thing in onPostExecute.
         */
        public ProgressDialog progressDialog = new ProgressDialog(FrameEditActivity.this);
        @Override
        public String doInBackground(String... strings) {
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            try {
            progressDialog.dismiss();
            // If the pick decoded to null, nothing changes and lastViewId stays where it was.
            if (frameBitmap!=null) {
                // A tapped slot wins over lastViewId and is used only once.
                if (tappedViewId != 0) {
                    lastViewId = tappedViewId;
                    tappedViewId = 0;
                }
                // The new picture's id goes into touchableViewIds, so it can be moved and tapped,
                // but not into imageViewIds.
                ImageView photoImage = new SandboxView(FrameEditActivity.this, frameBitmap);
                int imageId = View.generateViewId();
                photoImage.setId(imageId);
                touchableViewIds.add(imageId);
                // The target id resolves either to a slot FrameLayout (bg_ placeholder, user_
                // image slot or tapped user_ shape) or to a SandboxView (masked slot, or a picture
                // placed by an earlier pick).
                if (findViewById(lastViewId) instanceof FrameLayout) {
                    FrameLayout testFrameLayout = findViewById(lastViewId);
                    // Handles a FrameLayout whose first child is a MaskableFrameLayout: the
                    // picture replaces the mask's content and the wrapper above gets the blur.
                    if (testFrameLayout.getChildAt(0) instanceof MaskableFrameLayout ) {
                        MaskableFrameLayout mask = (MaskableFrameLayout)testFrameLayout.getChildAt(0);
                        if (mask!=null){
                            mask.removeAllViews();
                            mask.addView(photoImage);
                            SquareLayout maskLayout1 = (SquareLayout) testFrameLayout.getParent();
                            // Blurring works on a copy, so frameBitmap stays sharp for the
                            // SandboxView.
                            Bitmap testBitmap = frameBitmap.copy(frameBitmap.getConfig(), frameBitmap.isMutable());
                            if (hasBlurBackground) {
                                testBitmap = blurBitmap(testBitmap);
                                if (maskLayout1 != null)
                                    maskLayout1.setBackground(new BitmapDrawable(testBitmap));
                            }
                        }
                    }else {
                        // In a plain slot with blur off, the child is swapped for photoImage. With
                        // blur on, the slot gets a blurred background. Unless clearBackground is
                        // set, the child is then swapped for photoImage again, so the picture
                        // shows in both cases, over its blurred copy when blur is on.
                        if (hasBlurBackground) {
                            Bitmap testBitmap = frameBitmap.copy(frameBitmap.getConfig(), frameBitmap.isMutable());
                            testBitmap = blurBitmap(testBitmap);
                            if (testFrameLayout != null) {
                                testFrameLayout.setBackground(new BitmapDrawable(testBitmap));

                            }
                        }else {
                            testFrameLayout.removeAllViews();
                            testFrameLayout.addView(photoImage);
                        }
                        if (clearBackground) {
                            if (testFrameLayout != null)
                                testFrameLayout.setBackground(null);
                        }else {
                            testFrameLayout.removeAllViews();
                            testFrameLayout.addView(photoImage);
                        }
                    }
                }else if(findViewById(lastViewId) instanceof SandboxView){
                    ImageView testImagView = findViewById(lastViewId);
                    try {
                        if (testImagView.getParent() instanceof FrameLayout) {
                            FrameLayout testFrameLayout = (FrameLayout) testImagView.getParent();
                            testFrameLayout.removeAllViews();
                            testFrameLayout.addView(photoImage);
                            // In a masked slot the grandparent is the SquareLayout and takes the
                            // blurred background. For a picture in a plain slot the grandparent is
                            // container, so this cast throws ClassCastException after the picture
                            // is swapped in; the catch ends the branch and no blur is applied.
                            SquareLayout maskLayout = (SquareLayout) testFrameLayout.getParent();
                        Bitmap testBitmap = frameBitmap.copy(frameBitmap.getConfig(), frameBitmap.isMutable());
                        if (hasBlurBackground) {
                            testBitmap = blurBitmap(testBitmap);
                            if (maskLayout != null)
                                maskLayout.setBackground(new BitmapDrawable(testBitmap));
                        }
                        }
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }

                // The new picture becomes the target for the next pick without a tap. Any failure
                // above leaves lastViewId at the slot the picture was meant for.
                lastViewId = imageId;
            }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Activity's default touch handling runs first; its result is not used.
        super.onTouchEvent(event);
        // handle touch events here
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Coordinates are relative to the touched view, as onClick's bounds test expects.
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_UP:

                float upx = event.getX();
                float upy = event.getY();

                // A release within 5 pixels of the press on both axes counts as a tap.
                boolean isTapWithinSlop = isTapWithinSlop(touchX, upx, touchY, upy);

                if (isTapWithinSlop) {
                    // onTouch returns true for every event, so the view's own click detection
                    // never runs; this performClick is how a slot's onClick is reached.
                    view.performClick();
                }
                break;

            default:
                break;
        }
        // return true here

        return true;
    }
    /**
     * An ImageView that draws its bitmap itself in onDraw through matrix, built from center, scale
     * and rotation; its own touch listener updates those from one- or two-finger gestures and
     * records taps in tappedViewId.
     */
    public class SandboxView extends AppCompatImageView implements View.OnTouchListener, View.OnClickListener {

        /**
         * Must be non-null: the constructor reads its size at once.
         */
        public final Bitmap sourceBitmap;
        public final int bitmapWidth, bitmapHeight;
        public Paint paint;
        public Matrix matrix = new Matrix();
        // bitmap center point
        public TouchPoint center = new TouchPoint();
        // scale of image bitmap from original
        public float scale = 1.0f, rotation = 0;
        /**
         * False until the first onDraw, which puts center in the middle of the view.
         */
        public boolean centered = false;
        // currently selected touch points --
        public TouchPoint currentPoint1 = null;  // index 0
        public TouchPoint currentPoint2 = null;  // index 1
        public TouchPoint previousPoint1 = null; // index 0
        public TouchPoint previousPoint2 = null; // index 1
        /**
         * True only for an event that gestureDetector reports as consumed, which TapListener does
         * on the release of a short tap.
         */
        public Boolean isSingleTap = false;

        /**
         * Built for two pointers; onTouch reads points, offsets and vectors for indexes 0 and 1
         * from it.
         */
        public TouchTracker touchTracker = new TouchTracker(2);

        public SandboxView(Context context, Bitmap bitmap) {
            super(context);
            sourceBitmap = bitmap;
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();
            // The view listens to itself; the build attaches no other listener to SandboxViews.
            this.setOnTouchListener(this);
            paint = new Paint();
            // Filtering and antialiasing smooth the bitmap when it is drawn scaled or rotated.
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            paint.setDither(true);
            gestureDetector = new GestureDetector(FrameEditActivity.this, new TapListener());
        }
        /**
         * Only onSingleTapUp answers true, so a short tap's release is the event that sets
         * isSingleTap.
         */
        private class TapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        }
        public GestureDetector gestureDetector;
        /**
         * Set to true once this view's id is found in touchableViewIds; nothing in onTouch clears
         * it.
         */
        public boolean isTouchable=false;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Boolean result = gestureDetector.onTouchEvent(event);
            if (result) {
                isSingleTap = true;
            } else {
                isSingleTap = false;
            }
            // Checked on each event; the loop only ever sets isTouchable to true.
            for (int viewId : touchableViewIds) {
                if (viewId == v.getId()) {
                    isTouchable = true;
                    break;
                }
            }
            if (isTouchable) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Inside a mask, the touch position is read as a pixel of the mask bitmap, so the
                // mask is taken to share the view's coordinates.
                if (v.getParent() instanceof MaskableFrameLayout){
                    MaskableFrameLayout maskLayout = (MaskableFrameLayout) v.getParent();
                    // Bounds are exclusive: a touch at x or y of 0 or at the view's width or
                    // height reads no pixel.
                    if (touchX > 0 && touchY > 0 && touchX < v.getWidth() && touchY < v.getHeight()) {
                       int color = maskLayout.getMaskBitmap().getPixel(touchX, touchY);
                        // Opaque black and every other colour except full transparency are handled
                        // alike: a tap makes this view the target.
                        if (color ==Color.BLACK){
                            if (isSingleTap) {
                                tappedViewId = v.getId();
                            }
                        }else if (color ==Color.TRANSPARENT){
                             // Only a fully transparent mask pixel lands here: the event is not
                             // consumed and the gesture code below is skipped, so the picture does
                             // not move.
                             return false;
                        }else {
                            if (isSingleTap) {
                                tappedViewId = v.getId();
                            }
                        }
                    }
                }else if (v.getParent() instanceof FrameLayout && event.getAction() == MotionEvent.ACTION_UP
                    && isSingleTap) {
                tappedViewId = v.getId();
                 }
            }
            // Points are cleared on every event and refilled from the tracker below.
            currentPoint1 = null;
            currentPoint2 = null;
            previousPoint1 = null;
            previousPoint2 = null;

            try {
                touchTracker.update(event);
                // With one pointer, center is replaced by the tracker's offset for pointer 0,
                // which moves the picture.
                if (touchTracker.getPointerCount() == 1) {
                    // one pointer moves the image
                    currentPoint1 = touchTracker.getCurrentPoint(0);
                    previousPoint1 = touchTracker.getPreviousPoint(0);
                    center.set(touchTracker.getOffset(0));
                } else if (touchTracker.getPointerCount() == 2) {
                    // With two pointers, the vector from pointer 0 to pointer 1 sets scale and
                    // rotation.
                    currentPoint1 = touchTracker.getCurrentPoint(0);
                    previousPoint1 = touchTracker.getPreviousPoint(0);
                    currentPoint2 = touchTracker.getCurrentPoint(1);
                    previousPoint2 = touchTracker.getPreviousPoint(1);
                    // vectors between pointer 0 and pointer 1
                    TouchPoint currentVector = touchTracker.getCurrentVector(0, 1);
                    TouchPoint previousVector = touchTracker.getPreviousVector(0, 1);
                    // scale is length of current vector compared to length
                    // of previous vector
                    float currentLength = currentVector.length();
                    float previousLength = previousVector.length();
                    // The zero check keeps scale finite; a previous length of 200 and current
                    // length of 250 multiply scale by 1.25. rotation then takes away the angle
                    // between the two vectors.
                    if (previousLength != 0) {
                        scale *= currentLength / previousLength;
                    }
                    // rotate by the angle between the previous vector
                    // and the current vector
                    rotation -= TouchPoint.angleBetween(currentVector, previousVector);
                }
                // redraw with the updated scale, rotation and position
                invalidate();

            } catch (Throwable t) {
            }
            // Every event that reaches here is consumed; any throwable from the tracker is
            // swallowed and skips the redraw.
            return true;
        }
        @Override
        public void onClick(View view) {


        }

    /* REMEMBER - Surface coordinates start at top left
     */
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // set initial location of drawable
            if (!centered) {
                // On the first draw the center is the view's middle; if the view has no size yet,
                // that is (0, 0).
                int cx = this.getWidth(), cy = getHeight();
                center.set(cx / 2, cy / 2);
                centered = true;
            }
            // Order matters: move the bitmap's center to the origin, rotate, scale, then move to
            // center. A 400 by 300 bitmap at scale 1, no rotation and center (540, 540) is drawn
            // from (340, 390) to (740, 690).
            matrix.reset();
            // set translate point to center of photo
            matrix.postTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
            // apply rotation
            matrix.postRotate(toDegrees(rotation));
            // apply scale
            matrix.postScale(scale, scale);
            // translate to the center point
            matrix.postTranslate(center.getX(), center.getY());
            // draw transformed image
            canvas.drawBitmap(sourceBitmap, matrix, paint);
        }

        /**
         * Converts radians to degrees for Matrix.postRotate; π gives 180.
         */
        public final float toDegrees(float theta) {
            return (float) ((double) theta * 180 / Math.PI);
        }
    }
    /**
     * Returns a blurred bitmap of the same size built with RenderScript, null for null input, or
     * the input unchanged if anything throws.
     */
    public Bitmap blurBitmap(Bitmap bitmap){

        if (bitmap == null)return null;
        try{
            Bitmap outputBitmap=Bitmap.createBitmap(bitmap);
            final RenderScript renderScript=RenderScript.create(this);
            Allocation tmpIn=Allocation.createFromBitmap(renderScript,bitmap);
            // The input allocation is read and the output allocation written; both are backed by
            // their bitmaps.
            Allocation tmpOut=Allocation.createFromBitmap(renderScript,outputBitmap);
            //Intrinsic Gausian blur filter
            ScriptIntrinsicBlur theIntrinsic=ScriptIntrinsicBlur.create(renderScript,Element.U8_4(renderScript));
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            theIntrinsic.setRadius(25f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // The result only reaches outputBitmap through this copy.
            tmpOut.copyTo(outputBitmap);
            // RenderScript objects are released once the copy is done; the exception paths skip
            // this.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            renderScript.destroy();
            return outputBitmap;
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {

        /**
         * Cancel the AsyncTask on activity destroy
         */
        if (saveTask != null && !saveTask.isCancelled()) {
            // cancel(true) also interrupts the task's thread if it is already running; the banner
            // is destroyed before super.
            saveTask.cancel(true);
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
            if (view.getTag()!=null){
                 Integer.parseInt(view.getTag().toString());
            }
        // A view can be in userLayoutIds or backgroundViewIds; both lists are scanned by id.
        boolean isUserLayout = false,isBackground=false ;
        for (int viewUserLayoutId : userLayoutIds) {
            if (viewUserLayoutId == view.getId()) {
                isUserLayout = true;
                break;
            }
        }
        for (int viewBackgroundViewId : backgroundViewIds){
            if (viewBackgroundViewId == view.getId()){
                isBackground = true;
                break;
            }
        }
            // For a user slot, the tap is recorded only when the last touch-down position lies
            // strictly inside the view.
            if (isUserLayout){
                // A drawing-cache bitmap of the view is built here and released below, after the
                // bounds test.
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache();

// get touch/click coordinates
                if (touchX > 0 && touchY > 0 && touchX < view.getWidth() && touchY < view.getHeight()) {
                    bitmap.getPixel(touchX, touchY);
                    tappedViewId = view.getId();
                }
                // The cache is destroyed first, then the bitmap is recycled if it still exists and
                // is not already recycled.
                view.destroyDrawingCache();
                if (bitmap != null) {
                    // recycle bitmap if its not recycled
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            // Background layouts only print a fixed line to standard output.
            if(isBackground){
                System.out.println("Jordan Touch new Up");
            }
    }
}
