package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.zhangke.websocket.ErrorResponse;
import com.zhangke.websocket.IWebSocketPage;
import com.zhangke.websocket.Response;
import com.zhangke.websocket.WebSocketService;
import com.zhangke.websocket.WebSocketServiceConnectManager;
import com.zhangke.websocket.WebSocketSetting;

import org.greenrobot.eventbus.EventBus;

/**
 *    WebSocket管理类
 */
public class WdChatManager implements IWebSocketPage {
    public static Context context;
    private static WdChatManager instance;
    private GsonBuilder builder;
    private Gson gson;
    public static WebSocketServiceConnectManager mConnectManager;

    /**
     * Only the first call creates the instance; later calls do nothing, whatever context they
     * pass.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (WdChatManager.class) {
                if (instance == null) {
                    instance = new WdChatManager(context);
                }
            }
        }
    }


    public static WdChatManager getInstance() {
        return instance;
    }

    /**
     * The constructor overwrites the static context, so constructing another instance directly
     * changes the context every instance uses.
     */
    public WdChatManager(Context context) {
        WdChatManager.context = context;
        builder = new GsonBuilder();
        gson = builder.create();
    }

    public void initWebSocket(String HOST,int PORT) {
        //设置连接的服务器地址
        WebSocketSetting.setConnectUrl("ws://" + HOST + ":" + PORT + "/chat");
        //当websocket断开或者连接失败后会自动重试连接，如果将此项设置为true，则只会在网络发生改变（包括断开后重新打开）的情况下重新请求连接
        WebSocketSetting.setReconnectWithNetworkChanged(true);
        // The service is started explicitly so that it runs independently of any binding. The
        // connect manager then binds to it with this object as the page that receives callbacks,
        // and onCreate begins that binding.
        context.startService(new Intent(context, WebSocketService.class));
        mConnectManager = new WebSocketServiceConnectManager(context, this);
        mConnectManager.onCreate();
    }

    public void sendMessage(String message) {

        // Requires initWebSocket to have run first; until then mConnectManager is null.
        mConnectManager.sendText(message);
    }

    /**
     * Left empty; outgoing text goes through sendMessage instead.
     */
    @Override
    public void sendText(String text) {
    }



    @Override
    public void onMessageResponse(Response message) {
        try {
            MessageEntity messageEntity = gson.fromJson(message.getResponseText(), MessageEntity.class);
            // Every received message is marked with sendBySelf 1 before being posted. Malformed
            // JSON, or a null result from fromJson, lands in the catch, so that frame is dropped
            // without any post.
            messageEntity.setSendBySelf(1);
            EventBus.getDefault().post(messageEntity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    @Override
    public void onSendMessageError(ErrorResponse error) {
        ToastUtil.showToast(context, "发送信息失败");
    }


    @Override
    public void onServiceBindSuccess() {
    }

    @Override
    public void onConnected() {
    }



    @Override
    public void onConnectError(Throwable e) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void reconnect() {
    }


    /**
     * 断开并销毁服务
     */
    public void destroy() {
        // The null check lets destroy be called safely even when initWebSocket never ran.
        if (mConnectManager != null) {
            mConnectManager.onDestroy();
        }
    }


}
