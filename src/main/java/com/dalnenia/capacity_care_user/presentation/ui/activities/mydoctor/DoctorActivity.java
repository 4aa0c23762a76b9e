/*
 * Shows the signed-doctor screen from layout activity_my_doctor2 and hands its work to a
 * presenter. init copies each bound view into viewHashMap under its field name. It then builds the
 * presenter with a thread executor, the main-thread handle and this activity as its view, and
 * calls oncreate; the presenter can reach the views through getViewMap. Activity results are
 * forwarded to the presenter unchanged, and onDestroy unbinds the views, drops the map and
 * destroys the presenter.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMyDoctorActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMyDoctorPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 健康管家 签约医生  页面2
 */

public class DoctorActivity extends BaseActivity implements IMyDoctorPresenter.MyDoctorActivityView{
    private static final String TAG = DoctorActivity.class.getSimpleName();

    public static String getTAG() {
        return TAG;
    }

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.doctor_name)
    TextView doctorName;
    @Bind(R.id.shp_name)
    TextView shpName;
    @Bind(R.id.shp_phone)
    TextView shpPhone;
    @Bind(R.id.call_phone)
    TextView callPhone;
    @Bind(R.id.tv_working_time)
    TextView tvWorkingTime;
    @Bind(R.id.tv_add_visit)
    TextView tvAddVisit;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.layout_shop)
    LinearLayout layoutShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_mobile)
    TextView tvShopMobile;
    @Bind(R.id.layout_shop_call)
    LinearLayout layoutShopCall;
    @Bind(R.id.layout_doctor)
    ConstraintLayout layoutDoctor;
    @Bind(R.id.yz_down_easyrecyclerview)
    EasyRecyclerView yz_easyrecyclerview;
    @Bind(R.id.jkxj_easyrecyclerview)
    EasyRecyclerView jkxj_easyrecyclerview;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_doctor_age)
    TextView tvDoctorAge;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.layout_jkxj)
    LinearLayout layoutJkxj;
    @Bind(R.id.tv_line1)
    TextView tvLine1;
    @Bind(R.id.layout_yz)
    LinearLayout layoutYz;
    @Bind(R.id.tv_line2)
    TextView tvLine2;



    /**
     * View registry keyed by the exact field names, e.g. "tvShopName" maps to the tv_shop_name
     * TextView; code looking views up must use these strings, and after onDestroy this field is
     * null.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    IMyDoctorPresenter mPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_doctor2;
    }



    @Override
    protected void init() {
        // The map is filled before the presenter is created below because the presenter receives
        // this activity and may call getViewMap as soon as oncreate runs; the bound fields must
        // already be set here, or null values are stored.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("rightText", rightText);
        viewHashMap.put("ivMore", ivMore);
        viewHashMap.put("imgDoctorHead", imgDoctorHead);
        viewHashMap.put("doctorName", doctorName);
        viewHashMap.put("shpName", shpName);
        viewHashMap.put("shpPhone", shpPhone);
        viewHashMap.put("callPhone", callPhone);
        viewHashMap.put("tvWorkingTime", tvWorkingTime);
        viewHashMap.put("tvAddVisit", tvAddVisit);
        viewHashMap.put("layoutPhone", layoutPhone);
        viewHashMap.put("layoutShop", layoutShop);
        viewHashMap.put("tvShopName", tvShopName);
        viewHashMap.put("tvShopMobile", tvShopMobile);
        viewHashMap.put("layoutShopCall", layoutShopCall);
        viewHashMap.put("layoutDoctor", layoutDoctor);
        viewHashMap.put("yz_easyrecyclerview", yz_easyrecyclerview);
        viewHashMap.put("jkxj_easyrecyclerview", jkxj_easyrecyclerview);
        viewHashMap.put("tvVideo", tvVideo);
        viewHashMap.put("tvShopAddress", tvShopAddress);
        viewHashMap.put("tvDoctorAge", tvDoctorAge);
        viewHashMap.put("ivMessage", ivMessage);
        viewHashMap.put("tvMessage", tvMessage);
        viewHashMap.put("layoutJkxj", layoutJkxj);
        viewHashMap.put("layoutYz", layoutYz);
        viewHashMap.put("tvLine1", tvLine1);
        viewHashMap.put("tvLine2", tvLine2);
        mPresenter=new IMyDoctorActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),this);
        mPresenter.oncreate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call with the same request and result codes, so the
        // presenter decides which requests it handles.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the map released before the presenter is destroyed, so from here
        // on getViewMap returns null and the bound fields are null during the presenter's destroy.
        ButterKnife.unbind(this);
        viewHashMap=null;
        mPresenter.destroy();
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

}
