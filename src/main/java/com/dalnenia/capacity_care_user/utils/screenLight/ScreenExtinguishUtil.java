/*
 * Keeps the screen awake through a singleton whose background thread and broadcast receiver work
 * as a pair. controlScreenLight starts, or restarts, a thread that loops until interrupted and
 * sends a "LightOn" broadcast whenever the screen is not reported on. LightHelpUtil answers that
 * action and ACTION_SCREEN_OFF on a worker thread by toggling a full wake lock that wakes the
 * device and by lifting the keyguard. getInstance must be called first, since it sets the shared
 * static Context; touch events only update static flags and a counter.
 */
package com.dalnenia.capacity_care_user.utils.screenLight;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 事件灭屏工具类
 */

public class ScreenExtinguishUtil {
    /**
     * Shared by every caller: getInstance overwrites it on each call, and the lock in
     * controlScreenLight, the thread and setLightOn all use the latest value.
     */
    private static Context context;


    private ScreenExtinguishThread mScreenExtinguishThread;

    private static ScreenExtinguishUtil mScreenExtinguishUtil = null;

    /**
     * Assigned only inside LightHelpUtil's worker thread; until a receiver has run,
     * isScreenLightOn sees null and reports the screen as off.
     */
    private static PowerManager pm;

    //亮度
    private static int screenLight = (int) Math.ceil(203.2);

    //灭屏状态
    private static int screenExtinguish = 0;

    //灭屏时间
    private static long screenExtinguishTime = 30 * 1000;

    //释放上一次触摸时间
    private static long upTouchTimes;
    //阈值设定
    public static boolean SCREEN_EXTINGUISH = false;

    private static long someTimes;

    public int isClickLightNum = 0;

    /**
     * 单例模式
     */

    public static ScreenExtinguishUtil getInstance(Context ctx) {
        context = ctx;
        if(mScreenExtinguishUtil == null){
            mScreenExtinguishUtil = new ScreenExtinguishUtil();
        }
        return mScreenExtinguishUtil;
    }

    //背屏判断线程


    private static class ScreenExtinguishThread extends Thread {

        WeakReference<Context> mThreadMyApplication;

        public ScreenExtinguishThread(Context context) {
            mThreadMyApplication = new WeakReference<>(context);
        }

        @Override
        public void run() {
            super.run();
            // The weak reference only decides whether the loop starts; the broadcast below goes
            // through the static context.
            if ((null == mThreadMyApplication) || (mThreadMyApplication.get() == null))
                return;
            // The loop runs until the thread is interrupted. It records the time and sends a
            // "LightOn" broadcast whenever the screen is reported off.
            while (!isInterrupted()) {
                someTimes = System.currentTimeMillis();
                // 屏幕熄灭时重新点亮
                if(!isScreenLightOn()){
                    LightHelpUtil.setLightOn(context);
                }
            }
        }

    }

    /**
     *  启动屏幕判断线程
     */
   public void controlScreenLight(){
       synchronized (context) {
           // A new call replaces the thread of the previous one.
           if (mScreenExtinguishThread != null) {
               mScreenExtinguishThread.interrupt();
           }
           mScreenExtinguishThread = new ScreenExtinguishThread(context);
           // Stamps the touch time and sets SCREEN_EXTINGUISH to true before the new thread
           // starts.
           screenLightChange(true);
           mScreenExtinguishThread.start();
       }
   }

    public void  ScreenExtinguishUtil(){

    }

    /**
     * 触摸点亮屏幕
     */
    public void touchScreen(MotionEvent event) {
        // ACTION_DOWN clears SCREEN_EXTINGUISH and ACTION_UP sets it; other actions such as
        // ACTION_MOVE leave it unchanged but still reach the counter.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                screenLightChange(false);
                break;
            case MotionEvent.ACTION_UP:
                screenLightChange(true);
                break;
        }
        // Counts every event passed in, so one tap with no moves adds 2.
        isClickLightNum++;
    }

    /**
     * 触摸事件时间更新
     */
    public void screenLightChange(boolean isTouch) {
        upTouchTimes = System.currentTimeMillis();
        if (!isTouch) {
            SCREEN_EXTINGUISH = false;
        } else {
            SCREEN_EXTINGUISH = true;
        }

    }


    public static int getScreenExtinguishLight() {
        return screenExtinguish;
    }


    public static void setScreenExtinguishLight(int screenExtinguishLight) {
    }



    public static boolean isScreenLightOn() {
        if (pm != null) {
            return pm.isScreenOn();
        }
        return false;
    }

    public static class LightHelpUtil extends BroadcastReceiver {

        private PowerManager.WakeLock wl;

        private KeyguardManager km;

        /**
         * One static Intent is shared by all receivers and reused by each setLightOn call, with
         * its action reset to LightOn every time.
         */
        private static Intent intent;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {

            } else if (Intent.ACTION_SCREEN_OFF.equals(action) || "LightOn".equals(action)) {
                // Each matching broadcast gets its own thread for the wake and unlock work, so
                // onReceive returns at once.
                new Thread(new Runnable() {

                    @SuppressLint("InvalidWakeLockTag")
                    @Override
                    public void run() {
                        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        if (wl == null)
                            wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "StartupReceiver");
                        // Acquires the lock when it is free and releases it when held, so
                        // successive broadcasts to the same receiver alternate between waking and
                        // letting go.
                        if (wl != null && !wl.isHeld()) {
                            wl.acquire();
                        } else {
                            wl.release();
                        }

                        km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("StartupReceiver");
                        if (km.isKeyguardLocked())
                            kl.disableKeyguard();
                    }
                }).start();
            }
        }

        /**
         * 点亮屏幕
         */
        public static void setLightOn(Context context) {
            if (intent == null)
                intent = new Intent();
            intent.setAction("LightOn");
            context.sendBroadcast(intent);
        }
    }


}
