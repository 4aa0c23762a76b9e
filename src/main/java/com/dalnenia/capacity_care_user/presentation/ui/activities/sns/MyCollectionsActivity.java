/*
 * Shows the user's collections as two swipeable pages: shared items first, then posts. init builds
 * both fragments, hands them to a pager adapter and links the tab bar to the pager so that tabs
 * and pages stay in step. The back button finishes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PatientsDetailPagerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MyCollectionsShareFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MyCollectionsWeibaFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

import java.util.ArrayList;

public class MyCollectionsActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    @Bind(R.id.titlebar_title)
    TextView    titlebarTitle;

    @Override
    protected int initContentView() {
        return R.layout.activity_channel;
    }

    @Override
    protected void init() {

        titlebarTitle.setText("我的收藏");

        ArrayList<Fragment> fragments = new ArrayList<>();
        MyCollectionsShareFragment discoveryChannelFragment = new MyCollectionsShareFragment();
        MyCollectionsWeibaFragment followedChannelFragment = new MyCollectionsWeibaFragment();
        fragments.add(discoveryChannelFragment);
        fragments.add(followedChannelFragment);
        // The fragment order in this list sets the page order. Index 0 is the share page and index
        // 1 the posts page, matching the tab labels set below.
        PatientsDetailPagerAdapter myPagerAdapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // With a limit of 1 and only two pages, the page next to the visible one is kept alive, so
        // both fragments stay alive while switching.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(myPagerAdapter);
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        // Linking to the pager rebuilds the tabs from the adapter, so the labels are set only
        // after this call.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText("分享");
        tablayout.getTabAt(1).setText("帖子");
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
