/*
 * Sets up a screen from the activity_my_docotor_binding2 layout, binds its views to fields through
 * Bind annotations, and hands them to a presenter through a map keyed by field name. init fills
 * the map from the bound fields, then builds the presenter from the shared thread executor, the
 * main thread and this view, and calls its oncreate. The presenter can get the views back through
 * getViewMap. onDestroy drops the map, so getViewMap returns null after that.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.util.ArrayMap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMyDocotorBindingActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMydocotorBindingPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDocotorBindingActivity extends BaseActivity implements IMydocotorBindingPresenter.MydocotorBindingActivityView, View.OnClickListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_mobile)
    TextView tvShopMobile;
    @Bind(R.id.shop_phone)
    ImageView shopPhone;
    @Bind(R.id.layout_shop_call)
    LinearLayout layoutShopCall;
    @Bind(R.id.layout_shop)
    LinearLayout layoutShop;
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.doctor_name)
    TextView doctorName;
    @Bind(R.id.shp_name)
    TextView shpName;
    @Bind(R.id.tv_working_time)
    TextView tvWorkingTime;
    @Bind(R.id.shp_phone)
    TextView shpPhone;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.binding_docotor_button)
    TextView bindingDocotorButton;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_doctor_age)
    TextView tvDoctorAge;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    IMydocotorBindingPresenter mPresenter;
    /**
     * The keys equal the field names. Putting the same key twice would replace the earlier view
     * rather than add a second entry.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    @Override
    protected int initContentView() {
        // This layout must contain every id named in the Bind annotations, because each of them is
        // looked up as a required view.
        return R.layout.activity_my_docotor_binding2;
    }

    @Override
    protected void init() {

        // The fields must already be bound when this runs, otherwise every entry is stored as
        // null. The map is filled before the presenter is created, so it is complete by the time
        // oncreate can ask for it.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("doctorName", doctorName);
        viewHashMap.put("shpName", shpName);
        viewHashMap.put("shpPhone", shpPhone);
        viewHashMap.put("tvShopName", tvShopName);
        viewHashMap.put("tvShopMobile", tvShopMobile);
        viewHashMap.put("shopPhone", shopPhone);
        viewHashMap.put("layoutShopCall", layoutShopCall);
        viewHashMap.put("layoutShop", layoutShop);
        viewHashMap.put("webView", webView);
        viewHashMap.put("imgDoctorHead", imgDoctorHead);
        viewHashMap.put("tvWorkingTime", tvWorkingTime);
        viewHashMap.put("layoutPhone", layoutPhone);
        viewHashMap.put("bindingDocotorButton", bindingDocotorButton);
        viewHashMap.put("tvIntroduce", tvIntroduce);
        viewHashMap.put("tvDoctorAge", tvDoctorAge);
        viewHashMap.put("tvShopAddress", tvShopAddress);



        mPresenter=new IMyDocotorBindingActivityPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),this);
        // oncreate runs once per init call, after the presenter already holds a reference to this
        // activity.
        mPresenter.oncreate();

    }
    @Override
    protected void onResume() {
        super.onResume();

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

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the map is gone, so a later call to getViewMap returns null rather than the
        // views of a destroyed screen.
        viewHashMap=null;
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        // This returns the live map, not a copy, so a change made by a caller also shows up here.
        return viewHashMap;
    }
}
