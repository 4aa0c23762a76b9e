// Stand-in for the PictureSelector library (com.luck.picture.lib): media types for openGallery;
// written from this app's call sites.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    /**
     * Images; same value as {@link PictureConfig#TYPE_IMAGE}.
     */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /**
     * Videos.
     */
    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
