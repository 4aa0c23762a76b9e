package com.dalnenia.capacity_care_user.models.interfacel;

/**
 * User profile read and edit calls.
 */
public interface UserInfoModel {

    //获取用户信息
    void getUserInfo(UserInfoCallBack userInfoCallBack);

    /**
     * Age, height and weight travel as strings, so units and format are up to the caller.
     */
    void editUserInfo(String nickname, String sex, String age, String height, String weight,
                      UserInfoCallBack callBack);

}
