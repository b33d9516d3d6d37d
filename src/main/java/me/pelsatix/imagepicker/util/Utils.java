package me.pelsatix.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image Util.
 */
public final class Utils {

    /**
     * Longest side a decoded image may keep, in pixels.
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    private Utils() {

    }

    /**
     * The power-of-two inSampleSize that brings both sides of the image to at most
     * MAX_BITMAP_SIZE, e.g. 4 for a 6000x4000 photo (1500x1000).
     */
    public static int calculateBitmapSampleSize(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_BITMAP_SIZE || options.outHeight / sampleSize > MAX_BITMAP_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Returns the bitmap turned clockwise by degrees; 0 returns it unchanged. The source bitmap
     * is recycled when a new one is made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap to file as JPEG (quality 90).
     */
    public static void saveBitmapToDisk(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CropUtil.closeSilently(out);
        }
    }
}
