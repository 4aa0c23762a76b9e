// Stand-in for the WebSocketDemo library (com.zhangke.websocket): global connection settings;
// written from this app's call sites.
package com.zhangke.websocket;

/**
 * Read when a connection is opened, so set them before starting the service / connect manager.
 */
public class WebSocketSetting {

    private static volatile String connectUrl;
    private static volatile boolean reconnectWithNetworkChanged;

    private WebSocketSetting() {
    }

    /**
     * @param url a ws:// or wss:// address
     */
    public static void setConnectUrl(String url) {
        connectUrl = url;
    }

    public static String getConnectUrl() {
        return connectUrl;
    }

    /**
     * true: after a failure or disconnection, reconnect only when the network changes; false
     * (default): retry a few seconds later.
     */
    public static void setReconnectWithNetworkChanged(boolean reconnect) {
        reconnectWithNetworkChanged = reconnect;
    }

    public static boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }
}
