/*
 * Connects SNSUserDetailActivity to its profile layout. bind looks up seventeen views by id, casts
 * each to the type of its matching field and stores it. It also sends clicks on the avatar image
 * and on the edit-info row to the activity's onClick. unbind sets all seventeen fields back to
 * null, so the activity no longer refers to those views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SNSUserDetailActivity$$ViewBinder<T extends SNSUserDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each listener is attached right after its own lookup,
        // before the next lookup reassigns view.
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent, so every view bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView likewise reports the field name if the found view is not of the field's type,
        // for example if the toolbar id pointed at something other than a Toolbar.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_userinfo_bg, "field 'ivUserinfoBg'");
        target.ivUserinfoBg = finder.castView(view, R.id.iv_userinfo_bg, "field 'ivUserinfoBg'");
        view = finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
        target.ivUserHeader = finder.castView(view, R.id.iv_user_header, "field 'ivUserHeader'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap on the avatar reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.im_sex, "field 'imSex'");
        target.imSex = finder.castView(view, R.id.im_sex, "field 'imSex'");
        view = finder.findRequiredView(source, R.id.img_level, "field 'imgLevel'");
        target.imgLevel = finder.castView(view, R.id.img_level, "field 'imgLevel'");
        view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
        target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
        view = finder.findRequiredView(source, R.id.tv_followed_count, "field 'tvFollowedCount'");
        target.tvFollowedCount = finder.castView(view, R.id.tv_followed_count, "field 'tvFollowedCount'");
        view = finder.findRequiredView(source, R.id.tv_follower_count, "field 'tvFollowerCount'");
        target.tvFollowerCount = finder.castView(view, R.id.tv_follower_count, "field 'tvFollowerCount'");
        view = finder.findRequiredView(source, R.id.ll_follow_info, "field 'llFollowInfo'");
        target.llFollowInfo = finder.castView(view, R.id.ll_follow_info, "field 'llFollowInfo'");
        view = finder.findRequiredView(source, R.id.tv_change_info, "field 'tvChangeInfo'");
        target.tvChangeInfo = finder.castView(view, R.id.tv_change_info, "field 'tvChangeInfo'");
        // The description names both the field and the method because this one view is both a
        // stored field and a click source.
        view = finder.findRequiredView(source, R.id.ll_change_info, "field 'llChangeInfo' and method 'onClick'");
        target.llChangeInfo = finder.castView(view, R.id.ll_change_info, "field 'llChangeInfo'");
        // This shares the activity's onClick with the avatar listener; the handler tells the two
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_intro_info, "field 'tvIntroInfo'");
        target.tvIntroInfo = finder.castView(view, R.id.tv_intro_info, "field 'tvIntroInfo'");
        view = finder.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
        target.headerBg = finder.castView(view, R.id.header_bg, "field 'headerBg'");
        // The tab bar, pager and coordinator layout are only stored here; the activity wires them
        // up itself once profile data arrives.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    }

    /**
     * Fields are cleared in the same order bind sets them. Listeners stay on the views; only the
     * activity's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivUserinfoBg = null;
        target.ivUserHeader = null;
        target.tvUserName = null;
        target.imSex = null;
        target.imgLevel = null;
        target.llUserInfo = null;
        target.tvFollowedCount = null;
        target.tvFollowerCount = null;
        target.llFollowInfo = null;
        target.tvChangeInfo = null;
        target.llChangeInfo = null;
        target.tvIntroInfo = null;
        target.headerBg = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mainContent = null;
    }
}
