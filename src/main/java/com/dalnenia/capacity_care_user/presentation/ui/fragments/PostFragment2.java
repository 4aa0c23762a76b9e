/*
 * Hosts four post lists under one radio-group tab bar. onNewInit inflates the layout, binds the
 * views and builds the list fragments. It then hands them, the container id and the radio group to
 * FragmentTabUtils, which is constructed with this fragment as its checked-change listener. The
 * listener callback is empty, so tab changes cause no extra work here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSImageBean;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.FragmentTabUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class PostFragment2 extends SubcriberFragment implements FragmentTabUtils.OnRgsExtraCheckedChangedListener {

    @Bind(R.id.main_all_btn)
    RadioButton mainAllBtn;
    @Bind(R.id.main_guanzhu_btn)
    RadioButton mainGuanzhuBtn;
    @Bind(R.id.main_pindao_btn)
    RadioButton mainPindaoBtn;
    @Bind(R.id.main_tuijian_btn)
    RadioButton mainTuijianBtn;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.main_rgs)
    RadioGroup mainRgs;

    List<SNSImageBean> girlImgList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_post2, viewGroup, false);
        // initData needs mainRgs, so the bind has to come first.
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {
        AllPostFragment allPostFragment = new AllPostFragment();
        RecommendedPostFragment recommendedPostFragment = new RecommendedPostFragment();
        FocusPostFragment focusPostFragment = new FocusPostFragment();
        ChannelPostFragment channelPostFragment = new ChannelPostFragment();
        // The list order here is the order FragmentTabUtils receives: all, focus, channel,
        // recommended. That differs from the order in which the fragments were created.
        fragments.add(allPostFragment);
        fragments.add(focusPostFragment);
        fragments.add(channelPostFragment);
        fragments.add(recommendedPostFragment);
        // getFragmentManager returns the manager of the activity hosting this fragment, not its
        // child manager, so the four lists go through that manager into R.id.fragment_container.
        // The helper object itself is not stored in a field.
        new FragmentTabUtils(getFragmentManager(), fragments, R.id.fragment_container, mainRgs, this, 0);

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

    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

    }

}
