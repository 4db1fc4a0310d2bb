/*
 * Loads an image given by path, decoded to fit the screen width and the height left under an
 * action bar, into a BeautyView, and offers six tools from a bottom bar: foundation and hair color
 * palettes in a horizontal list, remove, zoom, and blemish and whitening settings driven by a seek
 * bar. onBeautyMainCategoryClick switches which controls are visible and sets the foundationMode
 * and blemishMode flags; the palette adapter reads foundationMode when binding. Smoothing and
 * whitening run in background tasks handed this activity, and static accessors give such outside
 * helpers the bitmaps, load bar, view and smoother. Done saves the view's bitmap, broadcasts the
 * saved path locally and finishes.
 */
package com.telrania.traditionalfamily.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.image.BitmapLoader;
import app.image.SaveImageTask;
import app.listeners.BeautySeekBarStopListener;
import app.listeners.BeautySmoothTask;
import app.listeners.BeautyWhitenTask;
import app.touch.ImageTouchListener;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.BeautyView;
import com.telrania.traditionalfamily.view.CircleImageView;

public class BeautyActivity extends Activity {

    /**
     * Decoded input image; stays null if decoding failed, and applySmooth and applyWhiten then do
     * nothing.
     */
    public Bitmap originalBitmap;
    /**
     * Written and read only through the static accessors below.
     */
    public Bitmap processedBitmap;

    public BeautyView beautyView;
    public RecyclerView recyclerBeauty;

    public LinearLayout loadBar;
    public SeekBar beautyBar;
    public SaveImageTask saveTask;

    public ImageView imageFoundation;
    public ImageView imageHairColor;
    public ImageView imageRemove;
    public ImageView imageZoom;
    public TextView textFoundation;
    public TextView textHairColor;
    public TextView textRemove;
    public TextView textZoom;
    public int primaryColor;
    public int blackColor;
    public TextView textLine;
    /**
     * True selects palette row 0 (foundation), false row 1 (hair); also changes how
     * onBindViewHolder draws items.
     */
    public boolean foundationMode = true;
    public ImageView imageBlemish;
    public ImageView imageWhitening;
    public TextView textBlemish;
    public TextView textWhitening;
    /**
     * Set true when the blemish tool opens and false when whitening opens; nothing else in this
     * class changes it.
     */
    public boolean blemishMode = false;

    /**
     * Positions loaded into the seek bar when each tool opens; blemish uses a 0..1000 range,
     * whitening 0..20.
     */
    public int blemishProgress = 500;
    public int whitenProgress = 5;

    public final AmniXSkinSmooth skinSmooth = AmniXSkinSmooth.getInstance();

    /**
     * Solid Color Array to represent Paint Colors
     */
    public final int[][] colorOptions = {
            {
                    R.drawable.icon_none,
                    R.color.colorFoundation01, R.color.colorFoundation02, R.color.colorFoundation03,
                    R.color.colorFoundation04, R.color.colorFoundation05, R.color.colorFoundation06,
                    R.color.colorFoundation07, R.color.colorFoundation08, R.color.colorFoundation09,
                    R.color.colorFoundation010, R.color.colorFoundation011, R.color.colorFoundation012,
                    R.color.colorFoundation013, R.color.colorFoundation014, R.color.colorFoundation015,
                    R.color.colorFoundation016, R.color.colorFoundation017, R.color.colorFoundation018,
                    R.color.colorFoundation019, R.color.colorFoundation020, R.color.colorFoundation021,
                    R.color.colorFoundation022, R.color.colorFoundation023, R.color.colorFoundation024,
                    R.color.colorFoundation025,

            },
            {
                    R.drawable.icon_none,
                    R.color.colorHair01, R.color.colorHair02, R.color.colorHair03,
                    R.color.colorHair04, R.color.colorHair05, R.color.colorHair06,
                    R.color.colorHair07, R.color.colorHair08, R.color.colorHair09,
                    R.color.colorHair010, R.color.colorHair011, R.color.colorHair012,
                    R.color.colorHair013, R.color.colorHair014, R.color.colorHair015,
                    R.color.colorHair016, R.color.colorHair017, R.color.colorHair018,
                    R.color.colorHair019, R.color.colorHair020, R.color.colorHair021,
                    R.color.colorHair022, R.color.colorHair023, R.color.colorHair024,
                    R.color.colorHair025
            },
    };

    /**
     * Replaced by a new instance on every palette switch in refreshPaintAdapter.
     */
    public PaintAdapter adapter;

    /**
     * These static accessors take the activity as an argument so helper classes can reach its
     * state.
     */
    public static AmniXSkinSmooth getSkinSmooth(BeautyActivity a) {
        return a.skinSmooth;
    }

    public static Bitmap getOriginalBitmap(BeautyActivity a) {
        return a.originalBitmap;
    }

    public static Bitmap getProcessedBitmap(BeautyActivity a) {
        return a.processedBitmap;
    }

    public static void setProcessedBitmap(BeautyActivity a, Bitmap bitmap) {
        a.processedBitmap = bitmap;
    }

    public static LinearLayout getLoadBar(BeautyActivity a) {
        return a.loadBar;
    }

    public static BeautyView getBeautyView(BeautyActivity a) {
        return a.beautyView;
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels, or returns 0 when the theme does not
     * define it.
     */
    public final int getActionBarSize() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());
        }
        return actionBarHeight;
    }

    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    public void applySmooth(float value) {
        // Without a decoded image there is nothing to process, so neither the load bar nor the
        // task starts.
        if (originalBitmap == null)
            return;
        // Shows the load bar, then hands this activity and the slider value to a background task.
        loadBar.setVisibility(View.VISIBLE);
        new BeautySmoothTask(this, value).execute();
    }

    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    public void applyWhiten(float value) {
        if (originalBitmap == null)
            return;
        loadBar.setVisibility(View.VISIBLE);
        new BeautyWhitenTask(this, value).execute();
    }

    /**
     * Confirms before leaving; because the dialog is not cancelable, back and outside taps don't
     * dismiss it, and only Exit finishes the activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BeautyActivity.this);
        builder.setTitle("Exit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialog, which) -> finish());
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    /**
     * Clears any touch listener first, so the one attached by the zoom case does not stay active
     * after another tool is chosen.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onBeautyMainCategoryClick(View view) {

        beautyView.setOnTouchListener(null);

        switch (view.getId()) {

            case R.id.ll_foundation:
                // The two palette tools show the color list and hide the seek bar and the original
                // button, then rebuild the adapter for the chosen row.
                highlightCategory(1);
                recyclerBeauty.setVisibility(View.VISIBLE);
                textLine.setVisibility(View.VISIBLE);
                beautyBar.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.GONE);
                foundationMode = true;
                refreshPaintAdapter();
                break;

            case R.id.ll_hair_color:
                highlightCategory(2);
                recyclerBeauty.setVisibility(View.VISIBLE);
                textLine.setVisibility(View.VISIBLE);
                beautyBar.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.GONE);
                foundationMode = false;
                refreshPaintAdapter();
                break;

            case R.id.ll_remove:
                highlightCategory(3);
                // Remove mode hides every extra control and leaves input handling to BeautyView.
                beautyView.enableRemoveMode();
                beautyBar.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.GONE);
                recyclerBeauty.setVisibility(View.GONE);
                textLine.setVisibility(View.GONE);
                break;

            case R.id.ll_zoom:
                highlightCategory(4);
                recyclerBeauty.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.GONE);
                beautyBar.setVisibility(View.GONE);
                textLine.setVisibility(View.GONE);
                // A new touch listener is attached each time zoom is chosen.
                beautyView.setOnTouchListener(new ImageTouchListener(null));
                break;

            case R.id.ll_blemish:
                highlightCategory(5);
                recyclerBeauty.setVisibility(View.GONE);
                textLine.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.VISIBLE);
                beautyBar.setVisibility(View.VISIBLE);
                // setMax comes before setProgress so the stored value is not clamped by the old
                // range; for example, after whitening the max is 20, and setting 500 first would
                // cut it to 20.
                beautyBar.setMax(1000);
                beautyBar.setProgress(blemishProgress);
                blemishMode = true;
                break;

            case R.id.ll_whitning:
                highlightCategory(6);
                recyclerBeauty.setVisibility(View.GONE);
                textLine.setVisibility(View.GONE);
                findViewById(R.id.original).setVisibility(View.VISIBLE);
                beautyBar.setVisibility(View.VISIBLE);
                blemishMode = false;
                // Shrinking the range to 20 clamps any higher current progress, then the stored
                // whitening value is applied.
                beautyBar.setMax(20);
                beautyBar.setProgress(whitenProgress);
                break;

        }
    }

    /**
     * Tints all six tool icons and labels black, then tints the one chosen by type in the primary
     * color: 1 foundation, 2 hair, 3 remove, 4 zoom, 5 blemish, 6 whitening; any other value
     * leaves all of them black.
     */
    public final void highlightCategory(int type) {

        imageFoundation.setColorFilter(blackColor);
        imageHairColor.setColorFilter(blackColor);
        imageRemove.setColorFilter(blackColor);
        imageZoom.setColorFilter(blackColor);
        imageBlemish.setColorFilter(blackColor);
        imageWhitening.setColorFilter(blackColor);
        textFoundation.setTextColor(blackColor);
        textHairColor.setTextColor(blackColor);
        textRemove.setTextColor(blackColor);
        textZoom.setTextColor(blackColor);
        textBlemish.setTextColor(blackColor);
        textWhitening.setTextColor(blackColor);

        switch (type) {
            case 1:
                imageFoundation.setColorFilter(primaryColor);
                textFoundation.setTextColor(primaryColor);
                break;

            case 2:
                imageHairColor.setColorFilter(primaryColor);
                textHairColor.setTextColor(primaryColor);
                break;

            case 3:
                imageRemove.setColorFilter(primaryColor);
                textRemove.setTextColor(primaryColor);
                break;

            case 4:
                imageZoom.setColorFilter(primaryColor);
                textZoom.setTextColor(primaryColor);
                break;

            case 5:
                imageBlemish.setColorFilter(primaryColor);
                textBlemish.setTextColor(primaryColor);
                break;

            case 6:
                imageWhitening.setColorFilter(primaryColor);
                textWhitening.setTextColor(primaryColor);
                break;
        }
    }

    //Handle RecyclerView Paint Adapter
    public final void refreshPaintAdapter() {
        // A fresh adapter means selectedPosition returns to 1 and tickShown to 0 on every palette
        // switch, so the first bind reapplies that palette's first color.
        if (adapter != null)
            adapter = null;
        adapter = new PaintAdapter(foundationMode ? colorOptions[0] : colorOptions[1]);
        recyclerBeauty.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);

        //Get Metrics for disply size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen width and height minus the action bar size bound the decoded bitmap.
        float widthLimit = metrics.widthPixels;
        float heightLimit = metrics.heightPixels - getActionBarSize();

        primaryColor = getResources().getColor(R.color.colorPrimary);
        blackColor = getResources().getColor(R.color.black);

        loadBar = findViewById(R.id.loadbaritem);
        imageFoundation = findViewById(R.id.image_foundation);
        imageHairColor = findViewById(R.id.image_hair_color);
        imageRemove = findViewById(R.id.image_remove);
        imageZoom = findViewById(R.id.image_zoom);
        imageBlemish = findViewById(R.id.blemishimg);
        imageWhitening = findViewById(R.id.whitningimg);
        textFoundation = findViewById(R.id.text_foundation);
        textHairColor = findViewById(R.id.text_hair_color);
        textRemove = findViewById(R.id.text_remove);
        textZoom = findViewById(R.id.text_zoom);
        textBlemish = findViewById(R.id.blemishtext);
        textWhitening = findViewById(R.id.whitningtext);
        beautyBar = findViewById(R.id.beutybar);
        beautyBar.getProgressDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        beautyBar.getThumb().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        textLine = findViewById(R.id.text_line);

        // Foundation is the starting tool, matching foundationMode's initial value.
        highlightCategory(1);

        recyclerBeauty = findViewById(R.id.rv_beauty);
        recyclerBeauty.setLayoutManager(new LinearLayoutManager(BeautyActivity.this, LinearLayoutManager.HORIZONTAL, false));

        beautyView = findViewById(R.id.beauty_view);

        refreshPaintAdapter();
        // Starts with no shade; the adapter's first bind of position 1 then applies the first
        // foundation color.
        beautyView.setNoneShader();

        String imagePath = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);

        // Either failure finishes the activity; setup below still runs with originalBitmap null,
        // which applySmooth and applyWhiten check for.
        try {
            originalBitmap = new BitmapLoader().decodeFileFitted(imagePath, (int) widthLimit, (int) heightLimit);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            finish();
        }

        beautyView.setBitmap(originalBitmap);

        // Saves what the view currently shows; the callback sends the saved path under the
        // NOTIFY_DONE action through LocalBroadcastManager, so only receivers in this app get it,
        // then finishes.
        findViewById(R.id.image_beauty_done).setOnClickListener(v -> {
            saveTask = new SaveImageTask(BeautyActivity.this, path -> {
                Intent intent = new Intent("android.intent.action.NOTIFY_DONE");
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, path);
                LocalBroadcastManager.getInstance(BeautyActivity.this).sendBroadcast(intent);
                finish();
            });
            saveTask.execute(beautyView.getBitmap());
        });

        // Shows the untouched bitmap and hides the seek bar until a slider tool is chosen again.
        findViewById(R.id.original).setOnClickListener(v -> {
            beautyBar.setVisibility(View.GONE);
            beautyView.setBitmap(originalBitmap);
        });

        // One listener serves both slider tools.
        beautyBar.setOnSeekBarChangeListener(new BeautySeekBarStopListener(this));
    }

    /**
     * Cancels a save still running and detaches the adapter from the list before the activity goes
     * away.
     */
    @Override
    public void onDestroy() {
        if (saveTask != null && saveTask.isCancelled() == false) {
            saveTask.cancel(true);
        }
        if (recyclerBeauty != null)
            recyclerBeauty.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Shows one palette row as circles: position 0 is the none icon, which clears the shade, and
     * every other position applies its color resource to the BeautyView.
     */
    private class PaintAdapter extends RecyclerView.Adapter<PaintAdapter.PaintViewHolder> {
        /**
         * Initially selected Foundation Palette Position
         */
        public int selectedPosition = 1;

        public final int[] colors;

        /**
         * Stays 0 until position 1 is first bound while selected; that bind also applies its
         * color, and later binds only redraw the tick.
         */
        public int tickShown = 0;

        public PaintAdapter(int[] colors) {
            this.colors = colors;
        }

        class PaintViewHolder extends RecyclerView.ViewHolder {

            public final CircleImageView circleImage;

            public PaintViewHolder(View itemView) {
                super(itemView);
                circleImage = itemView.findViewById(R.id.civ_paint);
            }
        }

        @Override
        public PaintAdapter.PaintViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new PaintViewHolder(getLayoutInflater().inflate(R.layout.item_rv_paint, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(PaintAdapter.PaintViewHolder holder, int position) {

            // Foundation items use the color resource itself as the image; hair items tint a hair
            // thumbnail with the color in SCREEN mode, while position 0 shows the none icon
            // untinted.
            if (foundationMode) {
                holder.circleImage.setImageResource(colors[position]);
            } else {
                if (position == 0) {
                    holder.circleImage.setImageResource(colors[0]);
                    // The filter is reset explicitly because a recycled holder may still carry a
                    // tint from a hair item.
                    holder.circleImage.setColorFilter(null);
                } else {
                    holder.circleImage.setImageResource(R.drawable.icon_thumbnail_hair);
                    holder.circleImage.setColorFilter(ContextCompat.getColor(BeautyActivity.this, colors[position]), PorterDuff.Mode.SCREEN);
                }
            }

            // Reads getAdapterPosition at click time rather than the bound position, which can be
            // out of date after recycling; the full rebind then moves the tick to the clicked
            // item.
            holder.circleImage.setOnClickListener(v -> {
                if (holder.getAdapterPosition() > 0)
                    beautyView.setColor(colors[holder.getAdapterPosition()]);
                else
                    beautyView.setNoneShader();

                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            });

            //Set Selection Tick
            if (selectedPosition == position) {
                // Only the selected item gets the tick, drawn over whatever image was set above.
                if (foundationMode) {
                    if (tickShown == 0 && position == 1) {
                        holder.circleImage.setImageResource(R.drawable.icon_effect_tick_transperent);
                        beautyView.setColor(colors[position]);
                        tickShown = 1;
                    } else {
                        holder.circleImage.setImageResource(R.drawable.icon_effect_tick_transperent);
                    }
                } else {
                    if (tickShown == 0 && position == 1) {
                        beautyView.setColor(colors[position]);
                        tickShown = 1;
                    }
                    // The hair tint is removed so the tick icon is drawn untinted.
                    holder.circleImage.setColorFilter(null);
                    holder.circleImage.setImageResource(R.drawable.icon_effect_tick_transperent);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One item per entry in the chosen row, the none icon included, so 26 for either
            // palette.
            return colors.length;
        }
    }
}
