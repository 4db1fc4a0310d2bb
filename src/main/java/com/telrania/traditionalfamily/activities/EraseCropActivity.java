package com.telrania.traditionalfamily.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.suits.SuitsActivity;
import com.telrania.traditionalfamily.suits.TraditionalActivity;
import com.telrania.traditionalfamily.view.EraseView;
import com.telrania.traditionalfamily.view.LassoView;
import com.telrania.traditionalfamily.view.PixelMasks;

import java.util.ArrayList;

import app.image.SaveImageTask;
import app.listeners.EraseClickListener;
import app.listeners.EraseCropCancelListener;
import app.listeners.EraseCropColorAdjustClickListener;
import app.listeners.EraseCropColorClickListener;
import app.listeners.EraseCropDismissListener;
import app.listeners.EraseCropExitListener;
import app.listeners.EraseCropLassoClickListener;
import app.listeners.EraseCropOpacitySeekListener;
import app.listeners.EraseCropResetClickListener;
import app.listeners.EraseCropResetListener;
import app.listeners.EraseCropRestoreClickListener;
import app.listeners.EraseCropSaveClickListener;
import app.listeners.EraseCropSizeSeekListener;
import app.listeners.EraseCropToleranceSeekListener;
import app.listeners.EraseCropUpdateRunnable;
import app.listeners.EraseTouchListener;
import app.res.BitmapSaver;

/**
 * Cleans up a cut-out given under IMAGE_PATH_EXTRA. Tools (editMode): 1 erase brush, 2 restore
 * brush (from the original), 3 tap colour erase, 4 tap colour erase whose tolerance bar redoes the
 * last tap, 7 lasso (keeps the inside). Two fingers pan and zoom. The image is shown one view
 * pixel per image pixel, so touch points are image points. Save returns the PNG to a caller in
 * sticker mode, else goes on with the flow (see onSaved).
 */
public class EraseCropActivity extends AppCompatActivity {
    public static final String STICKER_MODE_EXTRA = "android.intent.extra.STICKER_MODE";
    /**
     * Written by the hub: true when its background tile started the crop (Save goes on to
     * BgActivity), false for the traditional-family tile (SuitsActivity).
     */
    public static boolean isErase;
    /** Undo steps kept, not counting the starting state. */
    public static final int MAX_UNDO = 10;

    public View overlayView;
    public Button toolButton, undoButton, redoButton;
    public EraseView drawingView;
    public LassoView lassoView;
    /** The colour-erase tolerance bar, 0..100. */
    public SeekBar seekBar;
    public FrameLayout editLayer;
    public PanZoomHandler gestureHandler;
    public Bitmap originalBitmap, workingBitmap, backupBitmap;
    public Canvas canvas;
    public Path currentPath;
    public final ArrayList<PointF> strokePoints = new ArrayList<>();
    /** Image states after each edit, the starting state first; the last one is on screen. */
    public final ArrayList<Bitmap> undoStates = new ArrayList<>();
    public final ArrayList<Bitmap> redoStates = new ArrayList<>();
    public int editMode = 1;
    /** 0 idle, 1 one finger on the image, 5 two-finger gesture. */
    public int touchMode;
    public int moveCount;
    public int seekProgress = 25;
    public int opacityProgress;
    public float brushSize = 40;
    public float touchX, touchY;
    public boolean isDirty, pendingApply, strokeChanged;
    /** Read by EraseTouchListener; nothing on this screen sets them. */
    public boolean gestureLocked, keepSingleTouch;
    public SaveImageTask saveTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase_crop);
        overlayView = findViewById(R.id.erase_overlay);
        toolButton = findViewById(R.id.erase_color);
        undoButton = findViewById(R.id.erase_undo);
        redoButton = findViewById(R.id.erase_redo);
        drawingView = findViewById(R.id.erase_drawing_view);
        lassoView = findViewById(R.id.erase_lasso_view);
        seekBar = findViewById(R.id.erase_tolerance_bar);
        editLayer = findViewById(R.id.erase_layer);
        currentPath = drawingView.stroke;
        gestureHandler = new PanZoomHandler(editLayer);
        originalBitmap = PixelMasks.decodeFile(getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA), 1280);
        if (originalBitmap == null) {
            Toast.makeText(this, R.string.erase_no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingBitmap.setHasAlpha(true);
        canvas = new Canvas(workingBitmap);
        backupBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        undoStates.add(workingBitmap.copy(Bitmap.Config.ARGB_8888, true));
        drawingView.background = originalBitmap;
        drawingView.image = workingBitmap;
        editLayer.setLayoutParams(new FrameLayout.LayoutParams(workingBitmap.getWidth(), workingBitmap.getHeight()));
        editLayer.setPivotX(0);
        editLayer.setPivotY(0);
        View frame = findViewById(R.id.erase_frame);
        frame.post(() -> fitToFrame(frame));

        drawingView.setOnTouchListener(new EraseTouchListener(this));
        findViewById(R.id.erase_brush).setOnClickListener(new EraseClickListener(this));
        findViewById(R.id.erase_restore).setOnClickListener(new EraseCropRestoreClickListener(this));
        toolButton.setOnClickListener(new EraseCropColorClickListener(this));
        findViewById(R.id.erase_color_adjust).setOnClickListener(new EraseCropColorAdjustClickListener(this));
        findViewById(R.id.erase_lasso).setOnClickListener(new EraseCropLassoClickListener(this));
        undoButton.setOnClickListener(v -> undo());
        redoButton.setOnClickListener(v -> redo());
        findViewById(R.id.erase_reset).setOnClickListener(new EraseCropResetClickListener(this));
        findViewById(R.id.erase_save).setOnClickListener(new EraseCropSaveClickListener(this));
        ((SeekBar) findViewById(R.id.erase_size_bar)).setOnSeekBarChangeListener(new EraseCropSizeSeekListener(this));
        ((SeekBar) findViewById(R.id.erase_opacity_bar)).setOnSeekBarChangeListener(new EraseCropOpacitySeekListener(this));
        seekBar.setProgress(seekProgress);
        seekBar.setOnSeekBarChangeListener(new EraseCropToleranceSeekListener(this));
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        setMode(1);
    }

    /**
     * Scales and centres the image layer to fit the frame.
     */
    public void fitToFrame(View frame) {
        float scale = Math.min(frame.getWidth() / (float) workingBitmap.getWidth(),
                frame.getHeight() / (float) workingBitmap.getHeight());
        if (scale <= 0) return;
        editLayer.setScaleX(scale);
        editLayer.setScaleY(scale);
        editLayer.setTranslationX((frame.getWidth() - workingBitmap.getWidth() * scale) / 2);
        editLayer.setTranslationY((frame.getHeight() - workingBitmap.getHeight() * scale) / 2);
    }

    public void onEraseClick() {
        setMode(1);
    }

    public void onRestoreClick() {
        setMode(2);
    }

    public void onColorEraseClick() {
        setMode(3);
    }

    public void onColorAdjustClick() {
        setMode(4);
    }

    public void onLassoClick() {
        setMode(7);
    }

    /**
     * Picks the tool; the stroke preview clears pixels for erase and paints the original back for
     * restore. The tolerance bar works only for the colour erase.
     */
    public void setMode(int mode) {
        editMode = mode;
        drawingView.strokePaint.setXfermode(mode == 1 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        drawingView.strokePaint.setShader(mode == 2 ? new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
        seekBar.setEnabled(mode == 3 || mode == 4);
        updateBrushSize();
    }

    public void updateBrushSize() {
        drawingView.strokePaint.setStrokeWidth(brushSize);
        drawingView.cursorRadius = editMode == 1 || editMode == 2 ? brushSize / 2 : 0;
        drawingView.invalidate();
    }

    /**
     * Keeps the touch point, held inside the image, and moves the brush outline there.
     */
    public void updateTouchPoint(float x, float y) {
        touchX = Math.max(0, Math.min(workingBitmap.getWidth() - 1, x));
        touchY = Math.max(0, Math.min(workingBitmap.getHeight() - 1, y));
        drawingView.cursorX = x;
        drawingView.cursorY = y;
        drawingView.invalidate();
    }

    public void refreshPreview() {
        drawingView.backgroundAlpha = opacityProgress;
        drawingView.invalidate();
    }

    public void refreshDrawing() {
        drawingView.invalidate();
    }

    /**
     * Shows or hides the stroke in progress; hiding drops its points.
     */
    public void updateStroke(boolean show) {
        drawingView.showStroke = show;
        if (!show) strokePoints.clear();
        drawingView.invalidate();
    }

    public static Path getStrokePath(EraseCropActivity activity) {
        return activity.currentPath;
    }

    public static void startStroke(EraseCropActivity activity, float x, float y) {
        activity.strokePoints.clear();
        activity.currentPath.reset();
        activity.currentPath.moveTo(x, y);
        activity.strokePoints.add(new PointF(x, y));
    }

    public static void continueStroke(EraseCropActivity activity, Path path, float x, float y) {
        path.lineTo(x, y);
        activity.strokePoints.add(new PointF(x, y));
        activity.moveCount++;
        activity.strokeChanged = true;
    }

    public static void drawStroke(EraseCropActivity activity) {
        activity.updateStroke(true);
    }

    /**
     * Ends an edit: a brush stroke (modes 1 and 2) is applied to the image, and the result
     * becomes a new undo step.
     */
    public static void commitStroke(EraseCropActivity activity) {
        Bitmap image = activity.workingBitmap;
        int w = image.getWidth(), h = image.getHeight();
        if ((activity.editMode == 1 || activity.editMode == 2) && !activity.strokePoints.isEmpty()) {
            boolean[] brushed = new boolean[w * h];
            PixelMasks.markStroke(activity.strokePoints, activity.brushSize / 2, brushed, 0, 0, w, h);
            int[] pixels = pixelsOf(image);
            int[] original = activity.editMode == 2 ? pixelsOf(activity.originalBitmap) : null;
            for (int i = 0; i < pixels.length; i++) {
                if (brushed[i]) pixels[i] = original == null ? 0 : original[i];
            }
            image.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        activity.currentPath.reset();
        activity.updateStroke(false);
        activity.isDirty = true;
        activity.undoStates.add(image.copy(Bitmap.Config.ARGB_8888, true));
        if (activity.undoStates.size() > MAX_UNDO + 1) activity.undoStates.remove(0).recycle();
        for (Bitmap state : activity.redoStates) state.recycle();
        activity.redoStates.clear();
        activity.undoButton.setEnabled(true);
        activity.redoButton.setEnabled(false);
        activity.refreshDrawing();
    }

    /**
     * Clears everything outside the lasso line (closed from its end back to its start).
     */
    public static void applyLasso(EraseCropActivity activity) {
        if (activity.strokePoints.size() < 3) return;
        Bitmap image = activity.workingBitmap;
        int w = image.getWidth(), h = image.getHeight();
        boolean[] inside = new boolean[w * h];
        PixelMasks.markPolygon(activity.strokePoints, inside, 0, 0, w, h);
        int[] pixels = pixelsOf(image);
        for (int i = 0; i < pixels.length; i++) {
            if (!inside[i]) pixels[i] = 0;
        }
        image.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public static void handleMode3Tap(EraseCropActivity activity, float x, float y) {
        tapColorErase(activity, x, y);
    }

    public static void handleMode4Tap(EraseCropActivity activity, float x, float y) {
        tapColorErase(activity, x, y);
    }

    /**
     * Keeps the image as it was before the tap (for a later redo with another tolerance) and
     * erases the tapped colour. A tap off the image does nothing.
     */
    private static void tapColorErase(EraseCropActivity activity, float x, float y) {
        if (x < 0 || y < 0 || x >= activity.workingBitmap.getWidth() || y >= activity.workingBitmap.getHeight()) return;
        activity.touchX = x;
        activity.touchY = y;
        if (activity.backupBitmap != null) activity.backupBitmap.recycle();
        activity.backupBitmap = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        activity.pendingApply = false;
        applyErase(activity);
    }

    /**
     * Runs the colour erase at the touch point (EraseCropUpdateRunnable) behind the busy overlay;
     * the window takes no touches until it is done.
     */
    public static void applyErase(EraseCropActivity activity) {
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.toolButton.setEnabled(false);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new Handler(Looper.getMainLooper()).postDelayed(new EraseCropUpdateRunnable(activity), 50);
    }

    /**
     * Puts back the image as it was before the last tap and drops that tap's undo step, so the
     * tap can be done again with the new tolerance.
     */
    public void applyPendingErase() {
        int w = backupBitmap.getWidth(), h = backupBitmap.getHeight();
        workingBitmap.setPixels(pixelsOf(backupBitmap), 0, w, 0, 0, w, h);
        if (undoStates.size() > 1) undoStates.remove(undoStates.size() - 1).recycle();
        pendingApply = false;
    }

    /**
     * Flood fill: from start, the connected pixels within the tolerance (seekProgress percent per
     * channel) of color become replacement.
     */
    public static void fillAt(EraseCropActivity activity, Bitmap bitmap, Point start, int color, int replacement) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int tolerance = activity.seekProgress * 255 / 100;
        int[] pixels = pixelsOf(bitmap);
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int size = 0;
        boolean changed = false;
        stack[size++] = start.y * w + start.x;
        seen[start.y * w + start.x] = true;
        while (size > 0) {
            int i = stack[--size];
            if (!isNear(pixels[i], color, tolerance)) continue;
            if (pixels[i] != replacement) {
                pixels[i] = replacement;
                changed = true;
            }
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j]) {
                    seen[j] = true;
                    stack[size++] = j;
                }
            }
        }
        if (changed) {
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            activity.isDirty = true;
            activity.drawingView.invalidate();
        }
    }

    private static boolean isNear(int a, int b, int tolerance) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((a >>> shift) & 0xff) - ((b >>> shift) & 0xff)) > tolerance) return false;
        }
        return true;
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public void undo() {
        if (undoStates.size() < 2) return;
        redoStates.add(undoStates.remove(undoStates.size() - 1));
        showState(undoStates.get(undoStates.size() - 1));
    }

    public void redo() {
        if (redoStates.isEmpty()) return;
        Bitmap state = redoStates.remove(redoStates.size() - 1);
        undoStates.add(state);
        showState(state);
    }

    private void showState(Bitmap state) {
        int w = state.getWidth(), h = state.getHeight();
        workingBitmap.setPixels(pixelsOf(state), 0, w, 0, 0, w, h);
        undoButton.setEnabled(undoStates.size() > 1);
        redoButton.setEnabled(!redoStates.isEmpty());
        drawingView.invalidate();
    }

    /**
     * Drops the stroke in progress and every undo and redo step, and clears the image, onto
     * which the reset then draws the original.
     */
    public void discardChanges() {
        updateStroke(false);
        currentPath.reset();
        pendingApply = false;
        for (Bitmap state : undoStates) state.recycle();
        for (Bitmap state : redoStates) state.recycle();
        undoStates.clear();
        redoStates.clear();
        undoStates.add(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        workingBitmap.eraseColor(0);
    }

    public void showResetDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Reset")
                .setMessage("Do you want to undo all changes?")
                .setPositiveButton("Reset", new EraseCropResetListener(this))
                .setNegativeButton("Cancel", new EraseCropCancelListener(this))
                .create().show();
    }

    /**
     * A sticker goes to a file of its own; the hub's flow rewrites its working picture.
     */
    public void saveEdits() {
        if (getIntent().getBooleanExtra(STICKER_MODE_EXTRA, false)) {
            new BitmapSaver(this, "other", this::onSaved).execute(workingBitmap);
            return;
        }
        saveTask = new SaveImageTask(this, this::onSaved);
        saveTask.execute(workingBitmap);
    }

    /**
     * In sticker mode the path goes back to the caller; a TraditionalActivity waiting for a
     * cut-out gets it by the NOTIFY broadcast; otherwise the hub's flow goes on to BgActivity
     * (isErase) or SuitsActivity.
     */
    public void onSaved(String path) {
        if (path == null) {
            Toast.makeText(this, R.string.erase_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getIntent().getBooleanExtra(STICKER_MODE_EXTRA, false)) {
            setResult(RESULT_OK, new Intent().putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
        } else if (TraditionalActivity.Companion.isFreeCropPending()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("android.intent.action.NOTIFY").putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
        } else {
            startActivity(new Intent(this, isErase ? BgActivity.class : SuitsActivity.class)
                    .putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Exit!")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Exit", new EraseCropExitListener(this))
                .setNegativeButton("Cancel", new EraseCropDismissListener(this))
                .create().show();
    }

    /**
     * Two fingers pan and zoom the image layer, whose pivot is its top-left corner. Points are
     * taken in the layer's parent, so the moving layer does not shift them.
     */
    public static class PanZoomHandler {
        private final View target;
        private float lastX, lastY, lastSpan;

        public PanZoomHandler(View target) {
            this.target = target;
        }

        public boolean onTouchEvent(MotionEvent event) {
            if (event.getPointerCount() < 2) {
                lastSpan = 0;
                return true;
            }
            float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
            target.getMatrix().mapPoints(p);
            float x = (p[0] + p[2]) / 2, y = (p[1] + p[3]) / 2;
            float span = (float) Math.hypot(p[0] - p[2], p[1] - p[3]);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE && lastSpan > 0 && span > 0) {
                float factor = span / lastSpan;
                target.setTranslationX(x - (lastX - target.getTranslationX()) * factor);
                target.setTranslationY(y - (lastY - target.getTranslationY()) * factor);
                target.setScaleX(target.getScaleX() * factor);
                target.setScaleY(target.getScaleY() * factor);
            }
            lastSpan = action == MotionEvent.ACTION_POINTER_UP ? 0 : span;
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
