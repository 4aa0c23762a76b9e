// Stand-in for the RongCloud IMLib SDK (io.rong.imlib): client singleton and callback types;
// written from this app's call sites.
package io.rong.imlib;

import io.rong.imlib.cs.CustomServiceManager;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * There is no customer service behind this stand-in, so the listener is never called.
     */
    public void setCustomServiceHumanEvaluateListener(CustomServiceManager.OnHumanEvaluateListener listener) {
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }

    /**
     * Only a parameter type here: the stand-in never reports an error code.
     */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {

        /**
         * Only three states exist here; the SDK's enum has more, such as NETWORK_UNAVAILABLE and
         * KICKED_OFFLINE_BY_OTHER_CLIENT.
         */
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED
        }
    }
}
