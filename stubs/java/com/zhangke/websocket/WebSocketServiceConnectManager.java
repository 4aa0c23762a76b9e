// Stand-in for the WebSocketDemo library (com.zhangke.websocket): connects a page to the
// WebSocket; written from this app's call sites.
package com.zhangke.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The original bound the page to {@link WebSocketService}; here the page is attached directly to
 * the in-process connection, so it works whether or not the service was started.
 */
public class WebSocketServiceConnectManager {

    private final Context context;
    private final IWebSocketPage page;

    public WebSocketServiceConnectManager(Context context, IWebSocketPage page) {
        this.context = context;
        this.page = page;
    }

    /**
     * Attaches the page and opens the connection to {@link WebSocketSetting#getConnectUrl()} if it
     * is not open yet. The page then gets onServiceBindSuccess, and onConnected once the socket is
     * open (or right away if it already was).
     */
    public void onCreate() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                page.onServiceBindSuccess();
            }
        });
        WebSocketConnection connection = WebSocketConnection.get();
        connection.addPage(page);
        connection.connect(context);
    }

    /**
     * Sends a text frame; failures reach the page through onSendMessageError.
     */
    public void sendText(String text) {
        WebSocketConnection.get().send(text, page);
    }

    /**
     * Detaches the page; when no page is left, the connection is closed.
     */
    public void onDestroy() {
        WebSocketConnection connection = WebSocketConnection.get();
        if (!connection.removePage(page)) {
            connection.disconnect();
        }
    }
}
