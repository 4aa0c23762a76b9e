// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): an image carousel on a ViewPager; written
// from this app's call sites.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout whose only child is a ViewPager filling it. {@link #setData} inflates one page
 * per model from the item layout and hands each page to the {@link Adapter}; a click on a page
 * goes to the {@link OnItemClickListener}. With auto-play on and more than one page, the pager
 * moves to the next page every {@value #AUTO_PLAY_INTERVAL_MS} ms while attached, wrapping from
 * the last page to the first. The tips are accepted but not shown.
 */
public class BGABanner extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = itemViews.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL_MS);
            }
        }
    };

    private final List<View> itemViews = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private Adapter<View, Object> adapter;
    private OnItemClickListener<View, Object> onItemClickListener;
    private boolean autoPlayAble = true;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Turns auto-play on or off; takes effect at once.
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /**
     * Fills the pages already set by {@link #setData}, and every page of later calls. The adapter
     * must accept the item layout's root view and the models given to {@link #setData}.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends View, ?> adapter) {
        this.adapter = (Adapter<View, Object>) adapter;
        for (int i = 0; i < itemViews.size(); i++) {
            fillItem(i);
        }
    }

    /**
     * Replaces all pages: one page inflated from {@code layoutResId} per model, filled through the
     * adapter if one is set, and shows the first page.
     *
     * @param tips ignored
     */
    public void setData(@LayoutRes int layoutResId, List<? extends Object> models, List<String> tips) {
        this.itemViews.clear();
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            final View itemView = inflater.inflate(layoutResId, viewPager, false);
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(itemView, position);
                }
            });
            itemViews.add(itemView);
            fillItem(i);
        }
        viewPager.setAdapter(new ItemPagerAdapter(new ArrayList<>(itemViews)));
        restartAutoPlay();
    }

    /**
     * The listener is looked up at click time, so it may be set after {@link #setData}.
     */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(OnItemClickListener<? extends View, ?> onItemClickListener) {
        this.onItemClickListener = (OnItemClickListener<View, Object>) onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private void fillItem(int position) {
        if (adapter != null) {
            adapter.fillBannerItem(this, itemViews.get(position), models.get(position), position);
        }
    }

    private void onItemClick(View itemView, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onBannerItemClick(this, itemView, models.get(position), position);
        }
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlayAble && itemViews.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL_MS);
        }
    }

    /**
     * Fills a page's view from its model; called once per page by {@link #setData}.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface OnItemClickListener<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private static class ItemPagerAdapter extends PagerAdapter {

        private final List<View> views;

        ItemPagerAdapter(List<View> views) {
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
