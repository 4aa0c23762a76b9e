/*
 * Holds a contact's avatar, remark and user name as three strings with no logic; each getter
 * returns null until its setter has run, and no user id is carried.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One contact of User/user_friend.
 */
public class ContectBean {
    private String avatar;
    private String remark;
    private String uname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
