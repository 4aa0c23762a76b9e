// Stand-in for the WebSocketDemo library (com.zhangke.websocket): the one in-process WebSocket
// connection that the original kept inside WebSocketService; written from this app's call sites.
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps at most one okhttp3 WebSocket open to {@link WebSocketSetting#getConnectUrl()} and
 * reports its events to the registered pages on the main thread. {@link #connect(Context)} opens
 * the socket unless one to the current URL is already open or opening; a changed URL replaces the
 * socket. After a failure or disconnection it reconnects on the next network change, or 5 s later
 * when {@link WebSocketSetting#isReconnectWithNetworkChanged()} is false, until
 * {@link #disconnect()}.
 */
final class WebSocketConnection {

    private static final long RETRY_DELAY_MS = 5000;
    private static final WebSocketConnection INSTANCE = new WebSocketConnection();

    // Plain client: the default ProxySelector must apply.
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IWebSocketPage> pages = new CopyOnWriteArrayList<>();
    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            reconnectIfLost();
        }
    };
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                reconnectIfLost();
            }
        }
    };

    private Context appContext;
    private boolean receiverRegistered;
    private boolean active;
    private String url;
    private WebSocket socket;
    private boolean open;

    private WebSocketConnection() {
    }

    static WebSocketConnection get() {
        return INSTANCE;
    }

    /**
     * Adds the page (once; adding it again does nothing). If the socket is already open, the page
     * is told so with onConnected.
     */
    synchronized void addPage(final IWebSocketPage page) {
        if (pages.contains(page)) {
            return;
        }
        pages.add(page);
        if (open) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pages.contains(page)) {
                        page.onConnected();
                    }
                }
            });
        }
    }

    /**
     * @return whether pages remain
     */
    synchronized boolean removePage(IWebSocketPage page) {
        pages.remove(page);
        return !pages.isEmpty();
    }

    /**
     * @param context used for the network-change receiver; may be null once one was given
     */
    @SuppressWarnings("deprecation") // CONNECTIVITY_ACTION: the only network-change broadcast
    synchronized void connect(Context context) {
        if (appContext == null && context != null) {
            Context application = context.getApplicationContext();
            appContext = application != null ? application : context;
        }
        active = true;
        mainHandler.removeCallbacks(retry);
        if (WebSocketSetting.isReconnectWithNetworkChanged() && appContext != null && !receiverRegistered) {
            appContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        String target = WebSocketSetting.getConnectUrl();
        if (socket != null) {
            if (target != null && target.equals(url)) {
                return;
            }
            closeSocket();
        }
        url = target;
        if (url == null) {
            deliverConnectError(new IllegalStateException("no connect url: call WebSocketSetting.setConnectUrl first"));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliverConnectError(e);
            return;
        }
        socket = client.newWebSocket(request, new Listener());
    }

    /**
     * Closes the socket and stops reconnecting. Pages still registered get onDisconnected if it
     * was open.
     */
    synchronized void disconnect() {
        active = false;
        mainHandler.removeCallbacks(retry);
        if (receiverRegistered) {
            appContext.unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
        if (socket != null) {
            boolean wasOpen = open;
            closeSocket();
            if (wasOpen) {
                deliverDisconnected();
            }
        }
    }

    /**
     * Sends a text frame; a missing socket or a refused send is reported to {@code page} with
     * onSendMessageError. Text sent while the socket is still opening goes out once it is open.
     */
    void send(String text, IWebSocketPage page) {
        WebSocket current;
        synchronized (this) {
            current = socket;
        }
        if (text == null) {
            deliverSendError(page, new ErrorResponse(null, "text is null"));
        } else if (current == null) {
            deliverSendError(page, new ErrorResponse(text, "not connected"));
        } else if (!current.send(text)) {
            deliverSendError(page, new ErrorResponse(text, "socket closed or send queue full"));
        }
    }

    private void closeSocket() {
        socket.close(1000, null);
        socket = null;
        open = false;
    }

    private synchronized void reconnectIfLost() {
        if (active && socket == null) {
            connect(null);
        }
    }

    /**
     * The given socket (if still the current one) is gone.
     */
    private synchronized void lost(WebSocket webSocket, Throwable t) {
        if (webSocket != socket) {
            return;
        }
        boolean wasOpen = open;
        socket = null;
        open = false;
        if (wasOpen) {
            deliverDisconnected();
        } else {
            deliverConnectError(t != null ? t : new IOException("connection closed before it opened"));
        }
        if (active && !WebSocketSetting.isReconnectWithNetworkChanged()) {
            mainHandler.postDelayed(retry, RETRY_DELAY_MS);
        }
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == socket;
    }

    private void deliverConnectError(final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWebSocketPage page : pages) {
                    page.onConnectError(t);
                }
            }
        });
    }

    private void deliverDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWebSocketPage page : pages) {
                    page.onDisconnected();
                }
            }
        });
    }

    private void deliverSendError(final IWebSocketPage page, final ErrorResponse error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                page.onSendMessageError(error);
            }
        });
    }

    private final class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            synchronized (WebSocketConnection.this) {
                if (webSocket != socket) {
                    return;
                }
                open = true;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IWebSocketPage page : pages) {
                        page.onConnected();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            if (!isCurrent(webSocket)) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Response message = new Response(text);
                    for (IWebSocketPage page : pages) {
                        page.onMessageResponse(message);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            lost(webSocket, t);
        }
    }
}
