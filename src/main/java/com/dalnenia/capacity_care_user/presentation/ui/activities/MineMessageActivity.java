/*
 * Shows a two-tab message screen where one tab is a message list and the other is a contacts list,
 * each a fragment inside a ViewPager. Tapping a tab and swiping the pager both end in showFragment
 * plus setTitleBgUi, so the pager page, currentFragment and the checked, colored radio button stay
 * in step. init builds the adapter and fragments once and then selects currentIndex. It also
 * registers a listener for human customer-service evaluation events that replaces mEvaluateList
 * whenever one arrives.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.SealCSEvaluateItem;
import com.dalnenia.capacity_care_user.presentation.ui.activities.message.SealCSEvaluateInfo;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.ContactsFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MessageFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.cs.CustomServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MineMessageActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_message;
    }
    /**
     * Set in showFragment to the fragment at the selected index; it stays null until a non-empty
     * fragment list exists.
     */
    public  Fragment currentFragment=null;
    private static final int SELECTED_MESSAGE = 0;
    private static final int SELECTED_FRIENDS = 1;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.rb_message)
    RadioButton rbMessage;
    @Bind(R.id.rb_friends)
    RadioButton rbFriends;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.vp_message)
    ViewPager vpMessage;
   /**
    * Tab that init selects; setSelected updates it, but page swipes do not.
    */
   private int currentIndex=0;
    @Override
    protected void init() {
        toolbarTitle.setText("我的消息");
        //viewpager设置fragment的引入
        if (adapter_vp_msg == null) {
            // The null check means the fragments and adapter are created only once per activity
            // instance.
            initFragments();//初始化frag
        }
        // Selecting currentIndex (0 at first) shows the message page and marks its radio button.
        setSelected(currentIndex);
        //客服评价监听
        RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(new CustomServiceManager.OnHumanEvaluateListener() {
            @Override
            public void onHumanEvaluate(JSONObject evaluateObject) {
                // Each evaluation event replaces the list with a new one built from the JSON,
                // rather than adding to the old one.
                SealCSEvaluateInfo sealCSEvaluateInfo = new SealCSEvaluateInfo(evaluateObject);
                mEvaluateList = sealCSEvaluateInfo.getSealCSEvaluateInfoList();
            }
        });
        // Logs the list size at the moment init runs; unless an event has already arrived, this is
        // the empty initial list, so it logs 0.
        ALog.i(mEvaluateList.size());
    }
    /**
     * 人工客服评价列表
     **/
    private List<SealCSEvaluateItem> mEvaluateList = new ArrayList<SealCSEvaluateItem>();

    /**
     * Stays null until initFragments runs, which is what init checks to avoid building the pager
     * twice.
     */
    public AdapterViewPagerMessage adapter_vp_msg;
    public ArrayList<Fragment> frag_list;
    public void initFragments() {
        adapter_vp_msg = new AdapterViewPagerMessage(getSupportFragmentManager());
        frag_list = new ArrayList<>();
        frag_list.add(new MessageFragment());
        frag_list.add(new ContactsFragment());
        // The fragment order sets the page indices: MessageFragment is page 0 and ContactsFragment
        // is page 1, matching SELECTED_MESSAGE and SELECTED_FRIENDS.
        adapter_vp_msg.bindData(frag_list);

        // With two fragments the limit is 2, so neither page is destroyed while the other is
        // showing.
        vpMessage.setOffscreenPageLimit(frag_list.size());
        initMsgViewPagerListener();
        vpMessage.setAdapter(adapter_vp_msg);
    }
    @OnClick({R.id.back, R.id.rb_message, R.id.rb_friends})
    public void onViewClicked(View view) {
        // The back arrow closes the activity; the two radio buttons select pages 0 and 1.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rb_message:
                setSelected(0);
                break;
            case R.id.rb_friends:
                setSelected(1);
                break;
        }
    }
    /**
     * 设置点击
     */
    public void setSelected(int position) {
        // Position must be 0 or 1: any other value matches no case, and with a populated list
        // frag_list.get throws.
        currentIndex = position;
        showFragment(position);
        // Both this switch and onPageSelected map an index to its radio button, so the two must
        // change together.
        switch (position) {
            case SELECTED_MESSAGE:
                setTitleBgUi(rbMessage);
                break;
            case SELECTED_FRIENDS:
                setTitleBgUi(rbFriends);
                break;
        }
    }
    protected void initMsgViewPagerListener() {
        // Only onPageSelected does work, so the tab highlight follows a swipe once the pager
        // settles on a page.
        vpMessage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also runs when setSelected calls setCurrentItem and the page changes, so those
                // updates happen twice; both paths do the same thing.
                showFragment(position);
                switch (position) {
                    case SELECTED_MESSAGE:
                        setTitleBgUi(rbMessage);
                        break;
                    case SELECTED_FRIENDS:
                        setTitleBgUi(rbFriends);
                        break;
                }
            }
        });
    }
    /**
     * viewpager
     */
    public class AdapterViewPagerMessage extends FragmentStatePagerAdapter {
        /**
         * The adapter holds no fragments until bindData supplies the list.
         */
        AdapterViewPagerMessage(FragmentManager fm) {
            super(fm);
        }

        private List<Fragment> list;

        /**
         * The list is stored by reference, and notifyDataSetChanged tells the pager to query
         * getCount and getItem again.
         */
        void bindData(List<Fragment> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance every time rather than building a new fragment for
            // each request.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
    public void showFragment(int index) {
        // Guards against calls made before initFragments; the pager move below still runs in that
        // case.
        if (null != frag_list && frag_list.size() != 0) {
            currentFragment = frag_list.get(index);
        }
        if (null != vpMessage) {
            vpMessage.setCurrentItem(index);
        }
    }
    public void setTitleBgUi(RadioButton rb) {
        // The loop bound of 2 matches this array, so a third tab would need both changed.
        RadioButton[] rbtitle = new RadioButton[]{rbMessage, rbFriends};
        for (int i = 0; i < 2; i++) {
            // Buttons are matched by view id: the matching one becomes checked with white text,
            // and the other becomes unchecked with mainColorBlue text.
            if (rbtitle[i].getId() != rb.getId()) {
                rbtitle[i].setChecked(false);
                rbtitle[i].setTextColor(getResources().getColor(R.color.mainColorBlue));
            } else {
                rbtitle[i].setChecked(true);
                rbtitle[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
