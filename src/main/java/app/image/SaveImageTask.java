/*
 * Saves a bitmap as a PNG in a "Traditional Suits" folder under the app's private files directory
 * and reuses one file across runs. The path of the first file created is stored in
 * SharedPreferences, and later runs overwrite that file for as long as it exists. onPreExecute
 * shows a non-cancelable dialog, doInBackground writes off the main thread, and onPostExecute
 * dismisses the dialog and passes the path, or null on any failure, to SaveResultListener.
 */
package app.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.telrania.traditionalfamily.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
    public WeakReference<Context> contextRef;
    public SharedPreferences preferences;
    /**
     * Read once in the constructor; storeSavedPath updates the preferences but not this field.
     */
    public String savedPath;
    public SaveResultListener listener;
    public ProgressDialog progressDialog;

    public SaveImageTask(Context context, SaveResultListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        preferences = this.contextRef.get().getSharedPreferences(
                this.contextRef.get().getResources().getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
        savedPath = preferences.getString(this.contextRef.get().getResources().getString(R.string.path_key), null);
    }

    /**
     * Names the file from the current time as Timestamp text followed by "Image.png".
     * createNewFile returns false when that name already exists; then nothing is written and null
     * is returned.
     */
    public final String saveBitmapToFile(File directory, Bitmap bitmap) throws IOException {
        Date now = new Date();
        File file = new File(directory.getAbsolutePath() +
                File.separator + new Timestamp(now.getTime()).toString() + "Image.png");
        if (file.createNewFile()) {
            writePng(file, bitmap);
            storeSavedPath(file.getAbsolutePath());
            return file.getAbsolutePath();
        } else return null;
    }

    @Override
    public String doInBackground(Bitmap... bitmaps) {
        Log.e("name", Thread.currentThread().getName());
        File directory = new File(contextRef.get().getFilesDir(), "Traditional Suits");
        try {
            if (directory.exists() || directory.mkdirs()) {
                if (savedPath == null) {
                    return saveBitmapToFile(directory, bitmaps[0]);
                } else {
                    File file = new File(savedPath);
                    // If the stored file has been deleted, a new file is created and its path
                    // replaces the stored one.
                    if (file.exists()) {
                        writePng(file, bitmaps[0]);
                        return file.getAbsolutePath();
                    } else return saveBitmapToFile(directory, bitmaps[0]);
                }
            }
            return null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // An IllegalArgumentException from dismiss, as when the dialog's window is already
            // gone, is caught here, and the listener is then not called.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (listener != null) listener.onResult(s);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the PNG in memory, then writes it in one go. PNG is lossless, so quality 100 has no
     * effect, and a null bitmap writes nothing.
     */
    public final void writePng(File file, Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(outputStream.toByteArray());
            }
        }
    }

    public final void storeSavedPath(String path) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(contextRef.get().getResources().getString(R.string.path_key), path);
        editor.apply();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(contextRef.get());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("processing image");
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public interface SaveResultListener {
        void onResult(String path);
    }
}
