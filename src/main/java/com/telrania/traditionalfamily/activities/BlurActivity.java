/*
 * Blurs or pixelates a photo so that the user can brush or erase the effect onto it, then saves
 * the composed canvas. onCreate decodes the image named in the launching intent, sizes the canvas
 * to it and installs a drawing view that holds the photo and a background bitmap. The tool buttons
 * go through buttonClick, and the shape list sets blurType; both start a BlurTask. That task runs
 * applyBlur off the UI thread and then, depending on fullBlur and blurMode, either rebuilds the
 * drawing view or swaps only its background. Saving copies the canvas's drawing cache, writes it
 * with SaveImageTask, broadcasts the file path locally and closes the screen.
 */
package com.telrania.traditionalfamily.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.DrawingViewnew;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import app.image.BitmapLoader;
import app.image.SaveImageTask;
import app.listeners.BlurAdListener;
import app.listeners.BlurSeekListener;
import app.listeners.BlurStrokeSeekListener;

import io.uuddlrlrba.closepixelate.Pixelate;
import io.uuddlrlrba.closepixelate.PixelateLayer;

/**
 * Most fields are public so that the static accessors below and the helper listener classes can
 * reach them through an activity reference.
 */
public class BlurActivity extends AppCompatActivity {
    /**
     * Applied as the alpha of every pixelate layer in applyBlur; 1.0 makes the shapes fully opaque
     * until the blur level seek bar changes it.
     */
    public float shapeAlpha = 1.0F;

    /**
     * Result of the latest applyBlur, written on the background thread and read in
     * BlurTask.onPostExecute on the UI thread.
     */
    public Bitmap blurredBitmap;
    /**
     * True after the full-blur tool is chosen: the blurred image then replaces both bitmaps of the
     * drawing view, and blurMode is no longer incremented.
     */
    public boolean fullBlur = false;
    // Counts blur passes in brush mode; 2 means the drawing view still has to be rebuilt
    public int blurMode = 2;
    /**
     * Indexed in the same order as findViews fills them: 0 blur, 1 full blur, 2 adjust, 3 erase;
     * selectTool relies on this order.
     */
    public ImageView[] toolIcons = new ImageView[4];
    public TextView[] toolLabels = new TextView[4];
    /**
     * Serves both as the brush width passed to the drawing view and as the plain blur's radius, so
     * moving the blur level seek bar also changes the next drawing view's brush.
     */
    public int strokeSize = 48;
    /**
     * Chosen effect for the next BlurTask; it equals the tapped position in the shape list, so
     * list entries and the cases of applyBlur must stay in the same order.
     */
    public int blurType;
    public Bitmap sourceBitmap;
    /**
     * Reset to sourceBitmap at the start of each applyBlur, so effects never stack: every pass
     * starts again from the decoded photo.
     */
    public Bitmap workingBitmap;
    public InterstitialAd interstitialAd;
    public DrawingViewnew drawingView;
    public int primaryColor;
    public int blackColor;
    public int screenWidth;
    public int screenHeight;
    public SeekBar blurSeekBar;
    public SeekBar brushSeekBar;
    public FrameLayout canvasLayout;
    public RecyclerView blurTypesRecycler;
    public LinearLayout seekBarsLayout;
    /**
     * Kept so that onDestroy can cancel a save that is still running.
     */
    public SaveImageTask saveTask;
    public ShapeAdapter shapeAdapter;
    public ImageView recyclerBack;
    /**
     * Position highlighted in the shape list; -1 means none until onCreate selects 0.
     */
    public int selectedShape = -1;

    /** The interstitial shown between blur runs. */
    public static InterstitialAd getInterstitialAd(BlurActivity a) {
        return a.interstitialAd;
    }

    public static RecyclerView getBlurList(BlurActivity a) {
        return a.blurTypesRecycler;
    }

    public static ImageView getRecyclerBack(BlurActivity a) {
        return a.recyclerBack;
    }

    /** The shapes' alpha, from the blur level seek bar. */
    public static void setShapeAlpha(BlurActivity a, float amount) {
        a.shapeAlpha = amount;
    }

    /** The plain blur's radius, from the blur level seek bar. */
    public static void updateBlurLevel(BlurActivity a, int level) {
        a.strokeSize = level;
    }

    /**
     * False before any drawing view exists, so callers need not check for null themselves.
     */
    public static boolean isDrawingInProgress(BlurActivity a) {
        return a.drawingView != null && a.drawingView.hasDrawing();
    }

    public static SeekBar getBlurSeekBar(BlurActivity a) {
        return a.blurSeekBar;
    }

    public static DrawingViewnew getDrawingView(BlurActivity a) {
        return a.drawingView;
    }

    /**
     * Runs a RenderScript Gaussian blur on a same-size copy; a null bitmap gives null and a radius
     * of 0 hands back the input unchanged.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap outputBitmap = null;
        if (bitmap != null) {
            if (radius == 0) {
                return bitmap;
            }
            // RenderScript only accepts radii between 1 and 25
            int clampedRadius = radius < 1 ? 1 : radius;
            if (clampedRadius > 25) {
                clampedRadius = 25;
            }
            // The scale factor of 1.0 keeps the bitmap at its original width and height.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(1.0f * bitmap.getWidth()), Math.round(1.0f * bitmap.getHeight()), false);
            // A mutable copy: for an immutable (decoded) photo both calls above hand back the
            // photo itself at this size, and the blur would overwrite it.
            outputBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // A new RenderScript context is created for each call, and it is destroyed together
            // with the allocations and the script at the end, so nothing native outlives the call.
            RenderScript renderScript = RenderScript.create(this);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
            blurScript.setRadius(clampedRadius);
            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            // forEach writes into the native allocation; without this copy the returned bitmap
            // would still hold the unblurred pixels.
            outputAllocation.copyTo(outputBitmap);
            inputAllocation.destroy();
            outputAllocation.destroy();
            blurScript.destroy();
            renderScript.destroy();
        }
        return outputBitmap;
    }

    /**
     * Throws away any previous drawing view and its strokes, then adds a new one to the canvas.
     * The first bitmap goes to setmainbitmap and the second to setbackgroundbitmap; full blur
     * passes the blurred image for both, and brush mode passes the photo and its blurred copy.
     */
    public final void setupDrawingView(Bitmap mainBitmap, Bitmap backgroundBitmap) {
        this.drawingView = new DrawingViewnew(this);
        this.canvasLayout.removeAllViews();
        this.drawingView.setmainbitmap(mainBitmap);
        // The view takes workingBitmap's size, so workingBitmap must be set before this runs, as
        // resetCanvas and applyBlur both do.
        this.canvasLayout.addView(this.drawingView, new FrameLayout.LayoutParams(this.workingBitmap.getWidth(), this.workingBitmap.getHeight()));
        this.drawingView.setbackgroundbitmap(backgroundBitmap);
        this.drawingView.setstrokesize(this.strokeSize);
    }

    // Type 0 is a plain blur, the other types pixelate the image with shape layers
    public final void applyBlur(int type) {
        Bitmap bitmap;
        this.workingBitmap = this.sourceBitmap;
        // Trace: blurMode starts at 2, and the first brush blur raises it to 3, so onPostExecute
        // only swaps the background. Full blur sets it to 1 without raising it; the next brush
        // blur lifts it back to 2, which rebuilds the view with the photo on top.
        if (!this.fullBlur) {
            this.blurMode++;
        }
        switch (type) {
            case 0:
                // strokeSize also sets the brush width in setupDrawingView; as a radius it is
                // clamped, so the default 48 blurs with radius 25.
                bitmap = blurBitmap(this.sourceBitmap, this.strokeSize);
                break;
            // Cases 1 to 8 stack PixelateLayer grids built from a shape, a grid resolution and
            // optional size and offset, all using shapeAlpha; Pixelate.fromBitmap renders the
            // layers over the photo.
            case 1:
                Bitmap bitmap2 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr = new PixelateLayer[1];
                PixelateLayer.Builder builder1 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder1.setResolution(48.0f);
                builder1.setSize(50.0f);
                builder1.setAlpha(shapeAlpha);
                shapeBuilderArr[0] = builder1.build();
                bitmap = Pixelate.fromBitmap(bitmap2, shapeBuilderArr);
                break;
            case 2:
                Bitmap bitmap3 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr2 = new PixelateLayer[1];
                PixelateLayer.Builder builder2 = new PixelateLayer.Builder(PixelateLayer.Shape.Square);
                builder2.setResolution(48.0f);
                builder2.setSize(50.0f);
                builder2.setAlpha(shapeAlpha);
                shapeBuilderArr2[0] = builder2.build();
                bitmap = Pixelate.fromBitmap(bitmap3, shapeBuilderArr2);
                break;
            case 3:
                Bitmap bitmap4 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr3 = new PixelateLayer[1];
                PixelateLayer.Builder builder3 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder3.setResolution(48.0f);
                builder3.setSize(50.0f);
                builder3.setAlpha(shapeAlpha);
                shapeBuilderArr3[0] = builder3.build();
                bitmap = Pixelate.fromBitmap(bitmap4, shapeBuilderArr3);
                break;
            // Three layers: a plain square grid, then two fine diamond grids of equal spacing, the
            // second shifted by an offset of 6.
            case 4:
                Bitmap bitmap5 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr4 = new PixelateLayer[3];
                PixelateLayer.Builder builder4 = new PixelateLayer.Builder(PixelateLayer.Shape.Square);
                builder4.setResolution(48.0f);
                builder4.setAlpha(shapeAlpha);
                shapeBuilderArr4[0] = builder4.build();
                PixelateLayer.Builder builder5 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder5.setResolution(12.0f);
                builder5.setSize(8.0f);
                builder5.setAlpha(shapeAlpha);
                shapeBuilderArr4[1] = builder5.build();
                PixelateLayer.Builder builder6 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder6.setResolution(12.0f);
                builder6.setSize(8.0f);
                builder6.setOffset(6.0f);
                builder6.setAlpha(shapeAlpha);
                shapeBuilderArr4[2] = builder6.build();
                bitmap = Pixelate.fromBitmap(bitmap5, shapeBuilderArr4);
                break;
            case 5:
                Bitmap bitmap6 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr5 = new PixelateLayer[3];
                PixelateLayer.Builder builder7 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder7.setResolution(48.0f);
                builder7.setSize(50.0f);
                builder7.setAlpha(shapeAlpha);
                shapeBuilderArr5[0] = builder7.build();
                PixelateLayer.Builder builder8 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder8.setResolution(48.0f);
                builder8.setOffset(24.0f);
                builder8.setAlpha(shapeAlpha);
                shapeBuilderArr5[1] = builder8.build();
                PixelateLayer.Builder builder9 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder9.setResolution(8.0f);
                builder9.setSize(6.0f);
                builder9.setAlpha(shapeAlpha);
                shapeBuilderArr5[2] = builder9.build();
                bitmap = Pixelate.fromBitmap(bitmap6, shapeBuilderArr5);
                break;
            // Five layers share a resolution of 32: squares, then circles of falling size with
            // offsets 15, 13, 10 and 8.
            case 6:
                Bitmap bitmap7 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr6 = new PixelateLayer[5];
                PixelateLayer.Builder builder10 = new PixelateLayer.Builder(PixelateLayer.Shape.Square);
                builder10.setResolution(32.0f);
                builder10.setAlpha(shapeAlpha);
                shapeBuilderArr6[0] = builder10.build();
                PixelateLayer.Builder builder11 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder11.setResolution(32.0f);
                builder11.setOffset(15.0f);
                builder11.setAlpha(shapeAlpha);
                shapeBuilderArr6[1] = builder11.build();
                PixelateLayer.Builder builder12 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder12.setResolution(32.0f);
                builder12.setSize(26.0f);
                builder12.setAlpha(shapeAlpha);
                builder12.setOffset(13.0f);
                shapeBuilderArr6[2] = builder12.build();
                PixelateLayer.Builder builder13 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder13.setResolution(32.0f);
                builder13.setSize(18.0f);
                builder13.setAlpha(shapeAlpha);
                builder13.setOffset(10.0f);
                shapeBuilderArr6[3] = builder13.build();
                PixelateLayer.Builder builder14 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder14.setResolution(32.0f);
                builder14.setSize(12.0f);
                builder14.setAlpha(shapeAlpha);
                builder14.setOffset(8.0f);
                shapeBuilderArr6[4] = builder14.build();
                bitmap = Pixelate.fromBitmap(bitmap7, shapeBuilderArr6);
                break;
            case 7:
                Bitmap bitmap8 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr7 = new PixelateLayer[2];
                PixelateLayer.Builder builder15 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder15.setResolution(24.0f);
                builder15.setAlpha(shapeAlpha);
                shapeBuilderArr7[0] = builder15.build();
                PixelateLayer.Builder builder16 = new PixelateLayer.Builder(PixelateLayer.Shape.Circle);
                builder16.setResolution(24.0f);
                builder16.setSize(9.0f);
                builder16.setOffset(12.0f);
                builder16.setAlpha(shapeAlpha);
                shapeBuilderArr7[1] = builder16.build();
                bitmap = Pixelate.fromBitmap(bitmap8, shapeBuilderArr7);
                break;
            case 8:
                Bitmap bitmap9 = this.workingBitmap;
                PixelateLayer[] shapeBuilderArr8 = new PixelateLayer[3];
                PixelateLayer.Builder builder17 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder17.setResolution(24.0f);
                builder17.setSize(25.0f);
                builder17.setAlpha(shapeAlpha);
                shapeBuilderArr8[0] = builder17.build();
                PixelateLayer.Builder builder18 = new PixelateLayer.Builder(PixelateLayer.Shape.Diamond);
                builder18.setResolution(24.0f);
                builder18.setOffset(12.0f);
                builder18.setAlpha(shapeAlpha);
                shapeBuilderArr8[1] = builder18.build();
                PixelateLayer.Builder builder19 = new PixelateLayer.Builder(PixelateLayer.Shape.Square);
                builder19.setResolution(24.0f);
                builder19.setAlpha(0.6f);
                builder19.setAlpha(shapeAlpha);
                shapeBuilderArr8[2] = builder19.build();
                bitmap = Pixelate.fromBitmap(bitmap9, shapeBuilderArr8);
                break;
            // Any type outside 0 to 8 leaves blurredBitmap untouched, so onPostExecute would
            // install the previous result again.
            default:
                return;
        }
        this.blurredBitmap = bitmap;
    }

    /**
     * Handles the tool bar clicks. Every click first hides the shape list, the seek bars and the
     * back button, so only the panel of the chosen tool is shown afterwards.
     */
    public void buttonClick(View view) {
        hideControls();
        switch (view.getId()) {
            // Adjust only reveals the blur level and brush size seek bars; nothing is recomputed
            // until the next blur runs.
            case R.id.ll_adjust:
                selectTool(2);
                this.seekBarsLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.ll_blur:
                this.fullBlur = false;
                this.selectedShape = 0;
                this.shapeAdapter.notifyDataSetChanged();
                selectTool(0);
                Toast.makeText(this, "Drag Your Finger To Apply Blur", Toast.LENGTH_SHORT).show();
                this.blurType = 0;
                // Each click builds a new task, because an AsyncTask can only be executed once.
                // blurType 0 gives the plain blur, and the shape list is reset to its first entry
                // to match.
                new BlurTask().execute(new Void[0]);
                // When an interstitial is ready it is shown, and the shape list stays hidden here.
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                } else {
                    this.blurTypesRecycler.setVisibility(View.VISIBLE);
                    this.recyclerBack.setVisibility(View.VISIBLE);
                    this.blurTypesRecycler.smoothScrollToPosition(0);
                    return;
                }
            case R.id.ll_erase:
                selectTool(3);
                Toast.makeText(this, "Drag Your Finger To Erase", Toast.LENGTH_SHORT).show();
                // Puts the unblurred photo back as the background, so that strokes made with this
                // tool show the original image again.
                this.drawingView.setbackgroundbitmap(this.workingBitmap);
                return;
            case R.id.ll_full_blur:
                selectTool(1);
                this.selectedShape = 0;
                this.fullBlur = true;
                this.shapeAdapter.notifyDataSetChanged();
                // Setting 1 here means that the next brush blur, which adds one, reaches 2 and
                // rebuilds the drawing view from the photo.
                this.blurMode = 1;
                this.blurType = 0;
                new BlurTask().execute(new Void[0]);
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                } else {
                    this.blurTypesRecycler.setVisibility(View.VISIBLE);
                    this.recyclerBack.setVisibility(View.VISIBLE);
                    this.blurTypesRecycler.smoothScrollToPosition(0);
                }
                Toast.makeText(this, "Full Blur Mode ", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ll_save:
                // The drawing cache is turned on only for this capture; createBitmap copies it
                // before disabling it releases the cache, and the copy is what the asynchronous
                // save task receives.
                this.canvasLayout.setDrawingCacheEnabled(true);
                // Once the file is written, its path is broadcast locally under
                // MainActivity.IMAGE_PATH_EXTRA with the NOTIFY_DONE action and this screen closes;
                // receivers must listen for that same action.
                this.saveTask = new SaveImageTask(this, save_file -> {
                    Intent intent = new Intent("android.intent.action.NOTIFY_DONE");
                    intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, save_file);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                });
                this.saveTask.execute(new Bitmap[]{Bitmap.createBitmap(this.canvasLayout.getDrawingCache())});
                this.canvasLayout.setDrawingCacheEnabled(false);
                break;
            default:
                return;
        }
    }

    /**
     * Tints every icon and label black, then marks entry i in the primary colour; i must be 0 to 3
     * or the array access throws.
     */
    public final void selectTool(int i) {
        for (ImageView imageView : this.toolIcons) {
            imageView.setColorFilter(this.blackColor);
        }
        for (TextView textView : this.toolLabels) {
            textView.setTextColor(this.blackColor);
        }
        this.toolIcons[i].setColorFilter(this.primaryColor);
        this.toolLabels[i].setTextColor(this.primaryColor);
    }

    /**
     * Decodes the file to fit the screen area, sizes and centres the canvas to the decoded bitmap,
     * then builds the first drawing view through resetCanvas.
     */
    public final void loadImage(String path) {
        try {
            Bitmap bitmap = new BitmapLoader().decodeFileFitted(path, this.screenWidth, this.screenHeight);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            this.canvasLayout.setLayoutParams(layoutParams);
            this.sourceBitmap = bitmap;
            resetCanvas();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            finish();
            return;
        }
    }

    /**
     * Height in pixels of the theme's action bar, or 0 when the theme does not define
     * actionBarSize.
     */
    public final int getActionBarHeight() {
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        return 0;
    }

    public final void hideControls() {
        this.blurTypesRecycler.setVisibility(View.GONE);
        this.seekBarsLayout.setVisibility(View.GONE);
        this.recyclerBack.setVisibility(View.GONE);
    }

    /**
     * Makes the photo the current, working and blurred image at once, which removes all effects
     * and strokes.
     */
    public final void resetCanvas() {
        this.blurredBitmap = this.workingBitmap = this.sourceBitmap;
        setupDrawingView(this.workingBitmap, this.blurredBitmap);
    }

    public final void findViews() {
        this.toolIcons[0] = findViewById(R.id.image_blur);
        this.toolIcons[1] = findViewById(R.id.image_full_blur);
        this.toolIcons[2] = findViewById(R.id.image_adjust);
        this.toolIcons[3] = findViewById(R.id.image_erase);
        this.toolLabels[0] = findViewById(R.id.text_blur);
        this.toolLabels[1] = findViewById(R.id.text_full_blur);
        this.toolLabels[2] = findViewById(R.id.text_adjust);
        this.toolLabels[3] = findViewById(R.id.text_erase);
        this.canvasLayout = findViewById(R.id.rl_main);
        this.blurTypesRecycler = findViewById(R.id.rv_blurtypes);
        this.seekBarsLayout = findViewById(R.id.ll_seekbars);
        this.blurSeekBar = findViewById(R.id.sb_blur_level);
        this.brushSeekBar = findViewById(R.id.sb_brush_size);
        this.recyclerBack = findViewById(R.id.recyclerback);
    }

    /**
     * Asks for confirmation before leaving; the dialog cannot be dismissed by tapping outside it,
     * only by one of its two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialogInterface, i) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel());
        builder.create().show();
    }

    /**
     * Builds the whole screen in one try block, so an exception partway through is logged and the
     * remaining setup for the screen is skipped.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content transitions are used by finishAfterTransition. The feature must
        // be requested before setContentView or the window throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.activity_blur);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenWidth = displayMetrics.widthPixels;
            // The usable height leaves out the action bar, so the decoded image fits below it.
            this.screenHeight = displayMetrics.heightPixels - getActionBarHeight();
            // findViews must run before loadImage, because loadImage resizes canvasLayout and adds
            // the drawing view to it.
            findViews();
            String stringExtra = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
            // Without a path no image is loaded, and sourceBitmap, workingBitmap and drawingView
            // stay null.
            if (stringExtra != null) {
                loadImage(stringExtra);
            }
            this.blurTypesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.shapeAdapter = new ShapeAdapter();
            this.blurTypesRecycler.setAdapter(this.shapeAdapter);
            this.primaryColor = getResources().getColor(R.color.colorPrimary);
            this.blackColor = getResources().getColor(R.color.black);
            for (ImageView imageView : this.toolIcons) {
                imageView.setColorFilter(this.blackColor);
            }
            // Both seek bars run from 0 to 100; blur level starts full and brush size starts at
            // 40.
            this.blurSeekBar.setMax(100);
            this.blurSeekBar.setProgress(100);
            this.brushSeekBar.setMax(100);
            this.brushSeekBar.setProgress(40);
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.ad_mob_sticker_full));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
            // The ad listener is given the activity; the static accessors above expose the
            // interstitial, the shape list and its back button to such helpers.
            this.interstitialAd.setAdListener(new BlurAdListener(this));
            this.blurSeekBar.getProgressDrawable().setColorFilter(this.primaryColor, PorterDuff.Mode.SRC_ATOP);
            this.blurSeekBar.getThumb().setColorFilter(this.primaryColor, PorterDuff.Mode.SRC_ATOP);
            this.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
            this.brushSeekBar.getProgressDrawable().setColorFilter(this.primaryColor, PorterDuff.Mode.SRC_ATOP);
            this.brushSeekBar.getThumb().setColorFilter(this.primaryColor, PorterDuff.Mode.SRC_ATOP);
            this.brushSeekBar.setOnSeekBarChangeListener(new BlurStrokeSeekListener(this));
            // The back button closes the open panel and clears every tool highlight; unlike
            // selectTool, it marks no tool as selected.
            this.recyclerBack.setOnClickListener(view -> {
                hideControls();
                try {
                    for (ImageView imageView : toolIcons) {
                        imageView.setColorFilter(blackColor);
                    }
                    for (TextView textView : toolLabels) {
                        textView.setTextColor(blackColor);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            });
            // The screen opens with the brush blur tool selected and the shape list visible, but
            // no blur runs until a shape or tool is tapped.
            this.fullBlur = false;
            this.selectedShape = 0;
            this.shapeAdapter.notifyDataSetChanged();
            selectTool(0);
            this.blurType = 0;
            this.blurTypesRecycler.setVisibility(View.VISIBLE);
            this.recyclerBack.setVisibility(View.VISIBLE);
            this.blurTypesRecycler.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a save that is still running, so its callback does not broadcast or finish a
        // destroyed activity.
        if (!(this.saveTask == null || this.saveTask.isCancelled())) {
            this.saveTask.cancel(true);
        }
        // Detaching the adapter releases the shape list's link to its adapter and holders.
        if (this.blurTypesRecycler != null) {
            this.blurTypesRecycler.setAdapter(null);
        }
        super.onDestroy();
    }

    /**
     * Inner class that reaches the activity's fields directly; it must be created on the UI
     * thread, because its ProgressDialog is built when the task is constructed.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class BlurTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog = new ProgressDialog(BlurActivity.this);

        @Override
        public Void doInBackground(Void... params) {
            applyBlur(blurType);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            this.progressDialog.dismiss();
            if (BlurActivity.this.fullBlur) {
                BlurActivity.this.setupDrawingView(BlurActivity.this.blurredBitmap, BlurActivity.this.blurredBitmap);
            } else if (BlurActivity.this.blurMode != 2) {
                BlurActivity.this.drawingView.setbackgroundbitmap(BlurActivity.this.blurredBitmap);
            } else {
                BlurActivity.this.setupDrawingView(BlurActivity.this.workingBitmap, BlurActivity.this.blurredBitmap);
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.setMessage("Blurring image...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Horizontal list of effect thumbnails; tapping one runs that effect and moves the highlight
     * to it.
     */
    private class ShapeAdapter extends RecyclerView.Adapter<BlurActivity.ShapeAdapter.ShapeHolder> {
        /**
         * Nine entries, one per applyBlur case 0 to 8, in the same order; a thumbnail's position
         * is the blurType it triggers.
         */
        public final int[] shapeIds = new int[]{R.drawable.blrth9, R.drawable.blrth1, R.drawable.blrth2, R.drawable.blrth3, R.drawable.blrth4, R.drawable.blrth5, R.drawable.blrth6, R.drawable.blrth7, R.drawable.blrth8};

        class ShapeHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;

            public ShapeHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.shapeview);
            }
        }

        public ShapeAdapter() {
        }

        @Override
        public int getItemCount() {
            return this.shapeIds.length;
        }

        @Override
        public void onBindViewHolder(ShapeHolder shapeHolder, int i) {
            try {
                if (shapeHolder.getAdapterPosition() >= 0) {
                    Picasso.with(BlurActivity.this).load(this.shapeIds[shapeHolder.getAdapterPosition()]).into(shapeHolder.icon);
                    // The position is read when the tap happens, not when the holder was bound, so
                    // a rebind cannot leave a stale blurType.
                    shapeHolder.icon.setOnClickListener(view -> {
                        blurType = shapeHolder.getAdapterPosition();
                        new BlurTask().execute(new Void[0]);
                        selectedShape = shapeHolder.getAdapterPosition();
                        // Rebinding every item moves the highlight: the selected thumbnail gets a
                        // primary-colour overlay and all others have their filter cleared.
                        notifyDataSetChanged();
                    });
                    if (selectedShape == i) {
                        shapeHolder.icon.setColorFilter(BlurActivity.this.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.OVERLAY);
                    } else {
                        shapeHolder.icon.clearColorFilter();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ShapeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ShapeHolder(BlurActivity.this.getLayoutInflater().inflate(R.layout.item_shape, viewGroup, false));
        }
    }
}
