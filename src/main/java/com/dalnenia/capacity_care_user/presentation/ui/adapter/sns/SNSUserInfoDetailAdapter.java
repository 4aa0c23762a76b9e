/*
 * Pager that shows the list given to setFragments. As a FragmentStatePagerAdapter it removes pages
 * that move away from the current one, keeping only their saved state, and rebuilds them through
 * getItem.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 用户主页的页面（主页 / 分享 / 相册）；标题由页面自己设置。
 * 每次重新载入资料都会换一个新适配器和新页面，所以不保留旧页面
 */
public class SNSUserInfoDetailAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public SNSUserInfoDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Unlike the other pagers here there is no null check, so setFragments needs a list.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }
}
