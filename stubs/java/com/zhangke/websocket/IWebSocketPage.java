// Stand-in for the WebSocketDemo library (com.zhangke.websocket): the receiver of a connection's
// events; written from this app's call sites.
package com.zhangke.websocket;

/**
 * Implemented by the app. The library calls the on* methods, always on the main thread;
 * {@link #sendText(String)} and {@link #reconnect()} are the page's own entry points and are never
 * called by the library.
 */
public interface IWebSocketPage {

    void sendText(String text);

    void reconnect();

    /**
     * The connect manager is ready to send; follows {@link WebSocketServiceConnectManager#onCreate()}.
     */
    void onServiceBindSuccess();

    void onMessageResponse(Response message);

    void onSendMessageError(ErrorResponse error);

    void onConnected();

    /**
     * The connection could not be opened.
     */
    void onConnectError(Throwable e);

    /**
     * An open connection was closed or broke.
     */
    void onDisconnected();
}
