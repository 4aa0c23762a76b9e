/*
 * Image source for Html.fromHtml. getDrawable returns an empty UrlDrawable at once while Glide
 * loads the bitmap. On arrival the bitmap is scaled to the TextView's width and put into the
 * placeholder, and the text is set again so the view measures the real size.
 */
package com.dalnenia.capacity_care_user.utils.sns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 帖子正文里的图片：先占位，图片下载后按文字区宽度缩放并刷新正文
 */
public class MyImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public MyImageGetter(Context context, TextView textView) {
        // With the application context, Glide's request follows the app lifecycle rather than an
        // activity's.
        this.context = context.getApplicationContext();
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Before layout the TextView's width is 0, so the bitmap's own width is used.
                int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                // Keeps the aspect ratio, e.g. a 400×300 bitmap in a 1000-pixel view becomes
                // 1000×750.
                int height = bitmap.getWidth() > 0 ? bitmap.getHeight() * width / bitmap.getWidth() : bitmap.getHeight();
                drawable.image = new BitmapDrawable(context.getResources(), bitmap);
                drawable.image.setBounds(0, 0, width, height);
                // The outer bounds size the span, and the inner ones say where the image draws.
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the spans measure with the new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /**
     * 图片到达前为空的占位
     */
    static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
