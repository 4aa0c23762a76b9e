// Stand-in for the RongCloud IMKit SDK (io.rong.imkit): a plain local stand-in, no IM service
// behind it; written from this app's call sites.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Behaviour of the stand-in:
 * <ul>
 * <li>{@link #init(Context)} creates the {@link RongContext} and starts a fresh session
 * (DISCONNECTED, no current user); the recorded lists below are left for tests to clear.</li>
 * <li>{@link #connect}: a null or empty token gets {@code onTokenIncorrect()}; any other token
 * connects, and {@code onSuccess(userId)} is called with the token itself as the user id.</li>
 * <li>Chats and conversation lists are not opened, only recorded in {@link #startedChats}
 * (target ids) and {@link #startedConversationLists}.</li>
 * <li>No conversation is stored: {@link #getConversation} answers {@code onSuccess(null)}, and
 * unread-count observers are told 0.</li>
 * </ul>
 * All callbacks run on the main thread, posted through the main Handler.
 */
public class RongIM {

    /**
     * The real kit has no such lists. They are static, so init does not empty them, and entries
     * pile up across tests until a test clears them.
     */
    public static final List<String> startedChats = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Boolean>> startedConversationLists = new CopyOnWriteArrayList<>();

    private static final RongIM INSTANCE = new RongIM();

    private volatile RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile UserInfo currentUserInfo;

    public static void init(Context context) {
        RongContext.init(context);
        INSTANCE.connectionStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        INSTANCE.currentUserInfo = null;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.connectionStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        INSTANCE.connectionStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Status goes from CONNECTING to CONNECTED on the next main-loop turn with no
                // server involved, unlike the real kit, which connects over the network and can
                // fail.
                INSTANCE.connectionStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * @return the user info last given to {@link #setCurrentUserInfo}, null after {@link #init}
     */
    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /**
     * Display option of the real kit; nothing to apply here.
     */
    public void setMessageAttachedUserInfo(boolean state) {
    }

    /**
     * Display option of the real kit; nothing to apply here.
     */
    public void enableNewComingMessageIcon(boolean state) {
    }

    /**
     * Display option of the real kit; nothing to apply here.
     */
    public void enableUnreadMessageIcon(boolean state) {
    }

    /**
     * No chat screen shows user info here, so there is no cache to refresh.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startedChats.add(targetId);
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        startedConversationLists.add(supportedConversation);
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (observer != null) {
                    observer.onCountChanged(0);
                }
            }
        });
    }

    /**
     * Observers are not kept (each is told a count of 0 once), so there is nothing to remove.
     */
    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final RongIMClient.ResultCallback<Conversation> callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
