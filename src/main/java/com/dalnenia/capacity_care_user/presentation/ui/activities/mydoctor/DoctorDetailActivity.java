/*
 * Screen for a doctor's details: it supplies its layout to the base activity, exposes its bound
 * views to a presenter by name, and starts that presenter. Views are bound into the annotated
 * fields, then init collects them into a string-keyed map, builds the presenter with a background
 * executor, a main-thread handle and this view, and calls oncreate. The presenter reaches the
 * views through getViewMap.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.util.ArrayMap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.DoctorDetailPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.DoctorDetailPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailActivity extends BaseActivity implements DoctorDetailPresenter.DoctorDetailActivityView {

    /**
     * Keys are the field names as written; put replaces any view already stored under the same
     * key.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    /**
     * Assigned in init, so it is null before init runs.
     */
    DoctorDetailPresenter presenter;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.img_head_doctor)
    CircleImageView imgHeadDoctor;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_sex)
    TextView tvDoctorSex;
    @Bind(R.id.tv_doctor_age)
    TextView tvDoctorAge;
    @Bind(R.id.tv_doctor_mobile)
    TextView tvDoctorMobile;
    @Bind(R.id.tv_doctor_experience)
    TextView tvDoctorExperience;
    @Bind(R.id.tv_doctor_introduce)
    TextView tv_doctor_introduce;
    @Bind(R.id.web_view_doctor_introduce)
    WebView web_view_doctor_introduce;

    @Override
    protected int initContentView() {
        // Layout id handed to the base activity; it must contain every id bound to the fields
        // below.
        return (R.layout.activity_doctor_detail);
    }

    @Override
    protected void init() {
        // Reads the bound fields, so binding must already have happened; otherwise null views are
        // stored under these keys.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("imgHeadDoctor", imgHeadDoctor);
        viewHashMap.put("tvDoctorName", tvDoctorName);
        viewHashMap.put("tvDoctorSex", tvDoctorSex);
        viewHashMap.put("tvDoctorAge", tvDoctorAge);
        viewHashMap.put("tvDoctorMobile", tvDoctorMobile);
        viewHashMap.put("tvDoctorExperience", tvDoctorExperience);
        viewHashMap.put("tv_doctor_introduce", tv_doctor_introduce);
        viewHashMap.put("web_view_doctor_introduce", web_view_doctor_introduce);

        // The map is filled before the presenter exists, so oncreate can already find every view
        // through getViewMap.
        presenter = new DoctorDetailPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        presenter.oncreate();


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }
}
