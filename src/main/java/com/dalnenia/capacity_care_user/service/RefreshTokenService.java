/*
 * A started service that refreshes the login tokens once on each start and again about every 24
 * hours. onStartCommand calls run, which sends the refresh request and posts a delayed message
 * carrying the start intent; the handler passes that intent back to run, so the cycle repeats
 * while the process lives. A reply with both tokens stores them along with their timeouts and the
 * login time. Any other reply, or an error, marks the user logged out and shows a toast.
 */
package com.dalnenia.capacity_care_user.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.blankj.ALog;
import com.etong.android.frame.utils.DateUtils;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * FileName: RefreshTokenService
 * Description: 刷新TOKEN的后台服务
 */
public class RefreshTokenService extends Service {
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            run(intent);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start begins its own chain of delayed messages, so repeated starts give several
        // refresh cycles.
        run(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void run(Intent intent) {
        /**
         * 刷新TOKEN
         */
        refreshToken();
        // 86399999 ms is one millisecond short of 24 hours (86,400,000 ms).
        Message msg = handler.obtainMessage();
        msg.obj = intent;

        /**
         * 约24小时后再次刷新
         * */
        handler.sendMessageDelayed(msg, 86399999L);
    }

    public void refreshToken() {
        new HealthAlarmModelImpl().refreshToken(new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                String resp=(String) response;
                String accessToken = AnalysisUtil.GetStringData(resp, "accessToken");
                String refreshToken = AnalysisUtil.GetStringData(resp, "refreshToken");
                if (StringUtils.notEmpty(accessToken) && StringUtils.notEmpty(refreshToken)) {
                    SpUtil.saveAccessToken(accessToken);
                    SpUtil.saveRefreshToken(refreshToken);
                    // Both timeouts are expected as integer text, since parseInt throws on
                    // anything else; the login time is stored in seconds.
                    SpUtil.saveAccesstokenTimeout(Integer.parseInt(AnalysisUtil.GetStringData(resp, "accessTokenTimeout")));
                    SpUtil.saveRefreshTokenTimeout(Integer.parseInt(AnalysisUtil.GetStringData(resp, "refreshTokenTimeout")));
                    SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
                } else {
                    // A reply without both tokens is treated as an expired session, the same as a
                    // request error.
                    SpUtils.putString("login", "false");
                    ToastUtil.showToast(getApplicationContext(), "登录状态失效,请重新登录");
                }
                // Logs only whether an access token arrived, not its value.
                ALog.i("=============accessToken received: " + StringUtils.notEmpty(accessToken));
            }

            @Override
            public void onError(Object e) {
                SpUtils.putString("login", "false");
                ToastUtil.showToast(getApplicationContext(), "登录状态失效,请重新登录");
            }
        });

    }
}
