/*
 * Shows the WeiBa screen: a tab bar over a pager holding a JoinedFragment and a ReTieFragment,
 * plus back, search and message icons. BaseActivity supplies the layout through initContentView
 * and then calls init, which builds the pager. The @Bind fields must already be filled by the
 * generated binder when init runs, because initData uses them directly. Icon clicks arrive in
 * onClick through that same binder.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PatientsDetailPagerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.JoinedFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.ReTieFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

import java.util.ArrayList;

/**
 * 微吧界面：我加入的 / 热帖推荐 两个标签页
 */
public class WeiBaActivity extends BaseActivity {

    @Bind(R.id.bg_remind)
    TextView bgRemind;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;

    @Override
    protected int initContentView() {
        return R.layout.activity_weiba;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // List order sets page order: index 0 is the joined page and index 1 is the hot posts
        // page, matching the tab titles set below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        //添加到集合中
        JoinedFragment joinedFragment=new JoinedFragment();
        ReTieFragment reTieFragment=new ReTieFragment();
        fragments.add(joinedFragment);
        fragments.add(reTieFragment);
        PatientsDetailPagerAdapter myPagerAdapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // A limit of 1 keeps the neighbouring page alive, so with two pages neither fragment is
        // destroyed while swiping.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(myPagerAdapter);
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        tablayout.setupWithViewPager(viewpager);//绑定
        // Titles are set after setupWithViewPager, which rebuilds the tabs from the adapter;
        // getTabAt(0) and getTabAt(1) need the adapter to report two pages, otherwise a null tab
        // makes setText throw.
        tablayout.getTabAt(0).setText("我加入的");
        tablayout.getTabAt(1).setText("热帖推荐");

    }

    @OnClick({R.id.iv_back, R.id.iv_weiba_msg, R.id.iv_weiba_search})
    public void onClick(View view) {
        // Any id not listed falls to default and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                // Closing the activity returns to whatever screen started it.
                finish();
                break;
            case R.id.iv_weiba_msg:
                Intent intent=new Intent(this, WeibaCommentOnMyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_weiba_search:
                Intent intent1=new Intent(this, SearchWeibaActiivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
