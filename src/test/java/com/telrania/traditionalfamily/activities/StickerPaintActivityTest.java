/*
 * Opens the sticker paint screen on a 50 × 50 PNG, picks the fourth colour, paints a horizontal
 * stroke and saves. It then checks the saved sticker: the stroke takes that colour, untouched
 * pixels stay white, and transparent pixels stay transparent under the stroke.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickerPaintActivityTest {
    @Test
    public void paintStrokeIsSavedAndReturned() throws Exception {
        // A white 50 × 50 sticker whose first 5 columns are transparent.
        int[] pixels = new int[50 * 50];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < 50; y++) Arrays.fill(pixels, y * 50, y * 50 + 5, 0);
        // Taken before the screen opens and passed to savedSticker below to read the saved result
        // back.
        String hubPhoto = CropTestSupport.hubPhoto(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPaintActivity.class)
                .putExtra(MainActivity.IMAGE_PATH_EXTRA, CropTestSupport.writePng(RuntimeEnvironment.getApplication(), pixels, 50, 50));
        StickerPaintActivity activity = Robolectric.buildActivity(StickerPaintActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        ((ViewGroup) activity.findViewById(R.id.sticker_paint_colors)).getChildAt(3).performClick();
        // The expected colour comes from the same array as chip 3, so the test does not hard-code
        // it.
        int green = activity.getResources().obtainTypedArray(R.array.sticker_paint_colors).getColor(3, 0);
        PaintView view = activity.findViewById(R.id.sticker_paint_view);
        // The stroke runs along row 25 from x = 2 to x = 45, so it starts inside the transparent
        // columns.
        CropTestSupport.stroke(view, view.getImageMatrix(), 2, 25, 25, 25, 45, 25);
        activity.findViewById(R.id.sticker_paint_save).performClick();
        Bitmap saved = CropTestSupport.savedSticker(activity, hubPhoto);
        assertEquals(green, saved.getPixel(25, 25));
        assertEquals(Color.WHITE, saved.getPixel(25, 5));
        // (2,25) lay under the stroke yet stayed transparent, so paint only lands where the
        // sticker already has colour.
        assertEquals(0, Color.alpha(saved.getPixel(2, 25)));
    }
}
