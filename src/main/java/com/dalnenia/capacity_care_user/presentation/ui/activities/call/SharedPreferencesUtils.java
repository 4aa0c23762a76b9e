/*
 * Reads and writes private SharedPreferences files by name through the application context kept in
 * SpUtil.applicationContext, which must be set before any call here. Writes use commit, so each
 * one finishes on the calling thread before the method returns.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnenia.capacity_care_user.utils.SpUtil;

/**
 * 按文件名存取的 SharedPreferences；绑定床位的病人信息存在 Constans.PATIENT_MESSAGE 文件中
 */
public class SharedPreferencesUtils {

    private static SharedPreferences get(String fileName) {
        return SpUtil.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String fileName, String key, String defValue) {
        return get(fileName).getString(key, defValue);
    }

    public static void putString(String fileName, String key, String value) {
        get(fileName).edit().putString(key, value).commit();
    }

    /**
     * 保存绑定床位的病人：设备 UUID、病人 ID、病人姓名
     */
    public static void savePatientMessage(String uuid, String patientId, String patientName) {
        get(Constans.PATIENT_MESSAGE).edit()
                .putString("UUID", uuid)
                .putString("PATIENT_ID", patientId)
                .putString("PATIENT_NAME", patientName)
                .commit();
    }

    /**
     * Removes every key in the patient file, not only the three keys that savePatientMessage
     * writes.
     */
    public static void clearPatientMessage() {
        get(Constans.PATIENT_MESSAGE).edit().clear().commit();
    }
}
