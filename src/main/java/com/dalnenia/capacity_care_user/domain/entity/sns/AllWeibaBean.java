/*
 * Carries one forum's display data and join state as plain fields filled through the setters;
 * nothing is derived or checked, so each getter returns what the parser or caller last set.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One weiba (forum) of Weiba/all_wieba and Weiba/findWeiba. following is 1 when the user has
 * joined it.
 */
public class AllWeibaBean {
    private String avatar_middle;
    /**
     * An int, so when no value is set it stays 0, which reads the same as not joined.
     */
    private int following;
    private String intro;
    private int weiba_id;
    private String weiba_name;

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public void setAvatar_middle(String avatar_middle) {
        this.avatar_middle = avatar_middle;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getWeiba_id() {
        return weiba_id;
    }

    public void setWeiba_id(int weiba_id) {
        this.weiba_id = weiba_id;
    }

    public String getWeiba_name() {
        return weiba_name;
    }

    public void setWeiba_name(String weiba_name) {
        this.weiba_name = weiba_name;
    }
}
