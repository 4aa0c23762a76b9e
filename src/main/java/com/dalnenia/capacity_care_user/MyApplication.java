/*
 * Sets up process-wide services once when the process starts and keeps a static handle to itself,
 * so any code can reach the application and its context without one being passed in. onCreate runs
 * its initialisers in a fixed order: SpUtil, SharedPublisher, the OkHttpUtils client with
 * SignInterceptor attached, RongIM and then WdChatManager. It then registers lifecycle callbacks
 * that add each activity to mActivities when it is created and remove it when it is destroyed.
 * finishActivity reads that list to close every open activity of one class, and getCurProcessName
 * looks up the name of the running process.
 */
package com.dalnenia.capacity_care_user;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.dalnenia.capacity_care_user.domain.entity.AddressBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.utils.SignInterceptor;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.etong.android.frame.publisher.SharedPublisher;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;

/**
 * 应用：初始化存储、网络签名、融云，并记录打开的页面
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the framework creates the application; calling
     * getAppContext that early throws a NullPointerException.
     */
    private static MyApplication sApplication;

    //推送注册 id
    public static String registerId = "";

    //地区缓存（绑定床位时的省市区）
    public List<AddressBean> addresList = new ArrayList<>();

    /**
     * Activities that have been created and not yet destroyed, in creation order. Only the
     * lifecycle callbacks below change it, and the framework calls them on the main thread.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        SpUtil.init(this);
        SharedPublisher.getInstance().init(this);
        // Every request made through OkHttpUtils passes through SignInterceptor, so this client
        // must be installed before any request is sent.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build());
        RongIM.init(this);
        WdChatManager.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Activity does not override equals, so removal is by identity and only the
                // destroyed instance leaves the list, even when other instances of the same class
                // are open.
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static MyApplication getApplication() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication.getApplicationContext();
    }

    /**
     * Returns the API level of the device it runs on, for example 26 on Android 8.0.
     */
    public int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 关闭所有与给定页面同类的已打开页面
     */
    public void finishActivity(Activity activity) {
        // Iterates over a copy so that changes the lifecycle callbacks make to mActivities cannot
        // disturb the loop.
        for (Activity opened : new ArrayList<>(mActivities)) {
            // Matches the exact class: instances of subclasses stay open, and the passed activity
            // is finished too if it is still in the list.
            if (opened.getClass() == activity.getClass()) {
                opened.finish();
            }
        }
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        // Compares this process's pid with each running process and returns the first matching
        // name. It returns null when the service or its process list is unavailable, or when no
        // entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
