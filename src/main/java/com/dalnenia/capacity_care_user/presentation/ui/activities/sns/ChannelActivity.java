/*
 * Hosts two channel lists, discovery and followed, as swipeable pages under a two-tab header. init
 * builds the fragment list, hands it to a pager adapter and links the tab strip to the pager. It
 * labels the tabs only after that step, because setupWithViewPager rebuilds the tabs from the
 * adapter and replaces the two added just before it.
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
import com.dalnenia.capacity_care_user.presentation.ui.fragments.DiscoveryChannelFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.FollowedChannelFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

import java.util.ArrayList;

public class ChannelActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Override
    protected int initContentView() {
        return R.layout.activity_channel;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("全部频道");
        ArrayList<Fragment> fragments = new ArrayList<>();
        DiscoveryChannelFragment discoveryChannelFragment = new DiscoveryChannelFragment();
        FollowedChannelFragment followedChannelFragment = new FollowedChannelFragment();
        fragments.add(discoveryChannelFragment);
        fragments.add(followedChannelFragment);
        PatientsDetailPagerAdapter myPagerAdapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // A limit of 1 keeps the page next to the current one alive, so with two pages both
        // fragments stay in memory.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(myPagerAdapter);
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        tablayout.setupWithViewPager(viewpager);
        // Tab order follows the fragment list: index 0 is the discovery fragment and index 1 is
        // the followed one.
        tablayout.getTabAt(0).setText("探索频道");
        tablayout.getTabAt(1).setText("已关注频道");
    }
    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
