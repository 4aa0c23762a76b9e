// Stand-in for the WebSocketDemo library (com.zhangke.websocket): the Service the app starts to
// keep the WebSocket; written from this app's call sites.
package com.zhangke.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Starting it opens the in-process connection (see {@link WebSocketServiceConnectManager}, which
 * also opens it by itself); destroying it closes the connection. It cannot be bound.
 */
public class WebSocketService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WebSocketConnection.get().connect(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound in this stub, unlike the library's service, which its connect manager
        // binds.
        return null;
    }

    @Override
    public void onDestroy() {
        WebSocketConnection.get().disconnect();
        super.onDestroy();
    }
}
