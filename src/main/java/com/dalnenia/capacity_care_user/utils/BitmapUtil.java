/*
 * Downscales an image file by a power-of-two sample and writes it as a JPEG in the cache
 * directory.
 */
package com.dalnenia.capacity_care_user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 把图片缩到长边不超过 800 像素、存成 JPEG，返回新文件路径；读不出图片时返回原路径
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample until the long side fits: for 3000 px it goes 1, 2, 4 and stops at
        // 750. An unreadable file leaves the size at -1, so the sample stays 1 and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        // The name includes the current time in milliseconds, so each call writes a new file in
        // the cache of SpUtil's application context.
        File out = new File(SpUtil.applicationContext.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // Quality 80 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return filePath;
        }
    }
}
