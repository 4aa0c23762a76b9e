// Stand-in for the in-house etong framework (com.etong.android.frame): avatar image view; written
// from this app's call sites.
package com.etong.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app uses it only as an ImageView (setVisibility, setImageBitmap); it draws as a plain
 * ImageView, without the circular crop.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
