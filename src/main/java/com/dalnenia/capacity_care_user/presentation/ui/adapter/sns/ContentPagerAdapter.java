/*
 * Tab pager that pairs the page at each index with the title at the same index. The page count
 * comes from the fragment list alone, so tabIndicators must have at least as many entries.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯分类页：每个分类一页，标签文字取自 tabIndicators（与页面一一对应）
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> tabIndicators;
    private final ArrayList<Fragment> fragments;

    public ContentPagerAdapter(FragmentManager fm, List<String> tabIndicators, ArrayList<Fragment> fragments) {
        super(fm);
        this.tabIndicators = tabIndicators;
        this.fragments = fragments;
    }

    /**
     * FragmentPagerAdapter keeps created pages in the FragmentManager and calls getItem only for a
     * position that has none yet.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
