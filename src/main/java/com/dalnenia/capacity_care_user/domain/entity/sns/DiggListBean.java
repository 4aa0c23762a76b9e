/*
 * Holds one liking user's avatar, remark, numeric uid and user name with no logic; the getters
 * return whatever the setters last stored.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One user of the "liked by" lists (Weibo/weibo_diggs, Weiba/digg_lists).
 */
public class DiggListBean {
    private String avatar;
    private String remark;
    /**
     * uid is an int, so it stays 0 when the response omits it or no setter has run.
     */
    private int uid;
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
