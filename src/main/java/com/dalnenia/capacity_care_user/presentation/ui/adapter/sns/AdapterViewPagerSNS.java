/*
 * Pager adapter whose pages are exactly the list given to bindData. Until bindData is called the
 * pager has no pages, and each new list replaces the old one and refreshes the pager.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 页面切换适配器：按 bindData 给出的顺序显示 Fragment
 */
public class AdapterViewPagerSNS extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    public AdapterViewPagerSNS(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is held by reference, not copied, so later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void bindData(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
