/*
 * Banner image loader that gives each page's path to Glide, which loads it asynchronously into
 * that page's ImageView.
 */
package com.dalnenia.capacity_care_user.utils.sns;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 发现页轮播图的图片加载：用 Glide 把图片地址载入轮播的每一页
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
