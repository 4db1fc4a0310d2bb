package app.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as PNG in the background. Kind "main" is a finished picture, kept in the app's
 * "Traditional Suits" files folder; any other kind is a working copy in the cache folder. The
 * callback gets the file's path, or null on failure.
 */
public class BitmapSaver extends AsyncTask<Bitmap, Void, String> {
    private final Context context;
    private final String kind;
    private final BitmapSaveCallback callback;

    public BitmapSaver(Context context, String kind, BitmapSaveCallback callback) {
        this.context = context.getApplicationContext();
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        File dir = "main".equals(kind)
                ? new File(context.getFilesDir(), "Traditional Suits") : context.getCacheDir();
        File file = new File(dir, kind + "_" + System.currentTimeMillis() + ".png");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        callback.onSaved(path);
    }

    public interface BitmapSaveCallback {
        void onSaved(String path);
    }
}
