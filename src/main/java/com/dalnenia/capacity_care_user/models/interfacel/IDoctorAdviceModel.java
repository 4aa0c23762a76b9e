/*
 * Doctor-advice queries with size and page strings, reporting through IDoctorAdviceCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * The two getDoctorAdvice overloads differ only by the extra type argument.
 */
public interface IDoctorAdviceModel {

    // 获取全部医嘱
    void getDoctorAdvice(String id, String size, String pageNO, IDoctorAdviceCallBack callBack);

    // 获取今日医嘱
    void getDoctorAdviceNoId(String id, String size, IDoctorAdviceCallBack callBack);

    // 获取饮食医嘱
    void getDoctorAdvice(String id, String type, String size, String pageNO, IDoctorAdviceCallBack callBack);


}
