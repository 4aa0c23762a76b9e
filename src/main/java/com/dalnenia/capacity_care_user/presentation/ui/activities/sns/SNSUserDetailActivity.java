/*
 * Shows a user's social profile, which may be the signed-in user's own. init sets up the toolbar
 * and reads user_id from the intent, then searchData posts a User/show request. setUserInfo parses
 * the JSON reply into modelUserBean, renders it into the header and passes it to three tab
 * fragments that initData builds. The toolbar menu opens a one-item dialog that follows or
 * unfollows the shown user, and a status-1 reply runs searchData again. searchData also runs on
 * every onResume, so modelUserBean is replaced each time and every handler reads the copy that
 * arrived last.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.SNSUserInfoDetailAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSHomePageFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSPhotoFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSShareFragment;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SNSUserDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_userinfo_bg)
    ImageView ivUserinfoBg;
    @Bind(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.im_sex)
    ImageView imSex;
    @Bind(R.id.img_level)
    ImageView imgLevel;
    @Bind(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @Bind(R.id.tv_followed_count)
    TextView tvFollowedCount;
    @Bind(R.id.tv_follower_count)
    TextView tvFollowerCount;
    @Bind(R.id.ll_follow_info)
    LinearLayout llFollowInfo;
    @Bind(R.id.tv_change_info)
    TextView tvChangeInfo;
    @Bind(R.id.ll_change_info)
    LinearLayout llChangeInfo;
    @Bind(R.id.tv_intro_info)
    TextView tvIntroInfo;
    @Bind(R.id.header_bg)
    FrameLayout headerBg;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Taken from the intent in init. It is 0 when the extra is missing, and is then sent as "0".
     */
    int user_id;
    /**
     * Only a value of 0 lets the dialog scan the follower list; any other value keeps the follow
     * label.
     */
    int isfocus ;
    private static final int REQUEST_CODE = 2;
    /**
     * Null until the first successful parse; the dialog and the avatar preview check for null
     * before using it.
     */
    ModelUserBean modelUserBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_sns_user_detail;
    }

    @Override
    protected void init() {
        toolbar.inflateMenu(R.menu.menu_sns_user_detail);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only action_add is handled; returning false reports the click as not consumed.
                switch (item.getItemId()) {
                    case R.id.action_add:
                        showBottomListDialog();
                        break;
                }
                return false;
            }
        });
        user_id = getIntent().getIntExtra("user_id", 0);
        searchData();
    }

    /**
     * onError is empty, so a failed request leaves whatever is already on screen.
     */
    private void searchData() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("user_id", user_id + "");
        paramMap.put("mod", "User");
        paramMap.put("act", "show");
        new SNSModelImpl().postRequest(paramMap, new SNSCallBack() {
            @Override
            public void onResponse(Object o) {
                String succes = (String) o;
                setUserInfo(succes);

            }

            @Override
            public void onError(Object o) {

            }
        });
    }

    private void setUserInfo(String succes) {
        // An empty response does nothing. A non-empty one always reaches initData, even when
        // parsing yields null, and then the fragments get a null bean.
        if (StringUtils.notEmpty(succes)) {
            modelUserBean = JSON.parseObject(succes, ModelUserBean.class);
            if (modelUserBean != null) {
                if (StringUtils.notEmpty(modelUserBean.getAvatar())){
                    // With no avatar URL, the header keeps whatever image the view already shows.
                    Glide.with(this).load(modelUserBean.getAvatar()).into(ivUserHeader);
                }
                tvUserName.setText(modelUserBean.getUname());
                // "1" or "男" shows the male icon, anything else, including no value, the female
                // one.
                if ("1".equals(modelUserBean.getSex()) || "男".equals(modelUserBean.getSex())) {
                    imSex.setImageResource(R.mipmap.tv_user_info_man);
                } else {
                    imSex.setImageResource(R.mipmap.tv_user_info_woman);
                }
                String intro = modelUserBean.getIntro();
                // The literal text "null" and the placeholder "暂无简介" are treated as no intro and
                // replaced with the default line.
                if (intro == null||intro.isEmpty()||intro.equals("null")||intro.equals("暂无简介")){
                    tvIntroInfo.setText("这家伙很懒，什么也没留下");
                }else{
                    tvIntroInfo.setText(modelUserBean.getIntro());
                }
                /**
                 * 判断是否是当前用户 如果是，隐藏布局，显示编辑资料
                 */
                if (modelUserBean.getUid() == SpUtil.getSNS_UID()){
                    llChangeInfo.setVisibility(View.VISIBLE);
                    llFollowInfo.setVisibility(View.GONE);
                }else{
                    llChangeInfo.setVisibility(View.GONE);
                    llFollowInfo.setVisibility(View.VISIBLE);
                    // "关注" is the number of people this user follows (following_count) and "粉丝"
                    // the number who follow this user (follower_count), as on the home page.
                    tvFollowedCount.setText("关注 "+modelUserBean.getFollowing_count()+" ");
                    tvFollowerCount.setText("粉丝 "+modelUserBean.getFollower_count()+" ");
                }
            }
            initData();
        }
    }

    private void showBottomListDialog() {
        // Before the first profile load there is no one to follow, so the menu item does nothing.
        if (modelUserBean == null) {
            return;
        }
        String foces = "关注";
        // Worked case: followers with uids 5 and 9 and a current SNS uid of 9 give "取消关注", so the
        // request below uses act unfollow. A current uid of 7 would keep "关注" and act follow.
        if (isfocus == 0 && modelUserBean.getFollower() != null) {
            // Scans the loaded profile's follower list; a missing list leaves the label as follow.
            for (ModelUserBean.FollowerBean followerBean : modelUserBean.getFollower()) {
                if (followerBean.getUid() == SpUtil.getSNS_UID()){
                    foces = "取消关注";
                    break;
                }
            }
        }
        // This is copied to a final local because the anonymous listener captures it. The label
        // chosen when the dialog opened decides the action, even if the data reloads in the
        // meantime.
        final String finalFoces = foces;
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem(foces, new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // The map is built when the item is tapped, not when the dialog opens, so
                        // it reads modelUserBean as it is at tap time.
                        Map<String, String> paramMap = new HashMap<String, String>();
                        // This targets the uid from the loaded profile, not the user_id extra.
                        paramMap.put("user_id",  modelUserBean.getUid() + "");
                        paramMap.put("mod", "User");
                        if ("关注".equals(finalFoces)) {
                            paramMap.put("act", "follow");
                        }else{
                            paramMap.put("act", "unfollow");
                        }
                        new SNSModelImpl().postRequest(paramMap, new SNSCallBack() {
                            @Override
                            public void onResponse(Object o) {
                                String succes  = (String)o;
                                if (StringUtils.notEmpty(succes)){
                                    FllowBean fllowBean = JSON.parseObject(succes,FllowBean.class);
                                    if (fllowBean != null){
                                        // Status 1 reloads the profile so the next dialog sees the
                                        // updated follower list. Status 0 shows the server message
                                        // and broadcasts CODE_ERROR with code 403. Other statuses
                                        // and a null parse are ignored.
                                        switch (fllowBean.getStatus()){
                                            case 1:
                                               searchData();
                                                break;
                                            case 0:
                                                ToastUtil.showToast(SNSUserDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                                intent.putExtra("code",403);
                                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                                break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Object o) {

                            }
                        });
                    }
                }, this.getResources().getColor(R.color.black), 14))
                .show();
    }
    /**
     * Builds the home, share and photo fragments, each given the same Bundle holding
     * modelUserBean, and attaches them to the pager and tabs. It runs after every non-empty
     * profile response, so each reload installs a fresh adapter and fresh fragments.
     */
    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("modelUserBean", modelUserBean);
        SNSHomePageFragment snsHomePageFragment = new SNSHomePageFragment();
        snsHomePageFragment.setArguments(bundle);
        fragments.add(snsHomePageFragment);
        SNSShareFragment snsShareFragment = new SNSShareFragment();
        snsShareFragment.setArguments(bundle);
        fragments.add(snsShareFragment);
        SNSPhotoFragment snsPhotoFragment = new SNSPhotoFragment();
        snsPhotoFragment.setArguments(bundle);
        fragments.add(snsPhotoFragment);
        // The adapter gets the fragment list in home, share, photo order, and the tab labels below
        // follow that order.
        SNSUserInfoDetailAdapter myPagerAdapter = new SNSUserInfoDetailAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both
        // stay created.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(myPagerAdapter);
        mTabLayout.addTab(mTabLayout.newTab());
        // setupWithViewPager fills the tabs from the adapter's pages. getTabAt returns null for a
        // missing index, so the three labels below need at least three pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("主页");
        mTabLayout.getTabAt(1).setText("分享");
        mTabLayout.getTabAt(2).setText("相册");
        // Returning true consumes every touch, so the pager cannot be swiped and pages change only
        // by selecting tabs.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @OnClick({R.id.ll_change_info,R.id.iv_user_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_info:
                // Passes the current modelUserBean, which is null if no profile has loaded yet.
                Intent intent = new Intent(SNSUserDetailActivity.this, SNSBaseInformationActivity.class);
                intent.putExtra("modelUserBean", modelUserBean);
                startActivity(intent);
                break;
            case R.id.iv_user_header:
                 /*进入查看头像*/
                if (modelUserBean != null && StringUtils.notEmpty(modelUserBean.getAvatar())){
                    ImagePreview
                            .getInstance()
                            .setContext(SNSUserDetailActivity.this)
                            .setImage(modelUserBean.getAvatar())
                            .start();
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        searchData();
    }
}
