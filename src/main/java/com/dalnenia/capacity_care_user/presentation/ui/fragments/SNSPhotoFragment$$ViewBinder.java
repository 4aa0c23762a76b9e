/*
 * Looks up each of the fragment's fourteen bound views in the inflated layout by resource id,
 * casts it to the field's declared type and stores it on the target fragment. It also wires the
 * two row containers to the fragment's onClick. bind runs when ButterKnife.bind is called with the
 * fragment, and unbind clears the same fields. Both methods must stay in step with the @Bind and
 * @OnClick annotations in the fragment.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

/**
 * The type parameter lets the same binder fill fields on the fragment or on any subclass. The
 * fields must be non-private for the direct assignments below to compile.
 */
public class SNSPhotoFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each find it holds the view whose field or
    // listener is being set next.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.TextView12, "field 'TextView12'");
    // castView casts to the field's type and reports the same field description if the view's
    // class does not match.
    target.TextView12 = finder.castView(view, R.id.TextView12, "field 'TextView12'");
    view = finder.findRequiredView(source, R.id.tv_picture_count, "field 'tvPictureCount'");
    target.tvPictureCount = finder.castView(view, R.id.tv_picture_count, "field 'tvPictureCount'");
    view = finder.findRequiredView(source, R.id.iv_following_next, "field 'ivFollowingNext'");
    target.ivFollowingNext = finder.castView(view, R.id.iv_following_next, "field 'ivFollowingNext'");
    // The description names both the field and the click method because this one view serves both,
    // so a missing id breaks both bindings.
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing' and method 'onClick'");
    target.rlMycenterHomeFollowing = finder.castView(view, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so rapid repeat taps in the same frame are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view through, so the fragment's onClick must branch on its id to tell
        // the two rows apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_picture_list, "field 'rvPictureList'");
    target.rvPictureList = finder.castView(view, R.id.rv_picture_list, "field 'rvPictureList'");
    view = finder.findRequiredView(source, R.id.tv_tips_no_picture, "field 'tvTipsNoPicture'");
    target.tvTipsNoPicture = finder.castView(view, R.id.tv_tips_no_picture, "field 'tvTipsNoPicture'");
    view = finder.findRequiredView(source, R.id.ll_picture_info, "field 'llPictureInfo'");
    target.llPictureInfo = finder.castView(view, R.id.ll_picture_info, "field 'llPictureInfo'");
    view = finder.findRequiredView(source, R.id.TextView13, "field 'TextView13'");
    target.TextView13 = finder.castView(view, R.id.TextView13, "field 'TextView13'");
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount'");
    target.tvVideoCount = finder.castView(view, R.id.tv_video_count, "field 'tvVideoCount'");
    view = finder.findRequiredView(source, R.id.iv_video_next, "field 'ivVideoNext'");
    target.ivVideoNext = finder.castView(view, R.id.iv_video_next, "field 'ivVideoNext'");
    // Second click target; it reaches the same onClick as the picture row.
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_video, "field 'rlMycenterHomeVideo' and method 'onClick'");
    target.rlMycenterHomeVideo = finder.castView(view, R.id.rl_mycenter_home_video, "field 'rlMycenterHomeVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
    target.rvVideoList = finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
    view = finder.findRequiredView(source, R.id.tv_tips_no_video, "field 'tvTipsNoVideo'");
    target.tvTipsNoVideo = finder.castView(view, R.id.tv_tips_no_video, "field 'tvTipsNoVideo'");
    view = finder.findRequiredView(source, R.id.ll_video_info, "field 'llVideoInfo'");
    target.llVideoInfo = finder.castView(view, R.id.ll_video_info, "field 'llVideoInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set that bind filled, so fragment code that reads these fields afterwards
    // gets null.
    target.TextView12 = null;
    target.tvPictureCount = null;
    target.ivFollowingNext = null;
    target.rlMycenterHomeFollowing = null;
    target.rvPictureList = null;
    target.tvTipsNoPicture = null;
    target.llPictureInfo = null;
    target.TextView13 = null;
    target.tvVideoCount = null;
    target.ivVideoNext = null;
    target.rlMycenterHomeVideo = null;
    target.rvVideoList = null;
    target.tvTipsNoVideo = null;
    target.llVideoInfo = null;
  }
}
