/*
 * Gets a chat token for a user from the app server and uses it to connect the RongIM client.
 * getTokenMessage sends the user id and name through the static provider under the tag
 * RONGYUN_TOKEN. The reply reaches jugeMsg on the event bus, which reads the same id and name back
 * from the request parameters and calls connect. The connection callbacks update the shared
 * isSuccessConnected flag and, on success, notify the enter-main-activity interactor; a rejected
 * token starts the whole request again.
 */
package com.dalnenia.capacity_care_user.domain.repository.impl.get_rongyun_token;

import android.content.Context;
import android.net.Uri;

import com.etong.android.frame.publisher.HttpMethod;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.domain.interactors.impl.RongYunEnterMainActivityInteractorImpl;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 仓库的实现
 * 提供一个获取token的方法
 */
public class GetRongYunTokenRepository implements IMessageRepository.RongYunTokenRepository {

    private static GetRongYunTokenRepository mGetRongYunTokenRepository;
    private static UserProvider mProvider;
    private boolean isSuccessConnected = false;

    public GetRongYunTokenRepository() {
        //这个地方要注意把它初始化为一个订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Swaps in the given provider each time; the instance, and with it the single event-bus
     * registration, is created only once.
     */
    public static GetRongYunTokenRepository getInstance(UserProvider provider) {
        mProvider = provider;
        if (mGetRongYunTokenRepository == null) {
            mGetRongYunTokenRepository = new GetRongYunTokenRepository();
        }
        return mGetRongYunTokenRepository;
    }

    @Override
    public void getTokenMessage(String userid, String username) {
        jugedeIsRead(userid, username);
    }

    private static void jugedeIsRead(String userid, String username) {

        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("username", username);

        mProvider.GetRongYunToken(map, "RONGYUN_TOKEN", "get");
    }

    @Subscriber(tag = "RONGYUN_TOKEN")
    private void jugeMsg(HttpMethod method) {

        // This reply is judged by a code of "200", unlike the other repositories, which check a
        // success field.
        String errCode = method.data().getString("code");
        if ("200".equals(errCode)) {

            // The id and name come from the parameters of the original request, so they match what
            // getTokenMessage was given.
            connect(MyApplication.getApplication(), method.getParam().get("userid").toString(), method.getParam().get("username").toString(), method.data().getString("token"));


        } else {
            ToastUtil.showToast(MyApplication.getApplication(), "errCode：" + errCode);
        }
    }

    /**
     * 连接融云服务器，仅在主进程中连接。
     *
     * @param context 上下文
     */
    public boolean connect(Context context, final String userid, final String username, String token) {

        // A connection is attempted only when the current process name equals the package name,
        // which is the main process; in any other process nothing happens and the current flag is
        // returned.
        if (context.getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(context.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。可以从下面两点检查
                 * 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtil.d("connectRongYun", "onTokenIncorrect==");
                    ToastUtil.showToast(context, "连接失败");
                    isSuccessConnected = false;
                    // Asking for a fresh token loops back through jugeMsg to connect, and this
                    // repeats for as long as the token keeps being rejected.
                    jugedeIsRead(userid, username);
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    LogUtil.d("connectRongYun", "onApiSuccess==");
                    // The displayed user id is read from saved preferences rather than taken from
                    // the callback's userid.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(SpUtil.getUserid(), username, Uri.parse(SpUtil.getFace())));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);//消息中携带用户信息
                    RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                    RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目

                    ToastUtil.showToast(context, "连接成功");
                    RongYunEnterMainActivityInteractorImpl.getmCallback().onMessageRetrieved("200");
                    isSuccessConnected = true;

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.d("connectRongYun", "onApiError==");
                    isSuccessConnected = false;
                }
            });
        }


        // The value returned is the flag as it stands when connect returns; the callbacks set it
        // whenever they run, so read isSuccessConnected afterwards for the outcome.
        return isSuccessConnected;
    }

    public boolean isSuccessConnected() {
        return isSuccessConnected;
    }
}
