/*
 * Shows a discovery screen made of an image banner and four horizontal lists: weiba, huati, pindao
 * and information. Each list is shown through an adapter built over a list field that the fragment
 * owns. initData starts the Public/discover request through SNSModelImpl and then binds the
 * adapters. When the reply arrives, the callback refills those same list objects in place and
 * notifies each adapter. Tapping one of the four header rows opens the activity that matches it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FoundBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.ChannelActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.InformationActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.FoundChannelsAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.FoundTopicsAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.FoundWeibaAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.InformationAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.sns.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 发现
 */

public class FoundFragment extends SubcriberFragment {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_unread_weiba)
    TextView tvUnreadWeiba;
    @Bind(R.id.ll_weiba)
    LinearLayout llWeiba;
    @Bind(R.id.rl_weiba)
    RecyclerView rlWeiba;
    @Bind(R.id.tv_unread_huati)
    TextView tvUnreadHuati;
    @Bind(R.id.ll_huati)
    LinearLayout llHuati;
    @Bind(R.id.rl_huati)
    RecyclerView rlHuati;
    @Bind(R.id.tv_unread_pindao)
    TextView tvUnreadPindao;
    @Bind(R.id.ll_pindao)
    LinearLayout llPindao;
    @Bind(R.id.rl_pindao)
    RecyclerView rlPindao;
    @Bind(R.id.tv_unread_information)
    TextView tvUnreadInformation;
    @Bind(R.id.ll_information)
    LinearLayout llInformation;
    @Bind(R.id.rl_information)
    RecyclerView rlInformation;
    /**
     * Created in initData after the request has been sent. The response callback calls
     * notifyDataSetChanged on each adapter, so all four must exist by the time a reply is
     * delivered.
     */
    FoundWeibaAdapter foundWeibaAdapter;
    FoundTopicsAdapter foundTopicsAdapter;
    FoundChannelsAdapter foundChannelsAdapter;
    InformationAdapter informationAdapter;
    /**
     * Holds the image strings taken from the reply's banner entries, and is passed to the banner
     * as its image list.
     */
    List<String> bannerListBeans = new ArrayList<>();
    /**
     * These lists are handed to the adapters when the adapters are built and are never reassigned.
     * Clearing and refilling them is the only way new data reaches the RecyclerViews.
     */
    List<FoundBean.WeibasBean> weibasBeansbig = new ArrayList<>();
    List<FoundBean.TopicsBean> topicsBeansbig = new ArrayList<>();
    List<FoundBean.ChannelsBean> channelsBeansbig = new ArrayList<>();
    List<FoundBean.InformationBean> informationBeansbig = new ArrayList<>();
    /**
     * Stays false until the fragment first becomes visible while its views are bound.
     * setUserVisibleHint then sets it, so that path reloads only once.
     */
    private boolean isFirst;

    /**
     * Binds the layout's views into the annotated fields before initData runs. initData needs
     * banner and the four RecyclerViews to be non-null.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_found, container, false);
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    /**
     * fragment 可见囧显示数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called while no views are bound, for example before onNewInit. In that case
        // the banner null check skips loading. isFirst limits this path to a single extra initData
        // call on top of the one made in onNewInit.
        if (getUserVisibleHint()) {    //fragment可见
            if (!isFirst && banner != null) {
                isFirst = true;
                initData();
            }
        }
    }

    /**
     * Sends the request first, then sets the banner's image loader and gives each RecyclerView a
     * new adapter and a horizontal LinearLayoutManager. Calling it again builds fresh adapters and
     * sends another request, while the data lists stay the same objects.
     */
    private void initData() {
        searchData();
        banner.setImageLoader(new GlideImageLoader());

        // Each RecyclerView gets its own layout manager because a LinearLayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManagerTopics = new LinearLayoutManager(getActivity());
        layoutManagerTopics.setOrientation(LinearLayoutManager.HORIZONTAL);
        foundWeibaAdapter = new FoundWeibaAdapter(R.layout.item_image_name2, weibasBeansbig);
        rlWeiba.setAdapter(foundWeibaAdapter);
        rlWeiba.setLayoutManager(layoutManagerTopics);


        LinearLayoutManager layoutManagerTopics2 = new LinearLayoutManager(getActivity());
        layoutManagerTopics2.setOrientation(LinearLayoutManager.HORIZONTAL);
        foundTopicsAdapter = new FoundTopicsAdapter(R.layout.item_image_ht, topicsBeansbig);
        rlHuati.setAdapter(foundTopicsAdapter);
        rlHuati.setLayoutManager(layoutManagerTopics2);


        LinearLayoutManager layoutManagerTopics3 = new LinearLayoutManager(getActivity());
        layoutManagerTopics3.setOrientation(LinearLayoutManager.HORIZONTAL);
        foundChannelsAdapter = new FoundChannelsAdapter(R.layout.item_image_ht, channelsBeansbig);
        rlPindao.setAdapter(foundChannelsAdapter);
        rlPindao.setLayoutManager(layoutManagerTopics3);


        LinearLayoutManager layoutManagerTopics4 = new LinearLayoutManager(getActivity());
        layoutManagerTopics4.setOrientation(LinearLayoutManager.HORIZONTAL);
        informationAdapter = new InformationAdapter(R.layout.item_image_information, informationBeansbig);
        rlInformation.setAdapter(informationAdapter);
        rlInformation.setLayoutManager(layoutManagerTopics4);


    }

    /**
     * Asks for the Public/discover data and copies the JSON reply into the shared lists. onError
     * is empty, so a failed request leaves every list and the banner as they were.
     */
    private void searchData() {
        new SNSModelImpl().getRequest("Public", "discover", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                // The response is cast to String. Only a result that passes StringUtils.notEmpty
                // is parsed; any other result leaves the screen unchanged.
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    // fastjson maps the reply onto FoundBean, and the null check skips all updates
                    // when parsing yields no object.
                    FoundBean foundBean = JSON.parseObject(result, FoundBean.class);
                    if (foundBean != null) {
                        // The banner list is cleared even when the reply has no banner entries,
                        // but setImages and start run only when there is at least one. For
                        // example, a reply with 3 banner entries yields 3 image strings followed
                        // by one setImages and one start call.
                        bannerListBeans.clear();
                        List<FoundBean.BannerBean> bannerBeans = foundBean.getBanner();
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            for (int i = 0; i < bannerBeans.size(); i++) {
                                bannerListBeans.add(bannerBeans.get(i).getImage());
                            }
                            banner.setImages(bannerListBeans);
                            banner.start();
                        }
                        // Each section follows the same steps: clear the list, copy in the reply's
                        // entries if there are any, then notify the adapter. A section that is
                        // missing or empty in the reply therefore shows as empty.
                        List<FoundBean.TopicsBean> topicsBeans = foundBean.getTopics();
                        topicsBeansbig.clear();
                        if (topicsBeans != null && topicsBeans.size() > 0) {
                            topicsBeansbig.addAll(topicsBeans);
                        }
                        foundTopicsAdapter.notifyDataSetChanged();
                        List<FoundBean.WeibasBean> weibasBeans = foundBean.getWeibas();
                        weibasBeansbig.clear();
                        if (weibasBeans != null && weibasBeans.size() > 0) {
                            weibasBeansbig.addAll(weibasBeans);
                        }
                        foundWeibaAdapter.notifyDataSetChanged();
                        List<FoundBean.ChannelsBean> channelsBeans = foundBean.getChannels();
                        channelsBeansbig.clear();
                        if (channelsBeans != null && channelsBeans.size() > 0) {
                            channelsBeansbig.addAll(channelsBeans);
                        }
                        foundChannelsAdapter.notifyDataSetChanged();
                        List<FoundBean.InformationBean> informationBeans = foundBean.getInformation();
                        informationBeansbig.clear();
                        if (informationBeans != null && informationBeans.size() > 0) {
                            informationBeansbig.addAll(informationBeans);
                        }
                        informationAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onError(Object e) {

            }


        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The annotation registers this method for the four header rows, and the view binder wires
     * those clicks to it.
     */
    @Override
    @OnClick({R.id.ll_information, R.id.ll_weiba, R.id.ll_pindao, R.id.ll_huati})
    public void onClick(View v) {
        Intent intent;
        // Each id opens its own activity; for example, ll_huati starts TopicActivity. Any other id
        // matches no case and does nothing.
        switch (v.getId()) {

            case R.id.ll_information:
                intent = new Intent(getActivity(), InformationActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_weiba:
                intent = new Intent(getActivity(), WeiBaActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_pindao:
                intent = new Intent(getActivity(), ChannelActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_huati:
                intent = new Intent(getActivity(), TopicActivity.class);
                startActivity(intent);
                break;
        }
    }

}
