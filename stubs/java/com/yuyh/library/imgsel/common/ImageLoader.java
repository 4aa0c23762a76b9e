// Stand-in for the ImageSelector library (com.yuyh.library.imgsel): the app-supplied thumbnail
// loader; written from this app's call sites.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    /**
     * Shows the image at {@code path} (a local file path) in {@code imageView}.
     */
    void displayImage(Context context, String path, ImageView imageView);
}
