// Stand-in for the Umeng share SDK (com.umeng.socialize): one share request; written from this
// app's call sites.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * No share service or target app exists here, so every share fails as it would on a device
 * without WeChat or QQ: {@link #share()} posts to the main thread, where the listener gets
 * {@code onStart(platform)} and then {@code onError(platform, Throwable)} whose message says the
 * platform's app is not installed. Nothing is sent.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    /**
     * Reports the failure later on the main thread; without a callback nothing happens.
     */
    public void share() {
        final UMShareListener listener = this.listener;
        final SHARE_MEDIA platform = this.platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(platform + " app is not installed"));
            }
        });
    }
}
