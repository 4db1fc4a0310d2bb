/*
 * Decodes images from files or resources at a reduced sample size, turns file images upright from
 * their EXIF orientation, and scales the result to fit a target box. The entry points
 * decodeFileFitted, decodeResourceFitted and scaleToTarget store the box in targetWidth and
 * targetHeight, then run the shared steps: a bounds-only decode, calculateInSampleSize, a full
 * decode and scaleAndCenter. scaleAndCenter and decodeFileSampled read the box from those fields,
 * not from parameters, and scaleAndCenter leaves offsetX and offsetY behind. The instance
 * therefore carries state from one call to the next.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public final class BitmapLoader {

    /**
     * Target box in pixels; zero until one of the entry points sets it.
     */
    public int targetWidth;
    public int targetHeight;
    /**
     * Half the space left on each axis between the target and the first scaled image, from the
     * last scaleAndCenter; negative where that image overflows the target.
     */
    public float offsetX;
    public float offsetY;

    /**
     * Returns a power of two. Example: if the options give height 3000 and width 4000, with a
     * 1000×1000 target, the halves are 1500 and 2000. The loop makes 2, then stops at 750 < 1000,
     * giving 2. Targets must be above zero, or the doubling runs until inSampleSize overflows.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options,
                                      int tar_Width, int tar_Height) {
        // Raw height and width of image
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > tar_Height || width > tar_Width) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= tar_Height
                    && (halfWidth / inSampleSize) >= tar_Width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates about the centre. createBitmap sizes the new bitmap to the rotated bounds, so a 90
     * or 270 degree turn swaps the sides: 4000×3000 becomes 3000×4000.
     */
    public final Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Makes two passes over the same resource, sized by its parameters rather than the fields.
     */
    public final Bitmap decodeResourceSampled(Resources resources, int resId,
                                         int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        {
            // With inJustDecodeBounds set, the decoder returns no bitmap and only fills outWidth
            // and outHeight, which calculateInSampleSize reads.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(resources, resId, options);

        }
        return bitmap;
    }

    /**
     * Scales so that the side that is longer in the source (width when the sides are equal)
     * matches the target. If the other side then overflows the target, both sides shrink by the
     * same factor until it fits, so the result keeps its aspect and lies within the box.
     * createScaledBitmap throws IllegalArgumentException when a size comes out zero or below, and
     * in that case the input is returned unscaled.
     */
    public final Bitmap scaleAndCenter(Bitmap bitmap)  {
        try {
            float scale;

            if (bitmap.getWidth() >= bitmap.getHeight()) {
                scale = (float) targetWidth / bitmap.getWidth();

                int maxWidth = (int) (bitmap.getWidth() * scale);
                int maxHeight = (int) (bitmap.getHeight() * scale);

                Bitmap oriBitmapScale = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, false);

                offsetX = (float) targetWidth - oriBitmapScale.getWidth();
                offsetX = offsetX / 2;
                offsetY = (float) targetHeight - oriBitmapScale.getHeight();
                offsetY = offsetY / 2;

                if (offsetX<0 || offsetY<0) {
                    float wid = oriBitmapScale.getWidth();
                    float hei = oriBitmapScale.getHeight();
                    if (offsetX < 0) {
                        float ratioD = wid / offsetX;
                        float hei_af = hei - 2 * (-(hei / ratioD));
                        oriBitmapScale = Bitmap.createScaledBitmap(oriBitmapScale, (int) (wid - 2 * (-offsetX)),
                                (int)hei_af, false);
                    }
                    else {
                        // Example: target 1000×500, source 2000×1500. Scale 0.5 gives 1000×750,
                        // offsetY is (500 − 750) / 2 = −125 and ratioU is 750 / −125 = −6. The
                        // width becomes 1000 − 2 × (1000 / 6) ≈ 666 and the height 750 − 250 =
                        // 500.
                        float ratioU = hei / offsetY;
                        float wid_af = wid - 2 * (-(wid / ratioU));
                        oriBitmapScale = Bitmap.createScaledBitmap(oriBitmapScale,(int)wid_af, (int) (hei - 2 * (-offsetY)), false);

                    }
                }

                return oriBitmapScale;
            }
            else {
                scale = (float) targetHeight / bitmap.getHeight();

                int maxWidth = (int) (bitmap.getWidth()  * scale);
                int maxHeight = (int) (bitmap.getHeight() * scale);
                Bitmap oriBitmapScale = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, false);

                offsetX = (float) targetWidth - oriBitmapScale.getWidth();
                offsetX = offsetX / 2;
                offsetY = (float) targetHeight - oriBitmapScale.getHeight();
                offsetY = offsetY / 2;
                if (offsetX<0 || offsetY<0) {
                    float wid = oriBitmapScale.getWidth();
                    float hei = oriBitmapScale.getHeight();
                    if (offsetX < 0) {
                        // Example: target 500×1000, source 1500×2000. Scale 0.5 gives 750×1000,
                        // offsetX is −125 and ratioD is −6. The width becomes 750 − 250 = 500 and
                        // the height 1000 − 2 × (1000 / 6) ≈ 666.
                        float ratioD = wid / offsetX;
                        float hei_af = hei - 2 * (-(hei / ratioD));
                        oriBitmapScale = Bitmap.createScaledBitmap(oriBitmapScale, (int) (wid - 2 * (-offsetX)),
                                (int)hei_af, false);
                    }
                    else {
                        float ratioU = hei / offsetY;
                        float wid_af = wid - 2 * (-(wid / ratioU));
                        oriBitmapScale = Bitmap.createScaledBitmap(oriBitmapScale,(int)wid_af, (int) (hei - 2 * (-offsetY)), false);

                    }
                }

                return oriBitmapScale;
            }
        }
        catch (IllegalArgumentException e) {
            return bitmap;
        }
    }

    public final Bitmap scaleToTarget(Bitmap bitmap,
                                      int targetWidth,
                                      int targetHeight) {
        BitmapLoader.this.targetWidth = targetWidth;
        BitmapLoader.this.targetHeight = targetHeight;
        return scaleAndCenter(bitmap);
    }

    /**
     * Reads the box from the fields, so targetWidth and targetHeight must be set first, as
     * decodeFileFitted does.
     */
    public final Bitmap decodeFileSampled(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);

        }

        // Rotating before scaling lets scaleAndCenter see the upright shape: a photo stored as
        // 4000×3000 with a 90 degree tag is fitted as 3000×4000 and takes the height branch.
        int orientation = readExifRotation(filePath);
        if (orientation > 0) {
            return scaleAndCenter(rotateBitmap(orientation, bitmap));
        }
        return scaleAndCenter(bitmap);
    }

    public final Bitmap decodeFileFitted(String path,
                                         int targetWidth,
                                         int targetHeight) {
        BitmapLoader.this.targetWidth = targetWidth;
        BitmapLoader.this.targetHeight = targetHeight;
        return decodeFileSampled(path);
    }

    /**
     * Maps the EXIF tag to clockwise degrees for rotateBitmap. Mirrored orientations, a missing
     * tag and an unreadable file all give 0, so the image is used as stored.
     */
    public final int readExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // EXIF orientation: 1 normal, 3 rotated 180, 6 rotated 90, 8 rotated 270
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL: {
                    return 0;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    return 90;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    return 180;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    return 270;
                }
                default: {
                    return 0;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Samples by the given box, then fits the decoded bitmap to the same box.
     */
    public final Bitmap decodeResourceFitted(Resources res,
                                             int resId,
                                             int targetWidth,
                                             int targetHeight){
        BitmapLoader.this.targetWidth = targetWidth;
        BitmapLoader.this.targetHeight = targetHeight;
        return scaleAndCenter(decodeResourceSampled(res, resId, targetWidth, targetHeight));
    }
}
