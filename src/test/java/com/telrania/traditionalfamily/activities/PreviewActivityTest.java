/*
 * Checks the photo-source screen. A gallery pick or a camera shot must reach the categories screen
 * as a file path whose bytes equal the chosen photo. Permission answers decide whether the picker
 * or the camera opens, and back asks before closing. setUp builds a fresh activity for each test
 * after clearing FileProvider's static root cache. categoriesPath() pops the next started intent,
 * checks its target and returns the photo path it carries.
 */
package com.telrania.traditionalfamily.activities;

import static android.os.Looper.getMainLooper;
import static com.telrania.traditionalfamily.activities.ScreenTestSupport.makePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.telrania.traditionalfamily.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private PreviewActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        // Clearing the static root map first makes the provider resolve this test's folders, which
        // the gallery and camera tests rely on.
        ScreenTestSupport.resetFileProvider();
        activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private String categoriesPath() {
        // Consumes the recorded start, so successive calls check the starts in order.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(MainActivity.IMAGE_PATH_EXTRA);
    }

    @Test
    public void galleryPickOpensCategoriesWithThePhoto() throws Exception {
        // With the permission granted up front, the click opens the picker directly instead of
        // asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(makePhoto(activity, "picked.jpg", 40, 30));
        activity.findViewById(R.id.image_gallery).performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // the system picker answers with a content Uri
        Uri picked = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // The screen copies the picked content into its own file, so the test compares bytes
        // rather than paths.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(categoriesPath()).toPath()));
    }

    @Test
    public void cameraShotOpensCategoriesWithThePhoto() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.image_camera).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the shot to the Uri the screen put under EXTRA_OUTPUT, as a camera app would,
        // before answering.
        byte[] shot = Files.readAllBytes(new File(makePhoto(activity, "shot.jpg", 40, 30)).toPath());
        try (OutputStream out = activity.getContentResolver().openOutputStream(
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(shot);
        }
        // Null result data suffices here, because the photo was already written to the output Uri
        // the screen chose.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(shot, Files.readAllBytes(new File(categoriesPath()).toPath()));
    }

    @Test
    public void permissionAnswerOpensPickerOnlyWhenGranted() {
        // No permission is granted in this test, so the gallery click asks with request code 3 and
        // the camera click with code 2.
        activity.findViewById(R.id.image_gallery).performClick();
        assertEquals(3, shadow.getLastRequestedPermission().requestCode);
        shadow.getNextStartedActivity(); // the permission request itself
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing, while the same answer with a grant opens the picker; the screen
        // decides on the grant result, not the request code alone.
        assertNull(shadow.getNextStartedActivity());
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());

        activity.findViewById(R.id.image_camera).performClick();
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        // Skips the recorded permission request, as for the gallery.
        shadow.getNextStartedActivity();
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Even after the looper runs, the negative answer leaves the screen open; only the
        // positive one finishes it.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
