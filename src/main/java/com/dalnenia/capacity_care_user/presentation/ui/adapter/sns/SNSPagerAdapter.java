/*
 * Pager for the circle screen. It holds an empty list until setFragments supplies the pages and
 * refreshes the pager, and getCount treats a null list as no pages.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 圈子页（SNSFragment2）的四个页面：主页、发现、云服务、医护助手；标签文字由圈子页在 setupWithViewPager 之后设置
 */
public class SNSPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public SNSPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * Pages the FragmentManager already holds for a position are reused, so getItem runs once per
     * position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
