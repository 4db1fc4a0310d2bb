/*
 * Decodes the image named by the path extra, shows it in the paint view and builds a row of colour
 * swatches from a resource array, each of which sets the paint colour when tapped. Save hands the
 * bitmap held in image to BitmapSaver, and the callback either reports a failure or returns the
 * saved path to the caller and closes.
 */
package com.telrania.traditionalfamily.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.PaintView;
import com.telrania.traditionalfamily.view.PixelMasks;

import app.res.BitmapSaver;

/**
 * Paints the image given under IMAGE_PATH_EXTRA with a finger in a colour picked from the row of
 * swatches; Save returns RESULT_OK with the painted PNG's path under IMAGE_PATH_EXTRA, a file of
 * its own (the hub's photo file is left as it was).
 */
public class StickerPaintActivity extends AppCompatActivity {
    public PaintView paintView;
    public Bitmap image;
    public BitmapSaver saveTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_paint);
        paintView = findViewById(R.id.sticker_paint_view);
        image = PixelMasks.decodeFile(getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA), 1280);
        // A failed decode ends the activity before any later step can use a null bitmap.
        if (image == null) {
            Toast.makeText(this, R.string.erase_no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        paintView.setImageBitmap(image);
        // The brush radius is a fortieth of the longer side, with 8 as the floor: 1280x960 gives
        // 32, while 200x100 gives 5, which is raised to 8.
        paintView.radius = Math.max(8, Math.max(image.getWidth(), image.getHeight()) / 40f);
        LinearLayout swatches = findViewById(R.id.sticker_paint_colors);
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_paint_swatch);
        TypedArray colors = getResources().obtainTypedArray(R.array.sticker_paint_colors);
        for (int i = 0; i < colors.length(); i++) {
            int color = colors.getColor(i, 0);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> paintView.color = color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each swatch gets a margin of an eighth of its size on every side.
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatches.addView(swatch, params);
        }
        // The first colour in the array is the one active at start.
        paintView.color = colors.getColor(0, 0);
        // The colour array is recycled only after its last read.
        colors.recycle();
        findViewById(R.id.sticker_paint_save).setOnClickListener(v -> save());
    }

    public void save() {
        saveTask = new BitmapSaver(this, "other", path -> {
            // A null path means the save failed, so the activity stays open and the user can try
            // again.
            if (path == null) {
                Toast.makeText(this, R.string.erase_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
            finish();
        });
        saveTask.execute(image);
    }
}
