/*
 * Hosts a two-page ViewPager, with a post page and a found page, two radio buttons acting as its
 * tab headers, and a floating button that opens CreateWeiboActivity. Selection flows both ways
 * through shared state. A button click calls setSelected, which records currentIndex, moves the
 * pager through showFragment and restyles the buttons with setTitleBgUi. A swipe reaches the same
 * showFragment and setTitleBgUi through the page listener. The child fragments and adapter are
 * kept across view re-creation, and currentIndex restores the selected page each time the view is
 * built.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreateWeiboActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AdapterViewPagerSNS;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;

import java.util.ArrayList;

/**
 * 包名：com.dalnenia.capacity_care_user.presentation.ui.fragments
 * SNSFragment
 */

public class SNSFragment extends SubcriberFragment {

    private static final String TAG = MineFragment.class.getSimpleName();
    @Bind(R.id.vp_message)
    ViewPager vpMessage;
    @Bind(R.id.rb_message)
    RadioButton rb_message;
    @Bind(R.id.rb_friends)
    RadioButton rb_friends;
    @Bind(R.id.floa_button)
    FloatingActionButton floaButton;
    /**
     * Lives in the fragment instance rather than the view, so onNewInit can reselect the page
     * shown before the view was re-created.
     */
    private int currentIndex = 0;
    public ArrayList<Fragment> frag_list;
    /**
     * Page positions, matching the order pages are added in initFragments: post at 0, found at 1.
     */
    private static final int SELECTED_POST = 0;
    private static final int SELECTED_FOUND = 1;
    public Fragment currentFragment = null;
    public static final int REQUEST_01 = 0x01;
    public static final int REQUEST_02 = 0x02;
    AdapterViewPagerSNS adapterViewPagerSNS;
    PostFragment postFragment;
    FoundFragment foundFragment;

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns, container, false);
        ButterKnife.bind(this, view);
        // The child fragments and adapter are created only once. When the view is re-created, the
        // existing adapter and a new page listener are attached to the new ViewPager.
        if (adapterViewPagerSNS == null) {
            initFragments();
        } else {
            // The limit equals the page count, 2 here, so both pages stay created while either is
            // shown.
            vpMessage.setOffscreenPageLimit(frag_list.size());
            initMsgViewPagerListener();
            vpMessage.setAdapter(adapterViewPagerSNS);
        }
        setSelected(currentIndex);
        return view;
    }

    private void initFragments() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapterViewPagerSNS = new AdapterViewPagerSNS(getChildFragmentManager());
        frag_list = new ArrayList<Fragment>();
        postFragment = new PostFragment();
        foundFragment = new FoundFragment();
        frag_list.add(postFragment);
        frag_list.add(foundFragment);
        vpMessage.setOffscreenPageLimit(frag_list.size());
        adapterViewPagerSNS.bindData(frag_list);
        initMsgViewPagerListener();
        vpMessage.setAdapter(adapterViewPagerSNS);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setSelected(int index) {
        currentIndex = index;
        showFragment(index);
        // Indices other than 0 and 1 restyle no button.
        switch (index) {
            case SELECTED_POST:
                setTitleBgUi(rb_message);
                break;

            case SELECTED_FOUND:
                setTitleBgUi(rb_friends);
                break;
        }
    }

    /**
     * Matches buttons by view id. The selected button is checked with white text and the other is
     * unchecked with mainColorBlue text. For rb_friends, rb_message becomes unchecked and blue
     * while rb_friends becomes checked and white.
     */
    public void setTitleBgUi(RadioButton selectedRb) {
        RadioButton[] list_title = {rb_message, rb_friends};
        for (int i = 0; i < list_title.length; i++) {
            if (list_title[i].getId() == selectedRb.getId()) {
                list_title[i].setChecked(true);
                list_title[i].setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                list_title[i].setChecked(false);
                list_title[i].setTextColor(getActivity().getResources().getColor(R.color.mainColorBlue));
            }
        }
    }

    public void showFragment(int index) {
        // Skips the fragment lookup until frag_list holds pages. Once pages are present, an index
        // outside 0..size-1 makes get throw IndexOutOfBoundsException.
        if (frag_list != null && frag_list.size() != 0) {
            currentFragment = frag_list.get(index);
        }
        // When the item changes, ViewPager reports it to the page listener, which repeats
        // showFragment and setTitleBgUi. Both only set state, so running twice gives the same
        // result.
        if (vpMessage != null)
            vpMessage.setCurrentItem(index);
    }

    protected void initMsgViewPagerListener() {
        // setOnPageChangeListener keeps a single listener and replaces any earlier one.
        vpMessage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                showFragment(index);
                switch (index) {
                    case SELECTED_POST:
                        setTitleBgUi(rb_message);
                        break;

                    case SELECTED_FOUND:
                        setTitleBgUi(rb_friends);
                        break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rb_friends, R.id.rb_message, R.id.floa_button})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rb_message:
                setSelected(SELECTED_POST);
                break;
            case R.id.rb_friends:
                setSelected(SELECTED_FOUND);
                break;
            case R.id.floa_button:
                Intent intent1 = new Intent(getActivity(), CreateWeiboActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
