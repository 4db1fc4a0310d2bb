package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.R;

import java.io.File;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The filters screen as the hub opens it. GPUImage draws with OpenGL, which the host lacks: the
 * tests follow each job up to the filter GPUImage is given (its parameters, its curve points);
 * Save stands in only GPUImage's GL read-back of the filtered bitmap.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    /** A photo file, the hub's intent for it, and a device that reports OpenGL ES 2. */
    static <T extends android.app.Activity> T start(Class<T> screen) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, screen)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, ScreenTestSupport.makePhoto(app, "photo.jpg", 200, 150));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        controller.setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 s. The clock moves on too:
     * Picasso's dispatcher thread hands results over in timed batches.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The path of the first NOTIFY_DONE broadcast after the Done view is clicked. */
    static String savedPath(android.app.Activity a, int doneId) throws InterruptedException {
        String[] path = new String[1];
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                path[0] = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
            }
        }, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        a.findViewById(doneId).performClick();
        waitFor(() -> path[0] != null);
        return path[0];
    }

    /** The filter GPUImage currently draws with. */
    static GPUImageFilter shownFilter(GPUImage gpuImage) {
        return ReflectionHelpers.getField(gpuImage, "filter");
    }

    /** The output of the first point of a curve filter's composite curve, 0-255. */
    static int firstCurveOutput(GPUImageFilter filter) {
        PointF[] points = ReflectionHelpers.getField(filter, "rgbCompositeControlPoints");
        return Math.round(points[0].y * 255);
    }

    static void clickTool(FiltersActivity a, int position) {
        a.filtersRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the tool, checks its slider and start value, then moves the slider to progress. */
    static void checkTool(int position, Class<?> type, String field, float start, int progress, float expected)
            throws Exception {
        FiltersActivity a = start(FiltersActivity.class);
        clickTool(a, position);
        SeekBar[] bars = {a.brightnessSeekBar, a.contrastSeekBar, a.saturationSeekBar, a.vignetteSeekBar};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(i == position ? View.VISIBLE : View.GONE, bars[i].getVisibility());
        }
        assertTrue(type.isInstance(a.filter));
        assertSame(a.filter, shownFilter(a.gpuImage));
        assertEquals(start, (float) ReflectionHelpers.getField(a.filter, field), 1e-4f);
        bars[position].setProgress(progress);
        assertEquals(expected, (float) ReflectionHelpers.getField(a.filter, field), 1e-4f);
    }

    @Test
    public void brightnessSliderSetsBrightness() throws Exception {
        checkTool(0, GPUImageBrightnessFilter.class, "brightness", -0.2f, 90, 0.8f);
    }

    @Test
    public void contrastSliderSetsContrast() throws Exception {
        checkTool(1, GPUImageContrastFilter.class, "contrast", 0.3f, 75, 1.5f);
    }

    @Test
    public void saturationSliderSetsSaturation() throws Exception {
        checkTool(2, GPUImageSaturationFilter.class, "saturation", 0.2f, 60, 1.2f);
    }

    @Test
    public void vignetteSliderSetsVignetteStart() throws Exception {
        // Vignette gets no start value: the filter's own 0.3 stays until the slider moves.
        checkTool(3, GPUImageVignetteFilter.class, "vignetteStart", 0.3f, 50, 0.5f);
    }

    @Test
    public void slidersClampTheirValues() throws Exception {
        FiltersActivity a = start(FiltersActivity.class);
        clickTool(a, 0);
        a.brightnessSeekBar.setProgress(10);
        assertEquals(-0.2f, (float) ReflectionHelpers.getField(a.filter, "brightness"), 1e-4f);
        clickTool(a, 1);
        a.contrastSeekBar.setProgress(5);
        assertEquals(0.3f, (float) ReflectionHelpers.getField(a.filter, "contrast"), 1e-4f);
        clickTool(a, 2);
        a.saturationSeekBar.setProgress(0);
        assertEquals(0f, (float) ReflectionHelpers.getField(a.filter, "saturation"), 1e-4f);
        clickTool(a, 3);
        a.vignetteSeekBar.setProgress(95);
        assertEquals(0.7f, (float) ReflectionHelpers.getField(a.filter, "vignetteStart"), 1e-4f);
    }

    @Test
    public void effectsToolAppliesEveryPreset() throws Exception {
        FiltersActivity a = start(FiltersActivity.class);
        clickTool(a, 4);
        assertEquals(View.VISIBLE, a.effectsRecycler.getVisibility());
        assertEquals(View.GONE, a.brightnessSeekBar.getVisibility());
        // The list's first preset, Fugu, is applied as soon as it is shown.
        assertEquals(35, firstCurveOutput(shownFilter(a.gpuImage)));
        for (int p = 1; p <= a.filterTypes.length; p++) {
            a.onEffectSelected(p);
            GPUImageFilter filter = shownFilter(a.gpuImage);
            assertTrue(filter instanceof GPUImageToneCurveFilter);
            for (String curve : new String[]{"rgbComposite", "red", "green", "blue"}) {
                assertNotNull(a.filterTypes[p - 1] + " " + curve,
                        ReflectionHelpers.getField(filter, curve + "ControlPoints"));
            }
        }
        a.effectsRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.image_rv_effects).performClick();
        assertSame(GPUImageFilter.class, shownFilter(a.gpuImage).getClass());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void saveBroadcastsTheFilteredImage() throws Exception {
        FiltersActivity a = start(FiltersActivity.class);
        // The host has no OpenGL: this stands in for GPUImage reading back the filtered bitmap.
        Bitmap rendered = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        a.gpuImage = new GPUImage(a) {
            @Override
            public Bitmap getBitmapWithFilterApplied() {
                return rendered;
            }
        };
        String path = savedPath(a, R.id.image_done);
        assertTrue(new File(path).length() > 0);
        assertTrue(a.isFinishing());
    }
}
