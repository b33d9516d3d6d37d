/*
 * Static helpers for loading, downsampling, saving and recycling bitmaps. storeImage is the main
 * path: it resolves a thumbnail cache file named after the source and reuses that file if it
 * exists. Otherwise it decodes the source through decodeFile, bounded to about 800x800 by
 * calculateInSampleSize, and writes it as JPEG at quality 75. It returns the thumbnail path, or
 * the original path when nothing was written.
 */
package com.briviza.zhongbanglian.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils implements Constants {

    /**
     * The private constructor prevents instantiation; every member is static.
     */
    private BitmapUtils() {
    }

    /**
     * 获取Bitmap图片，并Copy为RGB_565的不可变副本
     */
    public static final Bitmap getBitmapImmutableCopy(Resources res, int resId) {
        Bitmap bitmap = getBitmap(res.getDrawable(resId));
        // The copy is RGB_565, which has no alpha channel and uses two bytes per pixel. It is also
        // immutable.
        bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        return bitmap;
    }

    /**
     * Casts the drawable to a bitmap drawable and returns its bitmap.
     *
     * @param drawable passed in drawable resource
     * @return the bitmap or null
     */
    public static final Bitmap getBitmap(Drawable drawable) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        return null;
    }

    /**
     * 把bitmap存储到file
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File dirPath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dirPath);
            // The argument is opened as the output file itself. The method returns compress's
            // result at JPEG quality 100.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // Flush and close run in finally, and their failures are ignored; the return
                    // value is already decided by this point.
                    fos.flush();
                    fos.close();
                }
            } catch (IOException ex) {
            }
        }
        // Reached only when opening or writing the stream throws an IOException.
        return false;
    }

    /**
     * Null and already-recycled bitmaps are no-ops, so calling this twice is harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static String storeImage(String origPath) {

        Bitmap bitmap = null;
        FileOutputStream out = null;
        // Starts as the source path so that any failure falls back to returning it.
        String newPath = origPath;
        boolean success = false;
        try {
            String filename = UIUtils.getFileName(origPath);
            File path = UIUtils.getBestCacheDir(GlobalContext.getInstance(), "thumbnail");
            File file = new File(path, filename);
            // 如果文件存在，直接返回
            if (file.exists()) {
                newPath = file.getPath();
                success = true;
            } else {
                // If decodeFile returns null, success stays false and the finally block restores
                // origPath.
                bitmap = decodeFile(origPath, 800, 800);
                if (bitmap != null) {
                    out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    out.flush();
                    newPath = file.getPath();
                    success = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both branches close the stream and recycle the bitmap; only the failure branch
                // resets newPath to origPath.
                if (success) {
                    if (out != null) out.close();
                    // 压缩完成后回收bitmap内存
                    recycleBitmap(bitmap);
                } else {
                    if (out != null) out.close();
                    recycleBitmap(bitmap);
                    newPath = origPath;
                }
            } catch (IOException ignored) {
            }
        }
        return newPath;
    }

    public static Bitmap decodeFile(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Example: for 4000x3000 bounded to 800x800, the width ratio is 5 and the height ratio
        // rounds 3.75 to 4, so the sample size is 5.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within both bounds keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The larger ratio is chosen so that both sides approach the bounds. Because of
            // rounding, 1100x900 against 800x800 gives ratios of 1 and 1, so it is decoded at full
            // size.
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

}
