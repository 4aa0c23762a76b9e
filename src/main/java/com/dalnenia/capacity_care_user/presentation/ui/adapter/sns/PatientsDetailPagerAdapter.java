/*
 * Fixed-tab pager whose pages come from setFragments. It starts with an empty list, so the pager
 * shows no pages until that call, and a null list also counts as zero pages.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面切换适配器：显示 setFragments 给出的 Fragment，标签文字由调用方在 setupWithViewPager 之后设置
 */
public class PatientsDetailPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public PatientsDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference and the pager is told to refresh right away.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
