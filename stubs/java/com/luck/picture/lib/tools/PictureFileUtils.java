// Stand-in for the PictureSelector library (com.luck.picture.lib): picker cache clean-up; written
// from this app's call sites.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Deletes the files PictureSelector.obtainMultipleResult copied into
     * {@code <cache dir>/picture_selector}.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_selector").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
