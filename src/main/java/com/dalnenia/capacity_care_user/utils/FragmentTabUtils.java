/*
 * Connects a RadioGroup to a list of fragments. The constructor registers itself as the group's
 * listener and checks the default button, which runs onCheckedChanged once. Each change finds the
 * checked button's index among the group's children, adds that fragment to the container on first
 * use and shows it, hides every other fragment already added, then tells the extra listener.
 */
package com.dalnenia.capacity_care_user.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 单选按钮切换页面：RadioGroup 的第 i 个按钮显示第 i 个页面，其余页面隐藏；页面第一次显示时才加入容器
 */
public class FragmentTabUtils implements RadioGroup.OnCheckedChangeListener {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final int containerId;
    private final OnRgsExtraCheckedChangedListener listener;
    /**
     * One flag per fragment, sized at construction, so the fragment list must not grow later.
     */
    private final boolean[] added;

    /**
     * @param defaultIndex 开始时选中并显示的页面
     */
    public FragmentTabUtils(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
                            RadioGroup rgs, OnRgsExtraCheckedChangedListener listener, int defaultIndex) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.listener = listener;
        this.added = new boolean[fragments.size()];
        // The listener is set before check so that the default page is shown through the same path
        // as later switches.
        rgs.setOnCheckedChangeListener(this);
        rgs.check(rgs.getChildAt(defaultIndex).getId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index counts every child of the group, so non-button children shift it; indexes past
        // the end of the fragment list are ignored.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!added[i]) {
                    ft.add(containerId, fragment);
                    added[i] = true;
                }
                ft.show(fragment);
            } else if (added[i]) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch after the state has been saved go through, but
        // that change is then not restored.
        ft.commitAllowingStateLoss();
        if (listener != null) {
            // Runs once the commit is queued, not once the fragments are on screen, since commits
            // run asynchronously.
            listener.OnRgsExtraCheckedChanged(group, checkedId, index);
        }
    }

    /**
     * 切换页面后的回调
     */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
