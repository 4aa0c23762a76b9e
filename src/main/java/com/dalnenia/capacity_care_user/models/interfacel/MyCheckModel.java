/*
 * Check-record list, create, edit, delete and single-lookup calls, reporting through
 * MyCheckCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * Each record carries three value strings plus a date, a type and a remark.
 */
public interface MyCheckModel {

    // 获取检查列表
    void getCheckList(String pageNO, String type, MyCheckCallBack myCheckCallBack);

    // 添加检查
    void addCheck(String id, String date, String type, String value1, String value2, String value3, String remark, MyCheckCallBack myCheckCallBack);

    // 编辑检查
    void editCheck(String id, String date, String type, String value1, String value2, String value3, String remark, String id1, MyCheckCallBack myCheckCallBack);

    // 删除检查
    void deleteCheck(String id, MyCheckCallBack myCheckCallBack);

    // 查询单个检查
    void singleCheck(String id, MyCheckCallBack myCheckCallBack);


}
