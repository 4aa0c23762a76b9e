/*
 * Shows the About screen and hands its logic to an IAboutCompanyPresenterImpl, acting as that
 * presenter's view. init registers three contact rows with FindViewUtil under this class's TAG and
 * places four other views in a map that the presenter can fetch through getViewMap. The
 * presenter's lifecycle follows the activity: oncreate in init, resume in onResume, destroy in
 * onDestroy. The activity itself only opens the user agreement or the privacy-policy web page when
 * those links are clicked.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.about_company;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IAboutCompanyPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.UserAgreementActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;
import com.dalnenia.capacity_care_user.utils.findview.FindViewUtil;

/****
 * 设置---关于康护(二级)
 */
public class AboutCompanyActivity extends BaseActivity implements IMainPresenter.AboutCompanyView {
    private static final String TAG = AboutCompanyActivity.class.getSimpleName();

    public static String getTAG() {
        return TAG;
    }

    @Bind(R.id.rl_about_customer_phone)
    RelativeLayout rl_about_customer_phone;

    @Bind(R.id.rl_company_weixin)
    RelativeLayout rl_company_weixin;

    @Bind(R.id.rl_company_email)
    RelativeLayout rl_company_email;
    @Bind(R.id.tv_versionName)
    TextView tvVersionName;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_send)
    TextView tvSend;
    private IMainPresenter mPresenter;
    /**
     * Keys are the field names as plain strings, so any reader of getViewMap must use these exact
     * keys.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<String, View>();

    @Override
    protected int initContentView() {
        return R.layout.activity_about_company;
    }

    @Override
    protected void init() {
        FindViewUtil.getInstance().setViews(TAG,rl_about_customer_phone, rl_company_weixin, rl_company_email);
        viewHashMap.put("tvVersionName", tvVersionName);
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("tvSend", tvSend);
        /**---------------mvp模式--------------------**/
        mPresenter = new IAboutCompanyPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        // The presenter gets the shared background executor, the main-thread poster and this view;
        // oncreate runs only after the view map above is filled.
        mPresenter.oncreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is set only in init, so this relies on init having run before the first
        // onResume.
        mPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        // Unbinding comes last and nulls the bound view fields through the binder, after the
        // presenter has been destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * The progress, error and welcome callbacks do nothing here, so presenter calls to them leave
     * the screen unchanged.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void displayWelcomeMessage(String msg) {

    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }
    @OnClick({R.id.tv_fwxy, R.id.tv_yszc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fwxy:
                Intent intent = new Intent(AboutCompanyActivity.this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_yszc:
                // The privacy policy is a web page, the base web URL plus its path, shown in
                // WebViewActivity with the "url" and "title" extras.
                String url = ConstantHttp.URL_WEB_BASE + "app-hold-harmless-agreement";
                String title = "隐私政策";
                Intent intent1 = new Intent(AboutCompanyActivity.this, WebViewActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", title);
                startActivity(intent1);
                break;
        }
    }

}
