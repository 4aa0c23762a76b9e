/*
 * Shows two family tabs, CanSeeMeFragment and MeCanSeeFragment, in a ViewPager under a two-button
 * radio header, with a toolbar icon that opens FamilyApplyActivity. init calls initFragments,
 * which fills frag_list and hands it to the pager adapter. Tapping a radio button goes through
 * setSelected, and swiping goes through the pager's page listener. Both paths end in showFragment
 * and setTitleBgUi, which keep the page, currentFragment and the header in step. Index 0 is the
 * first tab and 1 the second; the constants, the frag_list order and the radio buttons all follow
 * this.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AdapterViewPagerSNS;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.CanSeeMeFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MeCanSeeFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

import java.util.ArrayList;

public class MyFamily extends BaseActivity {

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
    @Bind(R.id.rb_message)
    RadioButton rbMessage;
    @Bind(R.id.rb_friends)
    RadioButton rbFriends;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.vp_message)
    MyViewPager vpMessage;
    /**
     * Last index chosen through setSelected; swipes update currentFragment but not this field.
     */
    private int currentIndex = 0;
    private static final int SELECTED_POST = 0;
    private static final int SELECTED_FOUND = 1;


    public ArrayList<Fragment> frag_list;
    AdapterViewPagerSNS adapterViewPagerSNS;
    CanSeeMeFragment postFragment;
    public Fragment currentFragment = null;
    MeCanSeeFragment foundFragment;


    @Override
    protected int initContentView() {

        return R.layout.my_family;
    }

    @Override
    protected void init() {

        toolbarTitle.setText("我的家人");

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.shenqing);

        initFragments();

    }

    /**
     * Callers pass 0 or 1. An index of 2 or more would fail in frag_list.get inside showFragment
     * before the switch runs.
     */
    public void setSelected(int selected) {

        currentIndex = selected;
        showFragment(selected);

        switch (selected) {
            case SELECTED_POST:
                this.setTitleBgUi(rbMessage);
                break;

            case SELECTED_FOUND:
                this.setTitleBgUi(rbFriends);
                break;


            default:
                break;
        }
    }

    /**
     * Loops over both header buttons. The one whose ID matches is checked and gets white text; the
     * other is unchecked and gets mainColorBlue text. The loop bound 2 matches the array size.
     */
    public void setTitleBgUi(RadioButton selected) {
        RadioButton[] rbtitle = {rbMessage, rbFriends};
        for (int i = 0; i < 2; i++) {
            if (rbtitle[i].getId() != selected.getId()) {
                rbtitle[i].setChecked(false);
                rbtitle[i].setTextColor(getResources().getColor(R.color.mainColorBlue));
            } else {
                rbtitle[i].setChecked(true);
                rbtitle[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }


    public void showFragment(int selected) {
        // Switch to the correct fragment to show when a sub-navigation menu

        // option is chosen.

        if (frag_list != null && frag_list.size() != 0) {
            // Only records which fragment is current; the page itself changes through
            // setCurrentItem below. The null and size checks let this run before initFragments has
            // filled the list.
            currentFragment = frag_list.get(selected);

        }
        if (vpMessage != null) {
            vpMessage.setCurrentItem(selected);
        }

    }

    private void initFragments() {
        adapterViewPagerSNS = new AdapterViewPagerSNS(getSupportFragmentManager());

        frag_list = new ArrayList<Fragment>();
        postFragment = new CanSeeMeFragment();
        foundFragment = new MeCanSeeFragment();

        frag_list.add(postFragment);
        frag_list.add(foundFragment);

        // A limit equal to the tab count, 2, keeps both fragments alive, so neither is rebuilt
        // when switching tabs.
        vpMessage.setOffscreenPageLimit(frag_list.size());
        adapterViewPagerSNS.bindData(frag_list);
        initMsgViewPagerListener();
        vpMessage.setAdapter(adapterViewPagerSNS);

    }

    protected void initMsgViewPagerListener() {
        // On a swipe, onPageSelected brings the header and currentFragment in line with the
        // visible page. setCurrentItem from showFragment can also fire it with the same index.
        vpMessage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                showFragment(index);
                switch (index) {
                    case SELECTED_POST:

                        setTitleBgUi(rbMessage);
                        break;

                    case SELECTED_FOUND:

                        setTitleBgUi(rbFriends);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.rb_message, R.id.rb_friends, R.id.back,  R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rb_message:
                // The literals 0 and 1 equal SELECTED_POST and SELECTED_FOUND.
                setSelected(0);
                break;

            case R.id.rb_friends:
                setSelected(1);
                break;

            case R.id.img_right:
                // Opens the pending-applications list, where requests can be accepted or rejected.
                Intent intent = new Intent(this, FamilyApplyActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }

    }
}
