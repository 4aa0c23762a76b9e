/*
 * Shows a five-page swipeable guide in a ViewPager, with an entry button on the last page that
 * marks the guide as seen and moves on to either the main screen or the login screen. onNewInit
 * locks portrait, sets the layout and an enter animation, then calls initView. initView inflates
 * all pages up front and serves them from the views list through an anonymous PagerAdapter. Which
 * screen follows depends on the 'login' value read from SpUtils at click time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberActivity;
import com.dalnenia.capacity_care_user.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends SubcriberActivity {

    ViewPager viewPager;
    List<View> views=new ArrayList<>();
    /**
     * Holds the last page. It is inflated first so its button can be wired before the page is
     * appended to views.
     */
    View view;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_guide);
        try {
            // On API 21 and above the window gets a transition-based enter animation. Below that,
            // or if inflating or applying the transition throws, the older
            // overridePendingTransition pair is used instead.
            if(MyApplication.getApplication().getAndroidSDKVersion() >= 21) {
                Transition trans = TransitionInflater.from(MyApplication.getApplication())
                        .inflateTransition(R.transition.trans_current_to_right);
                getWindow().setEnterTransition(trans);
            }else{
                overridePendingTransition(R.anim.right_to_current,R.anim.current_stay_translate);
            }
        } catch (Exception e) {
            overridePendingTransition(R.anim.right_to_current,R.anim.current_stay_translate);
        }

        initView();

    }
    public void initView(){
        viewPager= (ViewPager) findViewById(R.id.vp_contain);
        view=LayoutInflater.from(this).inflate(R.layout.view_guid_five,null);
        Button into = (Button) view.findViewById(R.id.btn_into_login);
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before either branch runs, so the flag is saved whichever screen comes
                // next.
                SpUtils.putString("first", "false");
                Intent intent = new Intent();
                // Only the exact string "true" counts as logged in; any other stored value leads
                // to the login screen.
                if(SpUtils.getString("login").equals("true")){
                    intent.setClass(GuidActivity.this,MainActivity.class);
                    GuidActivity.this.startActivity(intent);
                    // Each branch finishes this activity, so pressing back from the next screen
                    // does not return to the guide.
                    GuidActivity.this.finish();
                }else{
                    intent.setClass(GuidActivity.this,NewLoginActivity.class);
                    intent.putExtra("login", "true");
                    GuidActivity.this.startActivity(intent);
                    GuidActivity.this.finish();

                }

            }
        });

        views.add(LayoutInflater.from(this).inflate(R.layout.view_guid_one,null));
        views.add(LayoutInflater.from(this).inflate(R.layout.view_guid_two,null));
        views.add(LayoutInflater.from(this).inflate(R.layout.view_guid_three,null));
        views.add(LayoutInflater.from(this).inflate(R.layout.view_guid_four, null));
        // List order is page order: four plain pages, then the page holding the button.
        views.add(view);

        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The count follows the list, which gives five pages.
                return views.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the View object itself, so an identity comparison is enough
                // to match a page to its key.
                return view==object;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));//删除页卡
            }

            // Returns the stored view as the page key. Because views stay in the list, a page
            // removed by destroyItem is added back as the same object, not inflated again.
            @Override
            public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
                container.addView(views.get(position));//添加页卡
                return views.get(position);
            }

        };
        viewPager.setAdapter(adapter);
    }

}
