package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Result of creating a share or a post ({status, msg}); status 1 is success and msg is shown
 * either way.
 */
public class CreateWeiboBean {
    /**
     * An absent status stays 0, which reads as failure, and msg may then be null.
     */
    private int status;
    private String msg;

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
}
