package com.telrania.traditionalfamily.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.view.FreeCropView;
import com.telrania.traditionalfamily.view.PixelMasks;

import app.image.SaveImageTask;
import app.listeners.FreeCropAdClosedListener;
import app.listeners.FreeCropBlurSeekBarListener;
import app.listeners.FreeCropDialogCancelListener;
import app.listeners.FreeCropExitDialogListener;
import app.listeners.FreeCropHideClickListener;
import app.listeners.FreeCropSaveCallback;

/**
 * Free-form crop of the photo given under IMAGE_PATH_EXTRA: the user outlines a region by finger,
 * may soften its edge, and Save writes the cut-out (transparent outside the outline) and goes on
 * to EraseCropActivity, after the interstitial when one is loaded.
 */
public class FreeCropActivity extends AppCompatActivity {
    public FreeCropView cropView;
    public ImageView instructionImage;
    public InterstitialAd interstitialAd;
    public Intent resultIntent;
    public SaveImageTask saveTask;

    public static Intent getResultIntent(FreeCropActivity activity) {
        return activity.resultIntent;
    }

    public static void setResultIntent(FreeCropActivity activity, Intent intent) {
        activity.resultIntent = intent;
    }

    public static InterstitialAd getInterstitialAd(FreeCropActivity activity) {
        return activity.interstitialAd;
    }

    public static FreeCropView getCropView(FreeCropActivity activity) {
        return activity.cropView;
    }

    public static ImageView getInstructionImage(FreeCropActivity activity) {
        return activity.instructionImage;
    }

    /**
     * Tells the user to outline the region first.
     */
    public static void showCropHint(FreeCropActivity activity) {
        Toast.makeText(activity, R.string.free_crop_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content transitions: the hub opens this screen with a
        // shared-element transition, and the exit dialog finishes after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.activity_free_crop);
        cropView = findViewById(R.id.free_crop_view);
        instructionImage = findViewById(R.id.free_crop_instruction);
        instructionImage.setOnClickListener(new FreeCropHideClickListener(this));
        ((SeekBar) findViewById(R.id.free_crop_blur)).setOnSeekBarChangeListener(new FreeCropBlurSeekBarListener(this));
        findViewById(R.id.free_crop_save).setOnClickListener(v -> save());
        Bitmap photo = PixelMasks.decodeFile(getIntent().getStringExtra(MainActivity.IMAGE_PATH_EXTRA), 1280);
        if (photo != null) {
            cropView.setImageBitmap(photo);
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_mob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FreeCropAdClosedListener(this));
    }

    /**
     * Writes the cut-out; FreeCropSaveCallback goes on from there. Without an outline it shows
     * the hint instead.
     */
    public void save() {
        if (!cropView.hasOutline()) {
            showCropHint(this);
            return;
        }
        saveTask = new SaveImageTask(this, new FreeCropSaveCallback(this));
        saveTask.execute(cropView.getCroppedBitmap());
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Exit!")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Exit", new FreeCropExitDialogListener(this))
                .setNegativeButton("Cancel", new FreeCropDialogCancelListener(this))
                .create().show();
    }
}
