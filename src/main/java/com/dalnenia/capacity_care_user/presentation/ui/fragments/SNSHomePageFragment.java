/*
 * Shows one user's social profile page from a ModelUserBean passed in the fragment arguments.
 * onNewInit inflates the layout and binds the views. It then fills the remark, intro, location and
 * the follower and following counts, using fallback text for missing values, and loads the
 * follower and following entries into two horizontal lists. Clicks on four rows open other screens
 * carrying the bean or its uid, and the remark editor's result is written back into the remark
 * text. modelUserBean is the state shared between setup, the click handler and the result handler.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyAttentionActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyFansActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSBaseInformationActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSModifyRemarkActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.FollowedListAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.FollowingListAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SNSHomePageFragment extends SubcriberFragment {

    /**
     * These fields hold views only once ButterKnife.bind has run in onNewInit; before that they
     * are null.
     */
    @Bind(R.id.rl_mycenter_home_userinfo)
    RelativeLayout rlMycenterHomeUserinfo;
    @Bind(R.id.rl_mycenter_home_beizhu)
    RelativeLayout rlMycenterHomeBeizhu;
    @Bind(R.id.rl_mycenter_home_following)
    LinearLayout rlMycenterHomeFollowing;
    @Bind(R.id.rl_mycenter_home_follow)
    LinearLayout rlMycenterHomeFollow;
    @Bind(R.id.tv_change_user_info)
    TextView tvChangeUserInfo;
    @Bind(R.id.tv_change_user_beizhu)
    TextView tvChangeUserBeizhu;
    @Bind(R.id.tv_user_info_beizhu)
    TextView tvUserInfoBeizhu;
    @Bind(R.id.tv_user_info_from)
    TextView tvUserInfoFrom;
    @Bind(R.id.tv_user_info_xp)
    TextView tvUserInfoXp;
    @Bind(R.id.tv_user_info_meili)
    TextView tvUserInfoMeili;
    @Bind(R.id.tv_user_info_following)
    TextView tvUserInfoFollowing;
    @Bind(R.id.rv_followed_list)
    RecyclerView rvFollowedList;
    @Bind(R.id.tv_tips_nofollowed)
    TextView tvTipsNofollowed;
    @Bind(R.id.tv_user_info_follow)
    TextView tvUserInfoFollow;
    @Bind(R.id.rv_following_list)
    RecyclerView rvFollowingList;
    @Bind(R.id.tv_tips_nofollower)
    TextView tvTipsNofollower;
    @Bind(R.id.tv_user_info_intro)
    TextView tvUserInfoIntro;
    @Bind(R.id.ll_follower_info)
    LinearLayout llFollowerInfo;
    @Bind(R.id.ll_follow_info)
    LinearLayout llFollowInfo;
    @Bind(R.id.ll_oauth_info)
    LinearLayout llOauthInfo;
    @Bind(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @Bind(R.id.iv_following_next)
    ImageView ivFollowingNext;
    @Bind(R.id.iv_followed_next)
    ImageView ivFollowedNext;
    @Bind(R.id.TextView09)
    TextView TextView09;
    @Bind(R.id.tv_oau)
    TextView tvOau;
    @Bind(R.id.TextView02)
    TextView TextView02;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.TextView12)
    TextView TextView12;

    /**
     * Set from the arguments in onNewInit and read again by onClick to fill the extras for each
     * screen it opens.
     */
    private ModelUserBean modelUserBean;
    /**
     * Request code 2 is matched in onActivityResult but does nothing there. The remark editor is
     * started with the literal code 1 instead.
     */
    private static final int REQUEST_CODE =2;
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Must come before any field access below, since this call assigns the bound views and
        // attaches the click listeners.
        ButterKnife.bind(this, view);
        // The caller puts the bean under the key modelUserBean as a Serializable. When it comes
        // back null, the layout is returned with its default text and no list adapters.
        modelUserBean = (ModelUserBean) getArguments().getSerializable("modelUserBean");
        if (modelUserBean!=null){
            // An empty remark leaves the layout's default text in place.
            if (StringUtils.notEmpty(modelUserBean.getRemark()))
                tvUserInfoBeizhu.setText(modelUserBean.getRemark());
            if(modelUserBean.getUid()== SpUtil.getSNS_UID()){//自己的主页不显示备注名
                rlMycenterHomeBeizhu.setVisibility(View.GONE);
            }
            String intro = modelUserBean.getIntro();
            // The literal string "null" and a stock no-intro placeholder are treated like a
            // missing intro. For example, an intro of "null" shows the fallback line rather than
            // the word null.
            if(intro == null || intro.isEmpty() || intro.equals("null") || intro.equals("暂无简介")){
                tvUserInfoIntro.setText("这家伙很懒，什么也没留下");
            }else {
                tvUserInfoIntro.setText(modelUserBean.getIntro());
            }
            String location = modelUserBean.getLocation();
            // Location uses the same rule minus the placeholder check: null, empty or "null" all
            // fall back to a fixed phrase.
            if(location == null || location.isEmpty() || location.equals("null")){
                location = "来自星星的你";
            }
            tvUserInfoFrom.setText(location);
            tvUserInfoFollow.setText(modelUserBean.getFollower_count());
            tvUserInfoFollowing.setText(modelUserBean.getFollowing_count());
            //我的关注列表展示
            @SuppressLint("WrongConstant")
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // Horizontal orientation makes the list scroll sideways as a single row of items.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The adapters are given these lists while they are still empty. The lists are filled
            // further down, and then the adapters are told to redraw with notifyDataSetChanged.
            List<ModelUserBean.FollowingBean> followingBeans = new ArrayList<>();
            FollowingListAdapter followingListAdapter = new FollowingListAdapter(R.layout.item_image_name,followingBeans);
            rvFollowingList.setAdapter(followingListAdapter);
            rvFollowingList.setLayoutManager(linearLayoutManager);
            //我的粉丝列表展示
            @SuppressLint("WrongConstant")
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
            // Each RecyclerView needs its own LinearLayoutManager, because a manager already
            // attached to one RecyclerView cannot be attached to a second.
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            List<ModelUserBean.FollowerBean> followerBeans = new ArrayList<>();
            FollowedListAdapter followedListAdapter = new FollowedListAdapter(R.layout.item_image_name,followerBeans);
            rvFollowedList.setAdapter(followedListAdapter);
            rvFollowedList.setLayoutManager(linearLayoutManager1);

            followerBeans.clear();
            // A null or empty follower list leaves the list empty, so that row shows no items.
            if (modelUserBean.getFollower()!=null&&modelUserBean.getFollower().size()>0){
                followerBeans.addAll(modelUserBean.getFollower());
            }
            followingListAdapter.notifyDataSetChanged();
            followingBeans.clear();
            // The same applies to the following entries: null or empty adds nothing.
            if (modelUserBean.getFollowing()!=null&&modelUserBean.getFollowing().size()>0){
                followingBeans.addAll(modelUserBean.getFollowing());
            }
            followedListAdapter.notifyDataSetChanged();
        }
        // The view is returned whether or not a bean was passed.
        return view;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass.
        super.onResume();
    }

    @Override
    @OnClick({R.id.rl_mycenter_home_userinfo, R.id.rl_mycenter_home_beizhu, R.id.rl_mycenter_home_following, R.id.rl_mycenter_home_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mycenter_home_userinfo:
                Intent intent = new Intent(getActivity(), SNSBaseInformationActivity.class);
                // Passes the whole bean, so the details screen receives the same data this page
                // shows.
                intent.putExtra("modelUserBean", modelUserBean);
                startActivity(intent);
                break;
            case R.id.rl_mycenter_home_beizhu:
                Intent intent5 = new Intent(getActivity(), SNSModifyRemarkActivity.class);
                intent5.putExtra("modelUserBean",modelUserBean);
                // Started for result with code 1 so the edited remark comes back to
                // onActivityResult.
                startActivityForResult(intent5,1);
                break;
            case R.id.rl_mycenter_home_following:
                Intent intent2 = new Intent(getActivity(), MyAttentionActivity.class);
                // The following and follower screens receive only the uid under userId, not the
                // bean.
                intent2.putExtra("userId",modelUserBean.getUid());
                startActivity(intent2);
                break;
            case R.id.rl_mycenter_home_follow:
                Intent intent3 = new Intent(getActivity(), MyFansActivity.class);
                intent3.putExtra("userId",modelUserBean.getUid());
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code only. resultCode is not read, so any returned data
        // carrying a non-empty remark updates the view.
        switch (requestCode){
            case REQUEST_CODE:
                break;
            case 1:
                // data is null when the editor finishes without setting a result, for example when
                // the user backs out. In that case the shown remark stays unchanged.
                if (data!=null){
                    String remark = data.getStringExtra("remark");
                    // An empty remark keeps the current one on screen.
                    if(StringUtils.notEmpty(remark))
                        tvUserInfoBeizhu.setText(remark);
                }
                break;
            default:
                break;
        }
    }
}
