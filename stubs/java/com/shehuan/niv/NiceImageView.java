// Stand-in for NiceImageView (com.shehuan.niv): a rounded/circular image view; written from this
// app's call sites.
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app uses it only as an ImageView (a Glide target); it draws as a plain ImageView. Rounded
 * corners, borders and the other layout attributes are ignored.
 */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
