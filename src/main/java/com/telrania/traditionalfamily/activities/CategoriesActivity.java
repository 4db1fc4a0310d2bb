/*
 * Shows the user's photo as a preview above a three-column grid of nine tiles. Tapping a tile
 * stores its index in selectedIndex and, unless an interstitial ad is loaded and shown first,
 * opens the matching editor with the photo path; the last tile shares a store link instead. The
 * save button sets selectedIndex to -1, checks the storage permission and saves a watermarked copy
 * in the background before handing over to FinalActivity. The receiver, pre-draw listeners and ad
 * listener built here each get this activity and reach its fields through the static accessors.
 */
package com.telrania.traditionalfamily.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.styles.StylesActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.image.BitmapLoader;
import app.image.WatermarkSaveTask;
import app.listeners.CategoriesAdListener;
import app.listeners.CategoriesAdapterSetup;
import app.listeners.CategoriesLayoutListener;
import app.listeners.CategoriesReceiver;

public class CategoriesActivity extends Activity {

    /**
     * Static, so it is shared by every instance; loadImage clears it once a path arrives, and
     * nothing shown here sets it back to true.
     */
    public static boolean firstRun = true;

    /**
     * Index of the last tapped tile (0 to 8), or -1 after the save button; openSelected switches
     * on it.
     */
    public int selectedIndex;
    /**
     * Path of the current photo, passed to every editor; in this file only loadImage assigns it.
     */
    public String imagePath;
    public int screenWidth;
    /**
     * bitmapWidth and bitmapHeight are the bounds loadImage passes to decodeFileFitted; they are
     * set through the static setters.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public RecyclerView recyclerView;
    public ImageView previewImage;
    public WatermarkSaveTask saveTask;
    public InterstitialAd interstitialAd;
    /**
     * Built with this activity at field setup; onCreate registers it and onDestroy unregisters it.
     */
    public BroadcastReceiver broadcastReceiver = new CategoriesReceiver(this);

    // Accessors used by the listener classes.
    public static int setBitmapWidth(CategoriesActivity activity, int width) {
        activity.bitmapWidth = width;
        // The stored value is returned so a caller can use the assignment inside an expression.
        return width;
    }

    public static RecyclerView getRecyclerView(CategoriesActivity activity) {
        return activity.recyclerView;
    }

    public static void loadImage(CategoriesActivity activity, Intent intent) {
        activity.loadImage(intent);
    }

    public static int getScreenWidth(CategoriesActivity activity) {
        return activity.screenWidth;
    }

    public static int setBitmapHeight(CategoriesActivity activity, int height) {
        activity.bitmapHeight = height;
        return height;
    }

    public static int setSelectedIndex(CategoriesActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    /**
     * This wrapper and the others below only forward to the instance methods of the same name.
     */
    public static void showAdThenOpen(CategoriesActivity activity) {
        activity.showAdThenOpen();
    }

    public static ImageView getPreviewImage(CategoriesActivity activity) {
        return activity.previewImage;
    }

    public static InterstitialAd getInterstitialAd(CategoriesActivity activity) {
        return activity.interstitialAd;
    }

    public static int getSelectedIndex(CategoriesActivity activity) {
        return activity.selectedIndex;
    }

    public static void saveImage(CategoriesActivity activity) {
        activity.saveImage();
    }

    public static void openSelected(CategoriesActivity activity) {
        activity.openSelected();
    }

    /**
     * Inner (non-static) class, so cells read the activity's screenWidth, write selectedIndex and
     * call showAdThenOpen directly.
     */
    public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
        /**
         * Array order is tile order: positions 0 to 7 match the cases in openSelected, and
         * position 8 is the share tile.
         */
        public final int[] imageResources = {R.drawable.image_start_traditional_family, R.drawable.image_start_styles, R.drawable.image_start_beauty,
                R.drawable.image_start_background, R.drawable.image_start_frame, R.drawable.image_start_blur, R.drawable.image_start_edit,
                R.drawable.image_start_effects, R.drawable.image_start_share
        };


        /**
         * Height of every cell; the width is fixed separately as a third of the screen.
         */
        public int itemHeight;

        public CategoriesAdapter(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        // The second argument is not used.
        public CategoriesAdapter(int itemHeight, CategoriesReceiver receiver) {
            this(itemHeight);
        }

        public static int getItemHeight(CategoriesAdapter adapter) {
            return adapter.itemHeight;
        }

        @Override
        public int getItemCount() {
            return imageResources.length;
        }

        @Override
        public void onBindViewHolder(final CategoryViewHolder categoryViewHolder, int position) {
            CategoryViewHolder.getImageView(categoryViewHolder).setImageResource(this.imageResources[position]);
            CategoryViewHolder.getFrameLayout(categoryViewHolder).setOnClickListener(view -> {
                // The position is read at click time instead of capturing the bind-time position,
                // and a negative value (the holder has no adapter position) makes the tap do
                // nothing.
                if (categoryViewHolder.getAdapterPosition() >= 0) {
                    selectedIndex = categoryViewHolder.getAdapterPosition();
                    // The last tile builds a plain-text share chooser and returns, so it shows no
                    // ad and opens no editor.
                    if (categoryViewHolder.getAdapterPosition() == 8) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.telrania.traditionalfamily");
                        startActivity(Intent.createChooser(intent, "Share using..."));
                        return;
                    }
                    // Tiles 0 to 7 go through the ad gate before openSelected uses the index
                    // stored just above.
                    showAdThenOpen();
                }
            });
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the view itself.
            return new CategoryViewHolder(getLayoutInflater().inflate(R.layout.item_rv_categories, viewGroup, false));
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            public final FrameLayout frameLayout;

            public CategoryViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.image_rv_categories);
                frameLayout = view.findViewById(R.id.fl_rv_categories);
                // A third of the screen per cell fills the three grid columns; a 1080 px screen
                // gives 360 px cells. screenWidth must be set before holders are created, or cells
                // get zero width.
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 3, itemHeight));
            }

            public static ImageView getImageView(CategoryViewHolder holder) {
                return holder.imageView;
            }

            public static FrameLayout getFrameLayout(CategoryViewHolder holder) {
                return holder.frameLayout;
            }
        }
    }

    public final void loadImage(Intent intent) {
        // A missing path (an editor's failed save) keeps the photo already here.
        String path = intent.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
        if (path != null) {
            imagePath = path;
            firstRun = false;
            // A decode failure shows a toast (or prints the OutOfMemoryError) and then falls
            // through to finish, closing this screen.
            try {
                previewImage.setImageBitmap(new BitmapLoader().decodeFileFitted(imagePath, bitmapWidth, bitmapHeight));
                // Returning here is what keeps a successful load from reaching finish below.
                return;
            } catch (Exception e) {
                Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
            finish();
        } else {
            Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the connectivity service exists and its active network reports connected; the
     * frames tile needs this.
     */
    public final boolean isNetworkAvailable() {
        boolean bool = false;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                bool = true;
            }
        }
        return bool;
    }

    public final boolean hasPermissions(String[] permissions) {
        // The flag starts set, so an empty array returns true; the loop never stops early and
        // checks every permission.
        int granted = 1;
        int count = permissions.length;
        for (int i = 0; ; i++) {
            if (i >= count) return granted > 0;
            // Any other result than PERMISSION_GRANTED clears the flag for good.
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) granted = 0;
        }
    }

    public final void openSelected() {
        Intent intent;
        switch (selectedIndex) {
            case 0:
                // Cases 0 and 3 open the same FreeCropActivity and differ only in the static
                // EraseCropActivity.isErase flag set before starting it.
                EraseCropActivity.isErase = false;
                intent = new Intent(this, FreeCropActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                break;
            case 1:
                intent = new Intent(this, StylesActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                break;
            case 2:
                intent = new Intent(this, BeautyActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                break;
            case 3:
                EraseCropActivity.isErase = true;
                intent = new Intent(this, FreeCropActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                // On Lollipop and later the crop screen starts with a shared-element transition
                // from the preview image and returns; older versions break out and start without
                // it below.
                ActivityOptionsCompat cropOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, previewImage, getResources().getString(R.string.shared_element_name));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, cropOptions.toBundle());
                    return;
                }
                break;
            case 4:
                // Frames are offered only with a network; the path goes both into the static
                // FrameEditActivity.sourcePath and the extra. Without a network only a toast
                // appears.
                if (isNetworkAvailable()) {
                    FrameEditActivity.sourcePath = this.imagePath;
                    intent = new Intent(this, FramesActivity.class);
                    intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                    break;
                }
                Toast.makeText(this, "Please enable internet for frames", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                intent = new Intent(this, BlurActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                ActivityOptionsCompat blurOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, previewImage, getResources().getString(R.string.shared_element_name));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, blurOptions.toBundle());
                    return;
                }
                break;
            case 6:
                intent = new Intent(this, FiltersActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                break;
            case 7:
                intent = new Intent(this, EffectsActivity.class);
                intent.putExtra(MainActivity.IMAGE_PATH_EXTRA, imagePath);
                break;
            // Covers -1 (save) and 8 (share), so neither opens an editor here.
            default:
                return;
        }
        startActivity(intent);
    }

    public final void askPermissions(String[] permissions) {
        // Request code 10 is the one onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, permissions, 10);
    }

    public final void saveImage() {
        // Kept in a field so onDestroy can cancel it.
        this.saveTask = new WatermarkSaveTask(this, path -> {
            // The save task's callback receives the saved file path and replaces this screen with
            // FinalActivity. A failed save (null) only shows a toast, and this screen stays.
            if (path == null) {
                Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(CategoriesActivity.this, FinalActivity.class).putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
            finish();
        });
        // The bitmap is decoded on the calling thread, fitted to the display size, before the task
        // starts.
        this.saveTask.execute(
                new Bitmap[]{
                        new BitmapLoader().decodeFileFitted(this.imagePath, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)
                });
    }

    /**
     * When the ad is loaded this only shows it and returns without opening anything; otherwise the
     * selected tile opens at once.
     */
    public final void showAdThenOpen() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openSelected();
        }
    }

    /**
     * Same gate as showAdThenOpen, but it saves instead of opening.
     */
    public final void showAdThenSave() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            saveImage();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?");
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialogInterface, i) -> finish());
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.cancel());
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView; they back the scene
        // transitions in openSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_categories);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app with
        // this action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastReceiver, new IntentFilter("android.intent.action.NOTIFY_DONE"));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read before any grid cell is created, since CategoryViewHolder sizes cells from it.
        this.screenWidth = metrics.widthPixels;
        this.recyclerView = findViewById(R.id.rv_categories);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Pre-draw listeners run after layout, when the views have real sizes; each is given this
        // activity.
        this.recyclerView.getViewTreeObserver().addOnPreDrawListener(new CategoriesAdapterSetup(this));
        this.previewImage = findViewById(R.id.image_preview);
        this.previewImage.getViewTreeObserver().addOnPreDrawListener(new CategoriesLayoutListener(this));
        findViewById(R.id.ll_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.ll_save).setOnClickListener(view -> {
            // -1 marks a pending save so that openSelected ignores it.
            selectedIndex = -1;
            // With the permission already granted the save path runs now; otherwise the request
            // result decides in onRequestPermissionsResult.
            if (hasPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                showAdThenSave();
            } else {
                askPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        });
        // The ad uses the application context; loading starts here and the listener is attached
        // right after.
        this.interstitialAd = new InterstitialAd(getApplicationContext());
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new CategoriesAdListener(this));

    }

    @Override
    public void onDestroy() {
        // Asks a still-running save task to stop when the screen goes away.
        if (this.saveTask != null && !this.saveTask.isCancelled()) {
            this.saveTask.cancel(true);
        }
        if (this.recyclerView != null) {
            // Detaching the adapter releases its cells and the click listeners they hold.
            this.recyclerView.setAdapter(null);
        }
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested; a denial
        // does nothing.
        if ((requestCode == 10) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            showAdThenSave();
    }
}
