// Stand-in for the PictureSelector library (com.luck.picture.lib): picker constants; written from
// this app's call sites.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /**
     * Media type for {@code openGallery}: images (the app also passes the literal 1).
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * {@code selectionMode}: one item (the app also passes the literal 1).
     */
    public static final int SINGLE = 1;

    /**
     * {@code selectionMode}: several items (the app also passes the literal 2).
     */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
