/*
 * Loads the home-page data for a member id through IndexCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

public interface IndexModel {
    //首页
    void getIndexData(String memberId, IndexCallBack indexCallBack);
}
