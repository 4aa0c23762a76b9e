/*
 * Refreshes the login session through HealthAlarmModelImpl and persists the result. On success it
 * saves the new tokens, timeouts, login time and any community oauth data through SpUtil, then
 * opens MainActivity. On an empty or unparseable reply it marks login as false, shows a toast and
 * opens NewLoginActivity, while on an error it only marks login false and shows the toast. A
 * static flag lets only one refresh run at a time.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.blankj.ALog;
import com.etong.android.frame.utils.DateUtils;
import com.dalnenia.capacity_care_user.domain.entity.sns.RfrenshTokenBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

public class TokenManager {
    /**
     * Set before the request and cleared in both callbacks; while it is true, further calls return
     * without doing anything, and if neither callback ever runs, it stays true and no later
     * refresh starts.
     */
    public static boolean refreshing = false;
    public static void refreshToken(Context context) {
        if (!refreshing) {
            refreshing = true;
            new HealthAlarmModelImpl().refreshToken(new HealthAlarmCallBack() {
                @Override
                public void onResponse(Object response) {
                    // The callback's Object is assumed to be the raw response text; any other type
                    // would make this cast throw.
                    String res = (String) response;
                    if (StringUtils.notEmpty(res)) {
                        // A null result from parsing means the text did not map to a token bean;
                        // it leads to the same logout path as an empty reply.
                        RfrenshTokenBean rfrenshTokenBean = JSON.parseObject(res, RfrenshTokenBean.class);
                        if (rfrenshTokenBean != null) {
                            SpUtil.saveAccessToken(rfrenshTokenBean.getAccessToken());
                            SpUtil.saveRefreshToken(rfrenshTokenBean.getRefreshToken());
                            // The refresh time is stored under the current user id followed by
                            // "tokenTime", so each user keeps a separate value.
                            SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                            ALog.i("更新accessToken ============= ");
                            SpUtil.saveAccesstokenTimeout(rfrenshTokenBean.getAccessTokenTimeout());
                            SpUtil.saveRefreshTokenTimeout(rfrenshTokenBean.getRefreshTokenTimeout());
                            SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
                            // The community oauth values are updated only when the reply includes
                            // them; otherwise the old ones stay in place.
                            if (rfrenshTokenBean.getSnsJson() != null) {
                                RfrenshTokenBean.SnsJsonBean snsJsonBean = rfrenshTokenBean.getSnsJson();
                                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJsonBean.getOauth_token_secret());
                                SpUtil.saveSNS_OAUTHTOKEN(snsJsonBean.getOauth_token());
                                SpUtil.saveSNS_UID(snsJsonBean.getUid());
                                SpUtil.saveSNS_STATUS(snsJsonBean.getStatus());
                            }
                            context.startActivity(new Intent(context, MainActivity.class));
                        } else {
                            SpUtils.putString("login", "false");
                            ToastUtil.showToast(context, "登录状态失效,请重新登录");
                            context.startActivity(new Intent(context, NewLoginActivity.class).putExtra("login", "false"));
                        }
                    } else {
                        SpUtils.putString("login", "false");
                        ToastUtil.showToast(context, "登录状态失效,请重新登录");
                        context.startActivity(new Intent(context, NewLoginActivity.class).putExtra("login", "false"));
                    }
                    refreshing = false;
                }

                @Override
                public void onError(Object e) {
                    SpUtils.putString("login", "false");
                    ToastUtil.showToast(context, "登录状态失效,请重新登录");
                    refreshing = false;
                }
            });
        }
    }
}
