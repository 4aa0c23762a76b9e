/*
 * Wires the fragment's fields to views in its inflated layout and releases them again. bind looks
 * up each view by resource id in source, casts it to the field's declared type and stores it on
 * target. For the four clickable rows it also attaches a listener that forwards the click to
 * target.onClick. unbind clears every field that bind set, so bind must run before any of these
 * fields are read.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

/**
 * T is bounded to the fragment type so bind can assign the fragment's package-private fields and
 * call its onClick directly. The fragment reaches this class through ButterKnife.bind, which finds
 * it by the $$ViewBinder naming convention.
 */
public class SNSHomePageFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair of lines finds a view and then casts
    // it. The string argument only serves as the description in the error ButterKnife throws when
    // the id is absent from source or the view has the wrong type. A layout lacking any of these
    // ids therefore fails at bind time rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.TextView09, "field 'TextView09'");
    target.TextView09 = finder.castView(view, R.id.TextView09, "field 'TextView09'");
    view = finder.findRequiredView(source, R.id.tv_oau, "field 'tvOau'");
    target.tvOau = finder.castView(view, R.id.tv_oau, "field 'tvOau'");
    view = finder.findRequiredView(source, R.id.ll_oauth_info, "field 'llOauthInfo'");
    target.llOauthInfo = finder.castView(view, R.id.ll_oauth_info, "field 'llOauthInfo'");
    view = finder.findRequiredView(source, R.id.tv_change_user_info, "field 'tvChangeUserInfo'");
    target.tvChangeUserInfo = finder.castView(view, R.id.tv_change_user_info, "field 'tvChangeUserInfo'");
    // The description names both the field and the onClick method because this view feeds both.
    // The same pattern repeats for the remark row, the following row and the follower row.
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo' and method 'onClick'");
    target.rlMycenterHomeUserinfo = finder.castView(view, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled on the main thread. A quick double tap therefore opens the target screen once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which onClick switches on by id to pick the screen to
        // open.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_beizhu, "field 'tvChangeUserBeizhu'");
    target.tvChangeUserBeizhu = finder.castView(view, R.id.tv_change_user_beizhu, "field 'tvChangeUserBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_user_info_beizhu, "field 'tvUserInfoBeizhu'");
    target.tvUserInfoBeizhu = finder.castView(view, R.id.tv_user_info_beizhu, "field 'tvUserInfoBeizhu'");
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_beizhu, "field 'rlMycenterHomeBeizhu' and method 'onClick'");
    target.rlMycenterHomeBeizhu = finder.castView(view, R.id.rl_mycenter_home_beizhu, "field 'rlMycenterHomeBeizhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_info_intro, "field 'tvUserInfoIntro'");
    target.tvUserInfoIntro = finder.castView(view, R.id.tv_user_info_intro, "field 'tvUserInfoIntro'");
    view = finder.findRequiredView(source, R.id.tv_user_info_from, "field 'tvUserInfoFrom'");
    target.tvUserInfoFrom = finder.castView(view, R.id.tv_user_info_from, "field 'tvUserInfoFrom'");
    view = finder.findRequiredView(source, R.id.TextView02, "field 'TextView02'");
    target.TextView02 = finder.castView(view, R.id.TextView02, "field 'TextView02'");
    view = finder.findRequiredView(source, R.id.tv_user_info_xp, "field 'tvUserInfoXp'");
    target.tvUserInfoXp = finder.castView(view, R.id.tv_user_info_xp, "field 'tvUserInfoXp'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.tv_user_info_meili, "field 'tvUserInfoMeili'");
    target.tvUserInfoMeili = finder.castView(view, R.id.tv_user_info_meili, "field 'tvUserInfoMeili'");
    view = finder.findRequiredView(source, R.id.ll_my_info, "field 'llMyInfo'");
    target.llMyInfo = finder.castView(view, R.id.ll_my_info, "field 'llMyInfo'");
    view = finder.findRequiredView(source, R.id.TextView12, "field 'TextView12'");
    target.TextView12 = finder.castView(view, R.id.TextView12, "field 'TextView12'");
    view = finder.findRequiredView(source, R.id.tv_user_info_following, "field 'tvUserInfoFollowing'");
    target.tvUserInfoFollowing = finder.castView(view, R.id.tv_user_info_following, "field 'tvUserInfoFollowing'");
    view = finder.findRequiredView(source, R.id.iv_following_next, "field 'ivFollowingNext'");
    target.ivFollowingNext = finder.castView(view, R.id.iv_following_next, "field 'ivFollowingNext'");
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing' and method 'onClick'");
    target.rlMycenterHomeFollowing = finder.castView(view, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both recycler views are looked up as required, so the layout must contain them even when the
    // lists stay empty.
    view = finder.findRequiredView(source, R.id.rv_followed_list, "field 'rvFollowedList'");
    target.rvFollowedList = finder.castView(view, R.id.rv_followed_list, "field 'rvFollowedList'");
    view = finder.findRequiredView(source, R.id.tv_tips_nofollowed, "field 'tvTipsNofollowed'");
    target.tvTipsNofollowed = finder.castView(view, R.id.tv_tips_nofollowed, "field 'tvTipsNofollowed'");
    view = finder.findRequiredView(source, R.id.ll_follow_info, "field 'llFollowInfo'");
    target.llFollowInfo = finder.castView(view, R.id.ll_follow_info, "field 'llFollowInfo'");
    view = finder.findRequiredView(source, R.id.tv_user_info_follow, "field 'tvUserInfoFollow'");
    target.tvUserInfoFollow = finder.castView(view, R.id.tv_user_info_follow, "field 'tvUserInfoFollow'");
    view = finder.findRequiredView(source, R.id.iv_followed_next, "field 'ivFollowedNext'");
    target.ivFollowedNext = finder.castView(view, R.id.iv_followed_next, "field 'ivFollowedNext'");
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_follow, "field 'rlMycenterHomeFollow' and method 'onClick'");
    target.rlMycenterHomeFollow = finder.castView(view, R.id.rl_mycenter_home_follow, "field 'rlMycenterHomeFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_following_list, "field 'rvFollowingList'");
    target.rvFollowingList = finder.castView(view, R.id.rv_following_list, "field 'rvFollowingList'");
    view = finder.findRequiredView(source, R.id.tv_tips_nofollower, "field 'tvTipsNofollower'");
    target.tvTipsNofollower = finder.castView(view, R.id.tv_tips_nofollower, "field 'tvTipsNofollower'");
    view = finder.findRequiredView(source, R.id.ll_follower_info, "field 'llFollowerInfo'");
    target.llFollowerInfo = finder.castView(view, R.id.ll_follower_info, "field 'llFollowerInfo'");
  }

  @Override
  public void unbind(T target) {
    target.TextView09 = null;
    target.tvOau = null;
    target.llOauthInfo = null;
    target.tvChangeUserInfo = null;
    target.rlMycenterHomeUserinfo = null;
    target.tvChangeUserBeizhu = null;
    target.tvUserInfoBeizhu = null;
    target.rlMycenterHomeBeizhu = null;
    target.tvUserInfoIntro = null;
    target.tvUserInfoFrom = null;
    target.TextView02 = null;
    target.tvUserInfoXp = null;
    target.textView1 = null;
    target.tvUserInfoMeili = null;
    target.llMyInfo = null;
    target.TextView12 = null;
    target.tvUserInfoFollowing = null;
    target.ivFollowingNext = null;
    target.rlMycenterHomeFollowing = null;
    target.rvFollowedList = null;
    target.tvTipsNofollowed = null;
    target.llFollowInfo = null;
    target.tvUserInfoFollow = null;
    target.ivFollowedNext = null;
    target.rlMycenterHomeFollow = null;
    target.rvFollowingList = null;
    target.tvTipsNofollower = null;
    target.llFollowerInfo = null;
  }
}
