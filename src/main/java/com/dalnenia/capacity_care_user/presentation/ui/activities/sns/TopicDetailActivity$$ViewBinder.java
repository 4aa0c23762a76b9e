/*
 * Binds the views and click handlers of a TopicDetailActivity into its fields after its layout is
 * set. bind looks up five views by id and casts each into the matching field. It then puts
 * debounced click listeners on the back button and the floating button, and both listeners forward
 * to target.onClick, which switches on the view id. unbind nulls the five view fields and leaves
 * both listeners attached.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in activity_topic_detail.
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_topic_hint, "field 'tvTopicHint'");
    target.tvTopicHint = finder.castView(view, R.id.tv_topic_hint, "field 'tvTopicHint'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floa_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners still hold the target until their views go away.
   */
  @Override
  public void unbind(T target) {
    target.postList = null;
    target.swipeLayout = null;
    target.titlebarTitle = null;
    target.ivImg = null;
    target.tvTopicHint = null;
  }
}
