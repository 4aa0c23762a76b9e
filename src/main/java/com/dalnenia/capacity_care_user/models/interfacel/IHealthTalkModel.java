/*
 * Health-talk queries that take size and page strings and report through IHealthTalkCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * The getHealthTalk overloads differ only by the extra type argument.
 */
public interface IHealthTalkModel {

    // 获取全部健康课堂
    void getHealthTalk(String id, String size, String pageNO, IHealthTalkCallBack callBack);

    // 获取今日健康课堂
    void getHealthTalkNoId( String size, String pageNO, IHealthTalkCallBack callBack);

    // 获取健康课堂详情
    void getHealthTalk(String id, String type, String size, String pageNO, IHealthTalkCallBack callBack);

}
