package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push (com.umeng.message.PushAgent): no push service exists here, so starting
 * the agent registers nothing. Written from this app's call sites.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }
}
