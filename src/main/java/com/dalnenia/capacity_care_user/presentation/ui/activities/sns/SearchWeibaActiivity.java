/*
 * Shows a search screen whose title reads a fixed label and whose body is a pager of two
 * fragments, FoundWeibaFragment then FoundTieFragment, switched by a tab strip. initContentView
 * names the layout, and init relies on the bound fields already being set when it fills the title
 * and builds the pager. The left title-bar button closes the screen.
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
import com.dalnenia.capacity_care_user.presentation.ui.fragments.FoundTieFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.FoundWeibaFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

import java.util.ArrayList;

public class SearchWeibaActiivity extends BaseActivity {


    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;


    @Override
    protected int initContentView() {
        return R.layout.activity_search_weiba;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("搜索");
        initData();

    }

    /**
     * The order of adds fixes the page order: index 0 is FoundWeibaFragment and index 1 is
     * FoundTieFragment, matching the labels set at the end.
     */
    private void initData() {
        ArrayList<Fragment> fragments=new ArrayList<>();
        FoundWeibaFragment joinedFragment=new FoundWeibaFragment();
        FoundTieFragment reTieFragment=new FoundTieFragment();
        fragments.add(joinedFragment);
        fragments.add(reTieFragment);
        PatientsDetailPagerAdapter myPagerAdapter=new PatientsDetailPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // With a limit of 1 the page next to the current one stays created, so with two pages both
        // fragments stay alive.
        viewpager.setOffscreenPageLimit(1);//预加载的页面数
        viewpager.setAdapter(myPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the pager's adapter, so these two tabs are
        // replaced; the labels must be set after it, and getTabAt(1) depends on the adapter
        // reporting two pages.
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText("找微吧");
        tablayout.getTabAt(1).setText("找帖子");
    }


    /**
     * The back arrow in the title bar just ends the activity.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
