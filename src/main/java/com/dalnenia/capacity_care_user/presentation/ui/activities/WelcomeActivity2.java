/*
 * Shows the start screen and, after a half-second pause, routes the user by two stored flags: the
 * guide on first launch, the main screen after a successful token refresh, or the login screen
 * otherwise. When a stored login is still within its refresh-token lifetime, control passes from
 * postDelayed to refreshToken, whose callback either stores the new token set and opens
 * MainActivity or clears the login flag and opens NewLoginActivity. The "login" flag in SpUtils is
 * shared state that every failure path resets to "false".
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.etong.android.frame.utils.DateUtils;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.RfrenshTokenBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * 启动界面
 */
public class WelcomeActivity2 extends BaseActivity {
    private static final String TAG = WelcomeActivity2.class.getSimpleName();

    public static String getTAG() {
        return TAG;
    }

    @Bind(R.id.iv_welcome_pic)
    ImageView iv_welcome_pic;
    @Bind(R.id.ll_welcom_root)
    LinearLayout ll_welcom_root;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        postDelayed();
    }


    private void postDelayed() {
        // Both flags are read before the delay, so changes during the wait are not seen; with
        // nothing stored, first reads as "true", so a fresh install goes to the guide.
        final String first = SpUtils.getString("first", "true");
        final String login = SpUtils.getString("login", "false");
        // A Handler built without a Looper posts to the calling thread's looper, so run fires
        // there after 500 ms; the first-launch check wins over the login check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("true".equals(first)) {
                    startActivity(new Intent(WelcomeActivity2.this, GuidActivity.class));
                } else if ("true".equals(login)) {
                    Integer refreshTokenTimeout = SpUtil.getRefreshTokenTimeout();
                    SpUtil.getAccesstokenTimeout();
                    Long loginTime = SpUtil.getLoginTime();
                    // Seconds left on the refresh token, meaning login time plus its timeout minus
                    // now. Example: login at 1,000, timeout 600, now 1,500 gives 100, so a refresh
                    // is tried; at now 1,700 it gives -100 and the user must log in again.
                    Long time = loginTime + refreshTokenTimeout - DateUtils.getCurrentSeconds();
                    // With time still left, the refresh result decides where to go. Once the
                    // refresh token has expired, the code clears the login flag and opens the
                    // login screen.
                    if (time > 0) {
                        refreshToken();
                    } else {
                        SpUtils.putString("login", "false");
                        startActivity(new Intent(WelcomeActivity2.this, NewLoginActivity.class).putExtra("login", "false"));
                        finish();
                    }
                } else {
                    // With no stored login the extra "login" is "true", unlike the expired paths,
                    // which pass "false".
                    startActivity(new Intent(WelcomeActivity2.this, NewLoginActivity.class).putExtra("login", "true"));
                    finish();
                }
            }
        }, 500);
    }

    /**
     * Asks HealthAlarmModelImpl for a new token and handles the result in its callback, treating
     * the response object as a JSON string.
     */
    public void refreshToken() {
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        healthAlarmModel.refreshToken(new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object object) {
                String accessToken = (String) object;
                if (StringUtils.notEmpty(accessToken)) {
                    // fastjson maps the JSON onto RfrenshTokenBean; a null result falls through to
                    // the expired-login branch below.
                    RfrenshTokenBean rfrenshTokenBean = JSON.parseObject(accessToken, RfrenshTokenBean.class);
                    if (rfrenshTokenBean != null) {
                        SpUtil.saveAccessToken(rfrenshTokenBean.getAccessToken());
                        SpUtil.saveRefreshToken(rfrenshTokenBean.getRefreshToken());
                        // Stores a timestamp under the user id followed by "tokenTime";
                        // Integer.parseInt throws NumberFormatException if getDateTamp returns
                        // text that is not an int.
                        SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                        SpUtil.saveAccesstokenTimeout(rfrenshTokenBean.getAccessTokenTimeout());
                        SpUtil.saveRefreshTokenTimeout(rfrenshTokenBean.getRefreshTokenTimeout());
                        // Saving the login time from the same getCurrentSeconds clock restarts the
                        // window that postDelayed checks on the next launch.
                        SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
                        // SNS credentials are written only when the response carries them;
                        // otherwise the values stored earlier stay.
                        if (rfrenshTokenBean.getSnsJson() != null) {
                            RfrenshTokenBean.SnsJsonBean snsJsonBean = rfrenshTokenBean.getSnsJson();
                            SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJsonBean.getOauth_token_secret());
                            SpUtil.saveSNS_OAUTHTOKEN(snsJsonBean.getOauth_token());
                            SpUtil.saveSNS_UID(snsJsonBean.getUid());
                            SpUtil.saveSNS_STATUS(snsJsonBean.getStatus());
                        }
                        startActivity(new Intent(WelcomeActivity2.this, MainActivity.class));
                    } else {
                        SpUtils.putString("login", "false");
                        ToastUtil.showToast(WelcomeActivity2.this, "登录状态失效,请重新登录");
                        startActivity(new Intent(WelcomeActivity2.this, NewLoginActivity.class).putExtra("login", "false").putExtra("login", "false"));
                    }

                } else {
                    SpUtils.putString("login", "false");
                    ToastUtil.showToast(WelcomeActivity2.this, "登录状态失效,请重新登录");
                    startActivity(new Intent(WelcomeActivity2.this, NewLoginActivity.class).putExtra("login", "false"));
                }
            }

            @Override
            public void onError(Object object) {
                // A failed request is handled like an expired login: flag cleared, toast shown,
                // login screen opened and this activity finished.
                SpUtils.putString("login", "false");
                ToastUtil.showToast(WelcomeActivity2.this, "登录状态失效,请重新登录");
                startActivity(new Intent(WelcomeActivity2.this, NewLoginActivity.class).putExtra("login", "false"));
                finish();
            }
        });

    }
}
