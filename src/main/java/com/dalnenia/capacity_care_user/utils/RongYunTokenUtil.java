/*
 * Fetches a messaging token for a user from the endpoint under HttpUri.URL_RONG_YUN, stores it
 * under TOKEN_KEY, and connects the RongIM client with a token, reporting the outcome as a numeric
 * code. getRongYunToken does the request on one background thread and hands the reply back to the
 * main thread. There it saves the token and then runs the caller's callback whether or not a token
 * was saved. connect clears the stored token when the client rejects it, so the caller must fetch
 * a new one before connecting again.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.domain.common.HttpUri;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 融云：向 token 代理（HttpUri.URL_RONG_YUN）取用户 token 并保存，用 token 连接融云
 */
public class RongYunTokenUtil {

    //保存 token 的键
    public static final String TOKEN_KEY = "RONGYUN_USER_TOKEN";

    /**
     * One worker thread runs every token request, so concurrent calls run one after another in the
     * order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * 连接结果：200 连接成功，201 token 非法（需重新获取），204 连接失败
     */
    public interface ConnectRongResult {
        void connectResult(int type);
    }

    /**
     * 在后台线程取 token 并保存到 RONGYUN_USER_TOKEN，之后在主线程调用 saved（调用方在其中读取它去连接）。
     * 代理返回 code 不是 200 时提示 "errCode：code"，token 不变
     */
    public static void getRongYunToken(final Context context, String userid, String name, final Runnable saved) {
        final String url = HttpUri.URL_RONG_YUN + "/token/get?userid=" + userid + "&name=" + name;
        //网络请求不能在主线程执行，主线程也不等它：在后台线程请求，结果交回主线程
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when the request throws, so the main-thread step finds no JSON and
                // shows the error toast.
                String result = null;
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    // try-with-resources closes the response, and so its connection, after the
                    // body is read; a missing body reads as an empty string.
                    try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
                        result = response.body() == null ? "" : response.body().string();
                    }
                } catch (Exception e) {
                    LogUtil.e("getRongYunToken", "1===onError==" + e.getMessage());
                }
                // Copied into a final local so the anonymous main-thread Runnable can capture it.
                final String body = result;
                // The toast and the caller's callback run on the main looper, where UI work must
                // happen.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = null;
                        try {
                            json = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.e("getRongYunToken", "2===response==" + body);
                        }
                        // A reply that is not JSON yields an empty code; JSON without a code field
                        // yields null, shown as "errCode：null".
                        String errCode = json == null ? "" : json.getString("code");
                        // Both tests are needed: code 200 with an empty token still takes the
                        // error branch and leaves the saved token as it was.
                        if ("200".equals(errCode) && StringUtils.notEmpty(json.getString("token"))) {
                            SpUtils.putString(TOKEN_KEY, json.getString("token"));
                        } else {
                            ToastUtil.showToast(context, "errCode：" + errCode);
                        }
                        // Runs after the save attempt on success and on failure alike, so the
                        // callback must read the stored token rather than assume it was renewed.
                        saved.run();
                    }
                });
            }
        });
    }

    /**
     * 用 token 连接融云，结果在主线程回调
     */
    public static void connect(Context context, final String name, String token, final ConnectRongResult result) {
        // Each of the three branches reports to result exactly once: 201, 200 or 204.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                //token 过期或不属于本应用：清掉，调用方重新获取
                SpUtils.putString(TOKEN_KEY, "");
                result.connectResult(201);
            }

            @Override
            public void onSuccess(String userid) {
                // The user id and avatar come from stored profile values, not from the userid the
                // client passes in; only the display name comes from the caller.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(SpUtil.getUserid(), name, Uri.parse(SpUtil.getFace())));
                // Turns on attaching the current user info to messages that are sent.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                result.connectResult(200);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                result.connectResult(204);
            }
        });
    }
}
