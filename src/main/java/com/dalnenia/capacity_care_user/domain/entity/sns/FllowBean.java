package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Generic result of SNS actions (follow, like, favourite, comment, delete, ...).
 * status is 1 on success; the text comes in msg or in message depending on the action, and
 * follow/unfollow also return the new following/follower state.
 * Not the same class as domain.entity.FollowBean.
 */
public class FllowBean {
    private int status;
    /**
     * Only one of msg and message is filled for a given action; the other stays null.
     */
    private String msg;
    private String message;
    /**
     * following and follower stay 0 for actions other than follow and unfollow, so 0 there does
     * not mean an unfollow.
     */
    private int following;
    private int follower;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }
}
