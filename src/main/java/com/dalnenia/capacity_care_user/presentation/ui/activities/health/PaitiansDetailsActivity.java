/*
 * Shows one family member's vital-sign page: a header built from the member record passed in the
 * intent, with three tabbed pages below. init reads the serialized dataBean extra and, when a
 * member is present, fills the title, avatar, name and phone; it then builds the pager. A shared
 * Bundle passes the member id to two of the pages. The right toolbar icon opens SignsLogsActivity
 * with the same dataBean, and back closes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PatientsDetailPagerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.AnnouncementsFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.CheckListHistoryFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthEducationFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/***
 * 类名            PaitiansDetailsActivity
 * 描述            患者详情界面
 *
 */
public class PaitiansDetailsActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    MyViewPager mViewPager;

    /**
     * Read once in init from the intent. It is null when the caller passed no dataBean, and
     * onClick checks for that before opening the sign logs.
     */
    private FamilySeeBean.DataBean dataBean;


    @Override
    protected int initContentView() {
        return R.layout.activity_paitions_details;
    }

    @Override
    protected void init() {
        // The right toolbar icon is shown with the tizheng image and is the way into the sign
        // logs.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.tizheng);
        dataBean = (FamilySeeBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null && dataBean.getMember() != null) {
            // For a nickname X, the title reads X的体征, meaning X's vital signs.
            toolbarTitle.setText(dataBean.getMember().getNickname() + "的体征");
            // Glide loads the avatar only for a non-empty face value; otherwise the image view
            // keeps what the layout gives it.
            if (StringUtils.notEmpty(dataBean.getMember().getFace())) {
                Glide.with(this).load(dataBean.getMember().getFace()).into(imgDoctorHead);
            }
            tvName.setText(dataBean.getMember().getNickname());
            tvPhone.setText(dataBean.getMember().getMobile());
        }
        // initData runs even when there is no member, so the tabs always appear; in that case the
        // Bundle carries no memberId.
        initData();
    }

    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // This first page gets no arguments, so it receives no memberId.
        CheckListHistoryFragment specialHistoryFragment = new CheckListHistoryFragment();
        //声明一个Bundle对象，用来存储数据
        Bundle bundle = new Bundle();
        //存入数据
        if (dataBean != null && dataBean.getMember() != null) {
            bundle.putInt("memberId", dataBean.getMember().getMember_id());
        }
        HealthEducationFragment doctorAdviceFragment = new HealthEducationFragment();
        //调用fragment的setArguments（）方法来设置数据
        doctorAdviceFragment.setArguments(bundle);
        AnnouncementsFragment announcementsFragment = new AnnouncementsFragment();
        // The same Bundle instance is set on both fragments, so both see the same memberId.
        announcementsFragment.setArguments(bundle);

        fragments.add(specialHistoryFragment);
        fragments.add(doctorAdviceFragment);
        fragments.add(announcementsFragment);
        PatientsDetailPagerAdapter myPagerAdapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // A limit of 2 around any of the three pages covers indexes 0 to 2, so all three fragments
        // stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(myPagerAdapter);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // setupWithViewPager rebuilds the tab list from the adapter, so the titles are set after
        // it, and getTabAt 0 to 2 needs the adapter to report three pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("历史咨询");
        mTabLayout.getTabAt(1).setText("健康宣教");
        mTabLayout.getTabAt(2).setText("注意事项");
    }

    @OnClick({R.id.back, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_right:
                // Without a dataBean there is nothing to pass on, so a toast says the person to
                // view does not exist and no screen opens.
                if (dataBean == null) {
                    ToastUtil.showToast(this, "要查看的对象不存在");
                    return;
                }
                Intent intent = new Intent(this, SignsLogsActivity.class);
                intent.putExtra("dataBean", dataBean);
                startActivity(intent);
                break;
        }
    }
}
