// Stand-in for the PictureSelector library (com.luck.picture.lib): one picked file; written from
// this app's call sites.
package com.luck.picture.lib.entity;

/**
 * A picked file as returned by {@code PictureSelector.obtainMultipleResult}. The stand-in does not
 * crop, so the cut path is the picked file itself.
 */
public class LocalMedia {

    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    /**
     * Absolute path of a local file.
     */
    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
