// Stand-in for the youth banner library (com.youth.banner): an image carousel on a ViewPager;
// written from this app's call sites.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout whose only child is a ViewPager filling it. {@link #start()} shows one page per
 * image set with {@link #setImages}, each loaded through the {@link ImageLoader}. Pages do not
 * turn by themselves.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Copies the list; the pages change only at the next {@link #start()}.
     */
    public void setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
    }

    /**
     * Rebuilds the pages from the current images and shows the first one. Without an image
     * loader no pages are shown.
     */
    public void start() {
        List<View> pages = new ArrayList<>();
        if (imageLoader != null) {
            Context context = getContext();
            for (Object path : images) {
                ImageView imageView = imageLoader.createImageView(context);
                imageLoader.displayImage(context, path, imageView);
                pages.add(imageView);
            }
        }
        viewPager.setAdapter(new ImagePagerAdapter(pages));
    }

    private static class ImagePagerAdapter extends PagerAdapter {

        private final List<View> views;

        ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
