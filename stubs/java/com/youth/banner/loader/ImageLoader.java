// Stand-in for the youth banner library (com.youth.banner): the image loader the app extends;
// written from this app's call sites.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image. {@link com.youth.banner.Banner#start()} asks it for a view per image
 * and then to display the image in that view.
 */
public abstract class ImageLoader {

    /**
     * @param path one element of the list given to {@link com.youth.banner.Banner#setImages}
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * A plain ImageView that crops the image to fill the page.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
