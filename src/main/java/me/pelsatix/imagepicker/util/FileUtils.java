/*
 * Builds new file paths under the app cache, named by the current time with a .JPEG suffix. Camera
 * shots and crops go in separate subfolders, and both public methods share createMediaFile.
 */
package me.pelsatix.imagepicker.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File Util.
 *
 */

public class FileUtils {

    private static final String PHOTO_DIR_NAME = "TakePhoto";
    private static final String CROP_DIR_NAME = "CropImage";
    private static final String POSTFIX = ".JPEG";

    public static File createCameraFile(Context context) {
        return createMediaFile(context, PHOTO_DIR_NAME);
    }

    public static File createCropFile(Context context) {
        return createMediaFile(context, CROP_DIR_NAME);
    }

    private static File createMediaFile(Context context, String subDir) {
        File cacheRootDir;
        // The external cache is used when storage is mounted or built in; otherwise the internal
        // cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheRootDir = context.getExternalCacheDir();
        } else {
            cacheRootDir = context.getCacheDir();
        }

        File photoDirectory = new File(cacheRootDir, subDir);
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs();
        }
        // Only the directory is created, not the file. Two calls within the same millisecond get
        // the same name; for example, a clock of 1234 ms gives 1234.JPEG.
        return new File(photoDirectory, System.currentTimeMillis() + POSTFIX);
    }
}
