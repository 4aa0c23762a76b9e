// Stand-in for the RongCloud IMKit SDK (io.rong.imkit): the kit's context; written from this app's
// call sites.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps the application context. {@link #getInstance()} is null until {@link RongIM#init(Context)}
 * has been called.
 */
public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        instance = new RongContext(appContext != null ? appContext : context);
    }

    public static synchronized RongContext getInstance() {
        return instance;
    }
}
