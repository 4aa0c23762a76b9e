/*
 * Carries one listed user with avatar, intro and name plus a nested follow-state object, as a
 * plain mutable bean that is not Serializable and compares by identity.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One user of the follower/following lists (User/user_follower, User/user_following).
 */
public class MyAttentionBean {
    private String avatar;
    /**
     * Null until set, so calling getFollow_status().getFollowing() on a bean without it throws
     * NullPointerException; check the nested object first.
     */
    private FollowStatusBean follow_status;
    private String intro;
    private int uid;
    private String uname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public FollowStatusBean getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(FollowStatusBean follow_status) {
        this.follow_status = follow_status;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    /**
     * following is 1 when the current user follows this user.
     */
    public static class FollowStatusBean {
        /**
         * An int, so an unset value reads 0, the same as an explicit 0.
         */
        private int following;

        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }
    }
}
