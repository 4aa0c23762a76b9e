/*
 * Data holder for the signed-in user's userid, username and f_org_id, all strings. Stored JSON is
 * matched to these fields by name, so renaming a field stops previously saved values from loading
 * into it.
 */
package com.dalnenia.capacity_care_user.domain.user;

/**
 * 登录用户信息（以 JSON 存在 SharedPreferences 中）
 */
public class UserInfo {
    private String userid;
    private String username;
    private String f_org_id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getF_org_id() {
        return f_org_id;
    }

    public void setF_org_id(String f_org_id) {
        this.f_org_id = f_org_id;
    }
}
