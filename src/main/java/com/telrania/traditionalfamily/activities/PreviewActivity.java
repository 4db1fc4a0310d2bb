/*
 * Picks the source photo and hands its file path to CategoriesActivity. The camera and gallery
 * click listeners call back through the static accessors: they check permissions, request them if
 * needed, or open the camera or picker directly. A grant arrives in onRequestPermissionsResult and
 * retries the same action. A camera shot is written to a new file in the app's files directory;
 * cameraPath remembers it between openCamera and onActivityResult. A gallery pick comes back
 * through ImagePicker's own request code and is routed by ImagePicker.shouldHandle.
 */
package com.telrania.traditionalfamily.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.telrania.traditionalfamily.R;

import app.listeners.CameraViewInitializer;
import app.listeners.CancelDialogListener;
import app.listeners.GalleryViewInitializer;
import app.listeners.PreviewCameraClickListener;
import app.listeners.PreviewCloseListener;
import app.listeners.PreviewGalleryClickListener;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Chooses the photo: a camera shot or a gallery pick goes on to CategoriesActivity under
 * MainActivity.IMAGE_PATH_EXTRA. Permissions are asked with code 2 (camera) and 3 (gallery).
 */
public class PreviewActivity extends AppCompatActivity {
    /** Request code of the camera shot's result. */
    public static final int REQUEST_CAMERA = 1;

    /**
     * Kotlin's lazy runs each initializer once, on the first getValue, and caches the view.
     * onCreate makes that first call only after setContentView.
     */
    public final Lazy<ImageView> cameraView = LazyKt.lazy(new CameraViewInitializer(this));
    public final Lazy<ImageView> galleryView = LazyKt.lazy(new GalleryViewInitializer(this));
    /**
     * Null until openCamera runs. onActivityResult refuses a camera result while it is still null.
     */
    public String cameraPath;

    // Accessors used by the listener classes.
    public static boolean callHasAllPermissions(PreviewActivity activity, String[] permissions) {
        return activity.hasAllPermissions(permissions);
    }

    public static void callRequestPermissions(PreviewActivity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void callOpenCamera(PreviewActivity activity) {
        activity.openCamera();
    }

    public static void callOpenImagePicker(PreviewActivity activity) {
        activity.openImagePicker();
    }

    /** True when every permission is granted; an empty array gives true. */
    public final boolean hasAllPermissions(String[] permissions) {
        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The camera app writes its shot into a new file of this app, shared through the FileProvider. */
    public final void openCamera() {
        // The millisecond timestamp gives each shot its own file, e.g. camera_<millis>.jpg, so
        // earlier shots are not overwritten.
        File file = new File(getFilesDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
        // authority covers the file's directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app temporary access to the content URI. Without it, the camera app
        // could not write the shot into the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // No app handles ACTION_IMAGE_CAPTURE. cameraPath stays set, but no camera result will
            // arrive.
            Toast.makeText(this, "Unable to find camera app", Toast.LENGTH_SHORT).show();
        }
    }

    public final void openImagePicker() {
        // Folder browsing, with the picker's own camera tile hidden and a single selection. The
        // pick returns through onActivityResult.
        ImagePicker.create(this).folderMode(true).showCamera(false).single().start();
    }

    public final void openCategories(String path) {
        startActivity(new Intent(this, CategoriesActivity.class).putExtra(MainActivity.IMAGE_PATH_EXTRA, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        cameraView.getValue().setOnClickListener(new PreviewCameraClickListener(this));
        galleryView.getValue().setOnClickListener(new PreviewGalleryClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch is checked first. A cancelled shot gives no RESULT_OK and so opens
        // nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            openCategories(cameraPath);
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Null when the user backed out without choosing.
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                openCategories(image.getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial does nothing, with no message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2) {
                openCamera();
            } else if (requestCode == 3) {
                openImagePicker();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new PreviewCloseListener(this));
        // A shared listener instance rather than a new object per dialog.
        builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        builder.create().show();
    }
}
