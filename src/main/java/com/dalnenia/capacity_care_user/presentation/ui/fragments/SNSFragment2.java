/*
 * Builds a four-page tabbed screen: a ViewPager holding PostFragment2, FoundFragment,
 * CloudRoomFragment and MediaclAssistantsFragment, linked to a TabLayout whose tabs are titled by
 * position. A floating button opens CreateWeiboActivity. Unlike SNSFragment, every call to
 * onNewInit creates new child fragments and a new adapter.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antiless.support.widget.TabLayout;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreateWeiboActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.SNSPagerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;

import java.util.ArrayList;

/**
 * 类描述：圈子tabFragment
 * 包名：com.dalnenia.capacity_care_user.presentation.ui.fragments
 * SNSFragment2
 */

public class SNSFragment2 extends SubcriberFragment {

    private static final String TAG = MineFragment.class.getSimpleName();

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_message)
    ViewPager mViewPager;
    @Bind(R.id.floa_button)
    ImageView floaButton;

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns2, container, false);
        ButterKnife.bind(this,view);
        initFragments();
        return view;
    }

    private void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        PostFragment2 postFragment = new PostFragment2();
        FoundFragment foundFragment = new FoundFragment();
        CloudRoomFragment cloudRoomFragment = new CloudRoomFragment();
        MediaclAssistantsFragment channelPostFragment = new MediaclAssistantsFragment();
        fragments.add(postFragment);
        fragments.add(foundFragment);
        fragments.add(cloudRoomFragment);
        fragments.add(channelPostFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        SNSPagerAdapter myPagerAdapter = new SNSPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // With four pages, a limit of 4 covers every other page from any position, so no page is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(myPagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // Titles are set after setupWithViewPager and by position, so tabs 0 to 3 must follow the
        // order in which the fragments were added above.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("主页");
        mTabLayout.getTabAt(1).setText("发现");
        mTabLayout.getTabAt(2).setText("云服务");
        mTabLayout.getTabAt(3).setText("医护助手");
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds whatever view the base class returns. onDestroyView unbinds, which clears the
        // three fields until the next view is built.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only floa_button is routed here, so the switch has one case.
     */
    @OnClick({R.id.floa_button})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.floa_button:
                Intent intent1 = new Intent(getActivity(), CreateWeiboActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
