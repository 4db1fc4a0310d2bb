/*
 * Stand-in for com.esafirm.imagepicker.features.ImagePicker (esafirm ImagePicker, not served):
 * own code with only what the app calls. It picks through the system's picker
 * (ACTION_GET_CONTENT, image/*) and gives back the picture as a file path, copying a
 * content Uri into the cache directory first.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder that starts the system image picker for an activity's result.
 */
public class ImagePicker {
    /** Request code of the picker's result. */
    public static final int RC_IMAGE_PICKER = 553;

    /** Used to read content Uris in getImages; set by create. */
    private static Context appContext;

    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    /** Kept for the callers; the system picker lays out its own folders. */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    /** Kept for the callers; the system picker offers no camera tile. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    /** Kept for the callers; the system picker uses its own theme. */
    public ImagePicker theme(int theme) {
        return this;
    }

    /** Picks one image. */
    public ImagePicker single() {
        single = true;
        return this;
    }

    /** Starts the system picker; the result comes back with RC_IMAGE_PICKER. */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    /** True when this result is a picker's successful result. */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The first picked image, or null when none could be read. */
    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    /** The picked images as files (an ArrayList); unreadable ones are left out. */
    public static List<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        if (data == null) {
            return images;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    /** A file Uri's path, or a content Uri copied into a cache file. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
