/*
 * Hosts a photo-adjustment screen. It decodes the image whose path arrives in the launching
 * intent, shows it on a GPUImage surface, and lets the user pick one of five tools from a
 * horizontal strip. The four slider tools each install one filter and wrap it in an
 * IntensityFilter, which the static getters expose alongside the GPUImage. The fifth tool shows a
 * second list whose taps replace the filter through onEffectSelected. Picking any tool first hides
 * every slider and the effects list, then restores the source bitmap. The done button renders the
 * filtered bitmap, saves it through a task, broadcasts the saved path locally and closes the
 * screen.
 */
package com.telrania.traditionalfamily.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrania.traditionalfamily.R;
import com.squareup.picasso.Picasso;

import app.listeners.FiltersBrightnessSeekBarListener;
import app.listeners.FiltersContrastSeekBarListener;
import app.listeners.FiltersSaturationSeekBarListener;
import app.listeners.FiltersVignetteSeekBarListener;
import app.effects.EffectsAdapter;
import app.effects.EffectsAdapter.OnEffectSelectedListener;
import app.image.BitmapLoader;
import app.image.SaveImageTask;
import app.filters.FilterFactory;
import app.filters.FilterFactory.FilterType;
import app.filters.FilterFactory.IntensityFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FiltersActivity extends AppCompatActivity implements OnEffectSelectedListener {
    /**
     * Effect catalogue read by the effects list with an offset of one, because list position 0 is
     * the unfiltered pass-through. List position p therefore maps to filterTypes[p - 1]. An
     * effects list with more than filterTypes.length + 1 items would index past the end of this
     * array.
     */
    public final FilterType[] filterTypes = {FilterType.ACV_FUGU, FilterType.ACV_DANHUANG, FilterType.ACV_DANLAN,
            FilterType.ACV_AIMEI, FilterType.ACV_GAOLENG, FilterType.ACV_HUAIJIU, FilterType.ACV_JIAOPIAN,
            FilterType.ACV_KEAI, FilterType.ACV_LOMO, FilterType.ACV_MORENJIAQIANG, FilterType.ACV_NUANXIN,
            FilterType.ACV_QINGXIN, FilterType.ACV_RIXI, FilterType.ACV_WENNUAN, FilterType.ACV_CURVES01,
            FilterType.ACV_CURVES02, FilterType.ACV_CURVES03, FilterType.ACV_AQUA, FilterType.ACV_ARROW,
            FilterType.ACV_BERRY, FilterType.ACV_GREEN, FilterType.ACV_MIXED, FilterType.ACV_YELLOW,
            FilterType.ACV_ZEEBRA};
    public RecyclerView filtersRecycler;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar vignetteSeekBar;
    public RecyclerView effectsRecycler;
    /**
     * Renders into the GLSurfaceView set up in onCreate and holds the current image and filter.
     * getGpuImage also hands it out.
     */
    public GPUImage gpuImage;
    /**
     * Original decoded image, used by resetImage to restore the unfiltered picture. It stays null
     * when the intent carries no path.
     */
    public Bitmap sourceBitmap;
    public SaveImageTask saveTask;
    public GPUImageFilter filter;
    /**
     * Wrapper around the current slider filter. It is replaced each time a slider tool is picked,
     * and getIntensityFilter returns it.
     */
    public IntensityFilter intensityFilter;
    /**
     * Last slider tool chosen. Only tool positions 0 to 3 set it, so picking Effects leaves the
     * previous value in place.
     */
    public FilterType filterType;
    public int primaryColor;
    public int blackColor;
    /**
     * Display size in pixels. It is used as the decode bounds for the source image and, divided by
     * five, as the width of each tool item.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Takes the activity explicitly so that code holding only a FiltersActivity reference can
     * reach the current wrapper. It returns null until a slider tool has been picked.
     */
    public static IntensityFilter getIntensityFilter(FiltersActivity a) {
        return a.intensityFilter;
    }

    /**
     * Same explicit-argument accessor for the shared GPUImage, which onCreate creates before any
     * listener can fire.
     */
    public static GPUImage getGpuImage(FiltersActivity a) {
        return a.gpuImage;
    }

    @Override
    public void onEffectSelected(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION during a layout change, are
        // ignored.
        if (position >= 0) {
            try {
                // Position 0 builds a filter from a pass-through shader pair that copies each
                // texel unchanged, which clears any effect. Every other position looks up
                // filterTypes[position - 1]; for example, position 3 applies ACV_DANLAN.
                GPUImageFilter eff = position == 0 ?
                        new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}") :
                        FilterFactory.createFilter(this, filterTypes[position - 1]);
                // This replaces whatever filter a slider tool installed, so later changes to the
                // old IntensityFilter no longer affect the displayed filter.
                gpuImage.setFilter(eff);
            } catch (Exception e) {
                // Any exception while building or setting the effect only produces this toast; the
                // screen stays open.
                Toast.makeText(this, "Failed to apply effects", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void resetImage() {
        // Sets the original bitmap as the rendered image again. Each tool selection calls this
        // before installing its filter.
        gpuImage.setImage(sourceBitmap);
    }

    /**
     * GONE rather than INVISIBLE, so hidden controls give their space back to the layout. It is
     * called before every tool selection, so only the chosen control ends up visible.
     */
    public final void hideSliders() {
        brightnessSeekBar.setVisibility(View.GONE);
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        vignetteSeekBar.setVisibility(View.GONE);
        effectsRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // Back press asks for confirmation instead of closing; only the Exit button finishes the
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(FiltersActivity.this);
        builder.setTitle("Exit?");
        builder.setMessage("Are you sure want to exit?");
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setPositiveButton("Exit", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filters);
        // Screen metrics are read first because the image decode and the tool item widths below
        // both depend on them.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        primaryColor = getResources().getColor(R.color.colorPrimary);
        blackColor = getResources().getColor(R.color.black);
        filtersRecycler = findViewById(R.id.rv_filters);

        LinearLayoutManager llm = new LinearLayoutManager(FiltersActivity.this, LinearLayoutManager.HORIZONTAL, false);
        filtersRecycler.setLayoutManager(llm);
        // ToolsAdapter is an inner class that reads screenWidth when creating holders, so the
        // metrics must already be set at this point.
        filtersRecycler.setAdapter(new ToolsAdapter());

        brightnessSeekBar = findViewById(R.id.sb_brightness);

        // SRC_ATOP tints the bar and its thumb with the primary color while keeping their shapes.
        brightnessSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        brightnessSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        // Each slider gets its own listener constructed with this activity. The other three
        // sliders are tinted and wired the same way.
        brightnessSeekBar.setOnSeekBarChangeListener(new FiltersBrightnessSeekBarListener(this));

        contrastSeekBar = findViewById(R.id.sb_contrast);

        contrastSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        contrastSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        contrastSeekBar.setOnSeekBarChangeListener(new FiltersContrastSeekBarListener(this));

        saturationSeekBar = findViewById(R.id.sb_saturation);

        saturationSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        saturationSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        saturationSeekBar.setOnSeekBarChangeListener(new FiltersSaturationSeekBarListener(this));

        vignetteSeekBar = findViewById(R.id.sb_vignette);

        vignetteSeekBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        vignetteSeekBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        vignetteSeekBar.setOnSeekBarChangeListener(new FiltersVignetteSeekBarListener(this));

        View gpuImageView = findViewById(R.id.sv_filters);
        // GPUImage renders into the surface view from the layout. CENTER_INSIDE fits the whole
        // image into the view without cropping.
        gpuImage = new GPUImage(FiltersActivity.this);
        gpuImage.setGLSurfaceView((GLSurfaceView) gpuImageView);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        // Without a path the screen stays open with nothing loaded, and sourceBitmap stays null.
        String path = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        if (path != null) {
            try {
                BitmapLoader bl = new BitmapLoader();
                // The screen size is passed as the decode bounds. OutOfMemoryError is caught
                // together with exceptions, so an image that cannot be decoded closes the screen
                // instead of crashing it.
                sourceBitmap = bl.decodeFileFitted(path, screenWidth, screenHeight);
                gpuImage.setImage(sourceBitmap);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                finish();
            }
        }

        // Effects

        effectsRecycler = findViewById(R.id.rv_effects);

        LinearLayoutManager effLlm = new LinearLayoutManager(FiltersActivity.this, LinearLayoutManager.HORIZONTAL, false);

        effectsRecycler.setLayoutManager(effLlm);
        // The activity is passed as the OnEffectSelectedListener, so taps in this list arrive in
        // onEffectSelected.
        EffectsAdapter effectsAdapter = new EffectsAdapter(getLayoutInflater(), this);
        effectsRecycler.setAdapter(effectsAdapter);

        findViewById(R.id.image_done).setOnClickListener(
                v -> {
                    // The task is kept in a field so that onDestroy can cancel it if the screen
                    // closes during a save.
                    saveTask = new SaveImageTask(FiltersActivity.this, new SaveImageTask.SaveResultListener() {
                        @Override
                        public void onResult(String path) {
                            // The saved path is sent as a local broadcast with action NOTIFY_DONE
                            // under the same extra key used for input, and then this screen
                            // finishes.
                            Intent doneIntent = new Intent("android.intent.action.NOTIFY_DONE");
                            doneIntent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path);
                            LocalBroadcastManager.getInstance(FiltersActivity.this).sendBroadcast(doneIntent);
                            finish();
                        }
                    });
                    // The filtered bitmap is rendered here, at click time, as the argument; only
                    // the saving goes through the task.
                    saveTask.execute(gpuImage.getBitmapWithFilterApplied());

                }
        );

    }

    @Override
    public void onDestroy() {
        // A save that is still outstanding is cancelled, with interruption allowed.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
        // Detaching both adapters releases the views and holders they keep.
        if (filtersRecycler != null) {
            filtersRecycler.setAdapter(null);
        }
        if (effectsRecycler != null) {
            effectsRecycler.setAdapter(null);
        }
        super.onDestroy();
    }

    /**
     * Fixed five-item tool strip. labels and icons are parallel arrays indexed by position and
     * must stay the same length, because getItemCount counts only labels.
     */
    public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
        public final String[] labels = {"Brightness", "Contrast", "Saturation", "Vignette", "Effects"};
        public final int[] icons = {
                R.drawable.braightness,
                R.drawable.contrast,
                R.drawable.saturation,
                R.drawable.vignette,
                R.drawable.effectsbtn
        };
        /**
         * -1 means no tool is highlighted yet.
         */
        public int selectedPosition = -1;

        @Override
        public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolViewHolder(getLayoutInflater().inflate(R.layout.item_filters, parent, false));
        }

        @Override
        public void onBindViewHolder(ToolViewHolder viewHolder, int position) {
            // Icons are loaded by resource id through Picasso into the holder's image view.
            Picasso.with(FiltersActivity.this).load(icons[position]).into(viewHolder.icon);
            viewHolder.label.setText(labels[position]);
            viewHolder.container.setOnClickListener(
                    v -> {
                        // The holder's current adapter position is read at click time rather than
                        // the bound position. A negative value during a layout change skips the
                        // click.
                        if (viewHolder.getAdapterPosition() >= 0) {
                            hideSliders();
                            switch (viewHolder.getAdapterPosition()) {
                                case 0:
                                    brightnessSeekBar.setVisibility(View.VISIBLE);
                                    filterType = FilterType.BRIGHTNESS;
                                    break;
                                case 1:
                                    contrastSeekBar.setVisibility(View.VISIBLE);
                                    filterType = FilterType.CONTRAST;
                                    break;
                                case 2:
                                    saturationSeekBar.setVisibility(View.VISIBLE);
                                    filterType = FilterType.SATURATION;
                                    break;
                                case 3:
                                    vignetteSeekBar.setVisibility(View.VISIBLE);
                                    filterType = FilterType.VIGNETTE;
                                    break;
                                case 4:
                                    effectsRecycler.setVisibility(View.VISIBLE);
                                    // The effects tool restores the image but installs no filter
                                    // here, so the current filter stays until an effect is tapped.
                                    resetImage();
                                    break;
                            }
                            // Positions 0 to 3 are the slider tools. Each pick creates a fresh
                            // filter from the factory, installs it, and wraps it in a new
                            // IntensityFilter.
                            if (viewHolder.getAdapterPosition() <= 3) {
                                resetImage();
                                filter = FilterFactory.createFilter(FiltersActivity.this, filterType);
                                gpuImage.setFilter(filter);
                                intensityFilter = new IntensityFilter(filter);
                                // Starting adjustments differ per tool: 40 for brightness, 15 for
                                // contrast and 10 for saturation. Vignette gets no adjust call and
                                // keeps the values its new filter starts with.
                                if (filterType == FilterType.BRIGHTNESS) {
                                    intensityFilter.adjust(40);
                                } else if (filterType == FilterType.CONTRAST) {
                                    intensityFilter.adjust(15);
                                } else if (filterType == FilterType.SATURATION) {
                                    intensityFilter.adjust(10);
                                }
                                // Redraws the surface so the new filter and its starting
                                // adjustment appear at once.
                                gpuImage.requestRender();
                            }
                            // Rebinding every row repaints both the previous and the new
                            // highlight.
                            selectedPosition = viewHolder.getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
            );
            // Every bind sets both colors, so a recycled row never keeps a stale highlight.
            viewHolder.icon.setColorFilter(selectedPosition == position ? primaryColor : blackColor);
            viewHolder.label.setTextColor(selectedPosition == position ? primaryColor : blackColor);
        }

        @Override
        public int getItemCount() {
            return labels.length;
        }

        class ToolViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView label;
            public final LinearLayout container;

            public ToolViewHolder(View view) {
                super(view);
                container = view.findViewById(R.id.ll_item_filters);
                icon = view.findViewById(R.id.image_item_filters);
                label = view.findViewById(R.id.text_item_filters);
                // Each item is one fifth of the screen wide, so the five tools span the width; a
                // 1080-pixel screen gives 216 pixels each.
                container.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
