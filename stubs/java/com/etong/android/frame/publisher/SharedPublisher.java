// Stand-in for the in-house etong framework (com.etong.android.frame): string storage over
// SharedPreferences; written from this app's call sites.
package com.etong.android.frame.publisher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Must be given a Context with {@link #init(Context)} (the app's MyApplication does) before
 * {@link #put} or {@link #getString} are used; they throw IllegalStateException otherwise.
 * Values live in the private SharedPreferences file "etong_shared_publisher".
 */
public class SharedPublisher {

    private static final String PREFERENCES_NAME = "etong_shared_publisher";

    private static SharedPublisher instance;

    private SharedPreferences preferences;

    public static synchronized SharedPublisher getInstance() {
        if (instance == null) {
            instance = new SharedPublisher();
        }
        return instance;
    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        preferences = (appContext != null ? appContext : context).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or null when there is none
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            throw new IllegalStateException("SharedPublisher.init(Context) has not been called");
        }
        return preferences;
    }
}
