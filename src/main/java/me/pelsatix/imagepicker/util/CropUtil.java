package me.pelsatix.imagepicker.util;

import android.media.ExifInterface;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Crop Util.
 */
public final class CropUtil {

    private CropUtil() {

    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the EXIF orientation of the image
     * asks for; 0 when the file has no readable EXIF data.
     */
    public static int getExifRotation(File imageFile) {
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Closes c and ignores a failure to close; null does nothing.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
