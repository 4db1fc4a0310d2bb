/*
 * Stamps a watermark in a bitmap's bottom-right corner and saves the result as a JPEG in a folder
 * named after the app inside the shared Pictures directory. It then registers the file so
 * galleries list it, and each run writes a new file named from the current time. onPreExecute
 * shows a progress dialog, doInBackground composes and writes the image, and onPostExecute
 * dismisses the dialog and passes the path, or null on failure, to ValueCallback.onValue.
 */
package app.image;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.telrania.traditionalfamily.R;

import app.callback.ValueCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.Date;

public class WatermarkSaveTask extends AsyncTask<Bitmap, Void, String> {
    public WeakReference<Context> contextRef;
    public ValueCallback listener;
    public ProgressDialog progressDialog;

    public WatermarkSaveTask(Context context, ValueCallback listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public final Bitmap addWatermark(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Draws onto a fresh bitmap of the same size and config, so the input stays unchanged.
        Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap temp2 = BitmapFactory.decodeResource(contextRef.get().getResources(),
                R.drawable.image_water_mark);
        // The mark keeps its aspect: a 250×100 mark on a 1200-wide image becomes 300×120.
        float ratio = (float) temp2.getWidth() / temp2.getHeight();
        Bitmap temp3 = Bitmap.createScaledBitmap(temp2, bitmap.getWidth() / 4,
                (int) ((bitmap.getWidth() / 4) / ratio), false);

        Canvas canvas = new Canvas(temp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The mark's right and bottom edges meet the image's: a 1200×900 image with a 300×120 mark
        // puts the mark's top-left corner at (900, 780).
        canvas.drawBitmap(temp3, bitmap.getWidth() - temp3.getWidth(),
                bitmap.getHeight() - temp3.getHeight(), paint);
        return temp;
    }

    @Override
    public String doInBackground(Bitmap... bitmaps) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                contextRef.get().getResources().getString(R.string.app_name));
        try {
            if (dir.exists() || dir.mkdirs()) {
                Date now = new Date();
                File file = new File(dir.getAbsolutePath() +
                        File.separator + new Timestamp(now.getTime()).toString() + "Image.jpg");
                // The boolean from createNewFile is ignored; the FileOutputStream below creates or
                // truncates the file either way.
                file.createNewFile();


                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                Bitmap watermarkedBitmap = addWatermark(bitmaps[0]);
                // JPEG has no alpha channel, so transparent areas are not kept as transparency.
                watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(outStream.toByteArray());
                }

                // Android 10 and later refuse a DATA path from apps; there the media scanner
                // registers the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaScannerConnection.scanFile(contextRef.get(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                    return file.getAbsolutePath();
                }
                // Before Android 10, a MediaStore row whose DATA column holds the file path makes
                // the picture appear in galleries; DATE_TAKEN is the save time in milliseconds.
                ContentValues picDetail = new ContentValues();

                picDetail.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                picDetail.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                picDetail.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

                contextRef.get().getApplicationContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picDetail);
                return file.getAbsolutePath();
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
            // gone, is caught here, and the listener is then skipped.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (listener != null) listener.onValue(s);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(contextRef.get());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving Image...");
        if (!progressDialog.isShowing()) progressDialog.show();
    }
}
