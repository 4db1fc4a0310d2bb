package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.traditionalfamily.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Photo files, finger strokes and bounded waits for the crop, erase and paint screen tests. */
final class CropTestSupport {
    private CropTestSupport() {
    }

    /** Writes the pixels (row by row, width w) as a PNG in the cache folder. */
    static String writePng(Context context, int[] pixels, int w, int h) throws IOException {
        return writePng(context, pixels, w, h, true);
    }

    /** The same; without alpha the PNG is opaque and decodes as a bitmap without alpha. */
    static String writePng(Context context, int[] pixels, int w, int h, boolean alpha) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(alpha);
        File file = File.createTempFile("photo", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Makes a blue 320 × 320 photo the hub's picture, as an earlier editor's save leaves it (its
     * path in the preferences, where SaveImageTask looks); returns the path.
     */
    static String hubPhoto(Context context) throws IOException {
        int[] pixels = new int[320 * 320];
        Arrays.fill(pixels, Color.BLUE);
        String path = writePng(context, pixels, 320, 320);
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.path_key), path).commit();
        return path;
    }

    /**
     * Waits for the screen to finish with RESULT_OK; the hub's picture at hubPhoto is still the blue
     * 320 × 320 photo, and the sticker returned, read here, is another file.
     */
    static Bitmap savedSticker(Activity activity, String hubPhoto) throws InterruptedException {
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        assertNotEquals(hubPhoto, path);
        Bitmap photo = BitmapFactory.decodeFile(hubPhoto);
        assertEquals(320, photo.getWidth());
        assertEquals(320, photo.getHeight());
        assertEquals(Color.BLUE, photo.getPixel(25, 25));
        assertEquals(Color.BLUE, photo.getPixel(300, 300));
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Sends one finger down at the first point, through the others and up at the last; points
     * (x, y pairs) are mapped by matrix first, when given.
     */
    static void stroke(View view, Matrix matrix, float... points) {
        if (matrix != null) matrix.mapPoints(points);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0));
        }
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + last + 1, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 20 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
