/*
 * Shows news categories as swipeable tabs. init requests the category list (mod Information, act
 * newsCate). The callback parses the reply into an InformationTitleBean, appends its data to
 * titleDataBean and calls initData. initData builds one InformationDataListFragment per category,
 * with its index and its id as cid, and collects the category names as tab labels. Both lists go
 * to a ContentPagerAdapter, whose pages are shown through the TabLayout. Selecting a page calls
 * sendMessage on that page's fragment.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.InformationTitleBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.ContentPagerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.InformationDataListFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表
 */
public class InformationActivity extends BaseActivity {


    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;

    /**
     * Tab labels, kept index-aligned with the fragments list built in initData.
     */
    private List<String> tabIndicators;
    /**
     * Filled by the response callback; entry i supplies the id and name for page i.
     */
    List<InformationTitleBean.DataBean> titleDataBean = new ArrayList<>();//标题列表

    /**
     * Page selected once the pager is set up; 0 is the first category.
     */
    private int curTab=0;//默认显示

    @Override
    protected int initContentView() {
        return R.layout.activity_information;
    }

    @Override
    public void init() {
        titlebarTitle.setText("资讯");
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Information");
        map.put("act", "newsCate");
        searchData(map);
    }

    private void searchData(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    // fastjson maps the whole reply onto the wrapper bean; the categories come
                    // from getData.
                    InformationTitleBean informationTitleBean = JSON.parseObject(succes, InformationTitleBean.class);
                    if (informationTitleBean != null) {
                        if (informationTitleBean.getData() != null && informationTitleBean.getData().size() > 0) {
                                // addAll appends, so a second response would add its categories
                                // after the first ones.
                                titleDataBean.addAll(informationTitleBean.getData());
                            if(titleDataBean!=null&&titleDataBean.size()>0){
                                initData();
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }


    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        // One pass fills both lists, so fragment i and label i always come from the same category.
        for (int i = 0; i < titleDataBean.size(); i++) {
            InformationDataListFragment informationDataListFragment = new InformationDataListFragment(i);
            informationDataListFragment.setCid(titleDataBean.get(i).getId());
            fragments.add(informationDataListFragment);
            tabIndicators.add(titleDataBean.get(i).getName());
        }
        final ContentPagerAdapter myPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabIndicators, fragments);
        viewpager.setAdapter(myPagerAdapter);
        // Links the tabs to the pager so that a tab tap and a swipe move together.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setSmoothScrollingEnabled(true);
        // Scrollable mode lets any number of categories fit in one row.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is added after this call, so selecting the initial tab does not call
        // sendMessage.
        viewpager.setCurrentItem(curTab);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast relies on every page built above being an InformationDataListFragment.
                InformationDataListFragment fragment = (InformationDataListFragment) myPagerAdapter.getItem(position);
                fragment.sendMessage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
