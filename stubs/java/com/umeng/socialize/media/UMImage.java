// Stand-in for the Umeng share SDK (com.umeng.socialize): an image to share; written from this
// app's call sites.
package com.umeng.socialize.media;

import android.content.Context;
import android.support.annotation.DrawableRes;

/**
 * An image from the app's drawables, used as a web link's thumbnail. Nothing is shared here, so
 * the image is never loaded.
 */
public class UMImage {

    private final int drawableRes;

    public UMImage(Context context, @DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
