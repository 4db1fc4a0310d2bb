/*
 * Shows the result screen for a saved image. It reads the image path from the intent and offers
 * sharing to two specific apps, a general share chooser, a store link, and a rating prompt,
 * alongside a native ad and a grid of promoted apps. The rating dialog appears on creation while a
 * stored count preference is 0, and either of its buttons sets that count to 1. isOnline gates the
 * ad, the two targeted shares and the store link. Each share builds a content URI through
 * FileProvider on Android 7.0 and later, and a file URI on older versions.
 */
package com.telrania.traditionalfamily.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.traditionalfamily.R;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import app.listeners.FinalSaveToastClickListener;
import app.listeners.FinalScrollToTopRunnable;
import app.ads.AdLoader;
import app.ads.AdCallback;
import app.effects.ItemAdapter;
import app.loader.PromoAppLoader;

import java.io.File;
import java.util.List;

public class FinalActivity extends Activity implements AdCallback {

    /**
     * Path of the saved image from the launching intent. When it is null, the share buttons either
     * do nothing or show a toast.
     */
    public String imagePath;
    public Dialog ratingDialog;
    /**
     * Activity-private preferences; the key count records whether the rating dialog has been
     * answered.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public RecyclerView bannerRecycler;

    /**
     * Returns true only when an active network exists and is connected. A missing connectivity
     * service counts as offline.
     */
    public final boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return (ni != null && ni.isConnected());
        } else {
            return false;
        }
    }

    /**
     * Scans every installed application for a case-insensitive package match, and counts it only
     * if it is enabled, so a disabled install returns false.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        List<ApplicationInfo> allApps = pm.getInstalledApplications(0);

        installed = false;
        for (ApplicationInfo ai : allApps) {
            if (ai.packageName.equalsIgnoreCase(packageName)) {
                if (ai.enabled) {
                    installed = true;
                    break;
                }
            }
        }

        return installed;
    }

    /**
     * Fills the banner grid only when the loader reports a non-empty list; a null or empty result
     * leaves the grid without an adapter. Taps on a promoted item open its store page through
     * openPlayStore.
     */
    public final void loadMoreApps() {
        new PromoAppLoader(
                (apps, refCode) -> {
                    if (apps != null && !apps.isEmpty()) {
                        bannerRecycler.setAdapter(new ItemAdapter(getLayoutInflater(), R.layout.item_more_apps_preview, apps, this, this::openPlayStore));
                    }
                },
                1565
        );
    }

    @Override
    public void onAdReady() {

    }

    /**
     * Targeting the store app package opens the link there rather than in a browser. If that app
     * is absent, a toast is shown instead.
     */
    public final void openPlayStore(String packageId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(FinalActivity.this, "Unable to find play store app", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes the saved file and shares it through the Facebook SDK's ShareApi directly, with no
     * dialog and no result callback.
     */
    public final void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption("Give me my code or I will ... you know, do that thing you don't like!")
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareApi.share(content, null);
    }

    @Override
    public void onBackPressed() {
        // setCancelable(false) means the dialog can only be left through a button, and only Exit
        // finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(FinalActivity.this);
        builder.setTitle("Exit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?");
        builder.setCancelable(false);

        builder.setPositiveButton("Exit", (dialog, which) -> {
            finish();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        imagePath = getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA);

        bannerRecycler = findViewById(R.id.rv_banner);
        bannerRecycler.setNestedScrollingEnabled(false);
        // Promoted apps are laid out four per row. Nested scrolling is off, so the grid moves with
        // its scrolling parent.
        bannerRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        Animation startAnimation = AnimationUtils.loadAnimation(FinalActivity.this, R.anim.shake);
        findViewById(R.id.image_more).startAnimation(startAnimation);

        ratingDialog = new Dialog(FinalActivity.this);
        ratingDialog.setContentView(R.layout.dialog_rating);
        ratingDialog.setCancelable(false);
        preferences = getPreferences(MODE_PRIVATE);

        // A missing count reads as 0. The non-cancelable dialog therefore shows on the first visit
        // and on every later visit until one of its buttons is pressed.
        int check = preferences.getInt("count", 0);
        if (check == 0) {
            ratingDialog.show();
        }

        // When offline, the ad area is hidden and a toast is shown instead of loading an ad.
        if (isOnline()) {
            new AdLoader(this, (RelativeLayout) findViewById(R.id.ll_native), getResources().getString(R.string.ad_mob_share_native),this);
        } else {
            findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
            Toast.makeText(FinalActivity.this, "please enable internet for more cool apps..!", Toast.LENGTH_SHORT).show();
        }

        // Promoted apps are requested regardless of connectivity.
        loadMoreApps();

        findViewById(R.id.gallery).setOnClickListener(new FinalSaveToastClickListener(this));

        ratingDialog.findViewById(R.id.btSuggestions).setOnClickListener(v -> {
            // Saving count 1 before leaving keeps the dialog from returning on later visits; apply
            // writes the value asynchronously.
            preferencesEditor = preferences.edit();
            preferencesEditor.putInt("count", 1);
            preferencesEditor.apply();

            // Opens a plain-text send intent prefilled with the suggestions address and a subject
            // built from the app name.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    "suggestions@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Suggestions");
            startActivity(emailIntent);
            ratingDialog.dismiss();
        });

        ratingDialog.findViewById(R.id.btRating).setOnClickListener(
                lv -> {

                    preferencesEditor = preferences.edit();
                    preferencesEditor.putInt("count", 1);
                    preferencesEditor.apply();

                    String packageName = getPackageName();
                    try {
                        // The market scheme opens the store app directly. If nothing handles it,
                        // the same page opens through the web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    ratingDialog.dismiss();
                }
        );

        final Animation slideRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.marquee);
        findViewById(R.id.slide_right).startAnimation(slideRightAnimation);

        findViewById(R.id.ll_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then an installed and enabled app, then a known
                // image path. Each failure shows a toast.
                if (isOnline()) {
                    if (isAppInstalled("com.facebook.katana")) {
                        if (imagePath != null) {
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                Uri imageUri;
                                // From Android 7.0, passing file URIs in intents is rejected, so a
                                // content URI is obtained from the app's FileProvider with the
                                // authority packageName + ".provider".
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(FinalActivity.this, getPackageName() + ".provider", new File(imagePath));
                                } else {
                                    imageUri = Uri.fromFile(new File(imagePath));
                                }
                                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                                share.setPackage("com.facebook.katana");
                                // resolveActivity checks that the target app can take the send
                                // intent. Only then do both the SDK share and the app's own share
                                // screen run.
                                if (share.resolveActivity(getPackageManager()) != null) {
                                    shareImage();
                                    startActivity(share);
                                } else {
                                    showToast("Facebook app not available");
                                }
                            } catch (ActivityNotFoundException e) {
                                showToast("Unable to find play store app");
                            }
                        } else {
                            showToast("Facebook app not available");
                        }
                    } else {
                        showToast("Facebook app not available");
                    }
                } else {
                    showToast("please enable internet");
                }
            }
        });

        findViewById(R.id.ll_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()) {
                    // Same sequence as the previous button, but for a different package and
                    // without the resolve check or the SDK share.
                    if (isAppInstalled("com.instagram.android")) {
                        if (imagePath != null) {
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(FinalActivity.this, getPackageName() + ".provider", new File(imagePath));
                                } else {
                                    imageUri = Uri.fromFile(new File(imagePath));

                                }

                                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                                share.setPackage("com.instagram.android");
                                startActivity(share);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(FinalActivity.this, "Unable to find play store app", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FinalActivity.this, "Instagram app not available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FinalActivity.this, "Instagram app not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FinalActivity.this, "please enable internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a path the tap does nothing. Otherwise any app can be chosen from the
                // system chooser, with a subject that carries the app name and its store link.
                if (imagePath != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(FinalActivity.this, getPackageName() + ".provider", new File(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));

                    }
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Made with Android App -" + getResources().getString(R.string.app_name) + "... \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

                    startActivity(Intent.createChooser(share, "Share image using..."));
                }
            }
        });


        findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the developer page in the store app; offline taps only show a toast.
                if (isOnline()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FinalActivity.this, "Unable to find play store app", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FinalActivity.this, "please enable internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter releases the promoted-app items that the grid holds.
        if (bannerRecycler != null) {
            bannerRecycler.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Queues the runnable on the root view so that it runs on the UI thread after onStart
        // returns, rather than during it.
        findViewById(R.id.root).post(new FinalScrollToTopRunnable(this));
    }

}
