package me.pelsatix.android.compat;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.io.File;

public class EnvironmentExtension {

    private EnvironmentExtension() {

    }

    /**
     * 获取外部缓存目录，兼容非共享存储空间使用
     */
    public static File getExternalCacheDirs(@NonNull Context context, @NonNull String cacheFileDir) {
        // Returns a directory named cacheFileDir under app-specific cache storage and tries to
        // create it if it is absent.
        File[] dirs = ContextCompat.getExternalCacheDirs(context);
        File externalStorageDirectory;
        if (dirs != null && dirs.length > 0) {
            // The last entry is a secondary volume when the device has one. Otherwise it is the
            // primary external one. An unmounted volume is null: then the primary one, or the
            // internal cache directory when that is missing too.
            File storageDir = dirs[dirs.length - 1];
            if (storageDir == null) {
                storageDir = dirs[0] != null ? dirs[0] : context.getCacheDir();
            }
            externalStorageDirectory = new File(storageDir, cacheFileDir);
        } else {
            // When no external directory is reported, this falls back to the internal cache
            // directory.
            externalStorageDirectory = new File(context.getCacheDir(), cacheFileDir);
        }
        if(!externalStorageDirectory.exists()) {
            // The mkdirs result is not checked, so the returned directory might not exist.
            externalStorageDirectory.mkdirs();
        }
        return externalStorageDirectory;
    }

    /**
     * 获取外部文件目录，兼容非共享存储空间使用
     */
    public static File getExternalFilesDirs(@NonNull Context context, @NonNull String type, @NonNull String cacheFileDir) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, type);
        File externalStorageDirectory;
        if (dirs != null && dirs.length > 0) {
            // This picks the entry in the same way as getExternalCacheDirs, but from the files
            // directories for the given type, falling back to the internal files directory.
            File storageDir = dirs[dirs.length - 1];
            if (storageDir == null) {
                storageDir = dirs[0] != null ? dirs[0] : context.getFilesDir();
            }
            externalStorageDirectory = new File(storageDir, cacheFileDir);
        } else {
            externalStorageDirectory = new File(context.getFilesDir(), cacheFileDir);
        }
        if(!externalStorageDirectory.exists()) {
            externalStorageDirectory.mkdirs();
        }
        return externalStorageDirectory;
    }

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Checks if external storage is available to at least read
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

}
