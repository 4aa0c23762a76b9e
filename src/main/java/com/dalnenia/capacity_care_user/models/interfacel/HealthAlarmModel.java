/*
 * Device registration and vital-sign contract: register and bind devices, record, query and delete
 * vital-sign logs, and read or store warning settings. Each method reports through
 * HealthAlarmCallBack. Overloads split the queries by how the member is identified.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import android.content.Context;

import java.util.Map;

public interface HealthAlarmModel {
    //注册/绑定设备
    void getRegisterDevice(String mac, String model, String name, String type, HealthAlarmCallBack back);
    /**
     * Takes only a type string.
     */
    void getIndexImg(String type, HealthAlarmCallBack back);

    //获取设备信息
    void getDevice(String deviceId, String memberId, HealthAlarmCallBack back);
    /**
     * Takes a uuid and a type.
     */
    void getDeviceSku(String uuid, String type, HealthAlarmCallBack back);
    /**
     * Takes no arguments besides the callback.
     */
    void getHealthAlarm(HealthAlarmCallBack back);
    //体征数据
    void addCareVitalSignsLog(Map<String, String> map, HealthAlarmCallBack back);
    /**
     * Like addCareVitalSignsLog, but with a second map of extra fields.
     */
    void addCareVitalSignsLog2(Map<String, String> map, Map<String ,String> extras, HealthAlarmCallBack back);
    /**
     * A three-string overload of the log query.
     */
    void getCareVitalSignsLog(String log, String type, String memberId, HealthAlarmCallBack back);
    void getCareVitalSignsGroupLog(String memberId, HealthAlarmCallBack back);

    /**
     * A paged overload with a date range, a page number and a map of further parameters.
     */
    void getCareVitalSignsLog(String memberId, String startDate, String endDate, String pageNo, Map<String, String> params, HealthAlarmCallBack back);
    //删除vitalsign
    void deleteCareVitalSignsLog(String id, HealthAlarmCallBack back);

    //绑定设备uuid的查询
    void getCareVitalSignsParams(String member_id, HealthAlarmCallBack back);

    //根据memberid获取预警信息
    void getCareVitalSignsSetting(String id, HealthAlarmCallBack back);
    /**
     * This overload takes no id, only the callback.
     */
    void getCareVitalSignsSetting(final HealthAlarmCallBack back);
    //留存预警信息
    void updateSignsSetting(Map<String, String> map, HealthAlarmCallBack back);
    /**
     * Reads one setting by key; updateSignsSetting above writes settings from a map.
     */
    void getSignsSetting(String key, HealthAlarmCallBack back);

    void getCareVitalSignsLogNo(final String memberId, final HealthAlarmCallBack back);
    /**
     * The only method here that needs an Android Context.
     */
    void refreshDevice(final Context context, String device, HealthAlarmCallBack back);
    void bindDevice(String uuid, HealthAlarmCallBack back);
    /**
     * The id is a boxed Integer, so a null can be passed.
     */
    void deleteDevice(Integer id, HealthAlarmCallBack back);
    /**
     * Takes no arguments besides the callback.
     */
    void refreshToken(HealthAlarmCallBack back);
}
