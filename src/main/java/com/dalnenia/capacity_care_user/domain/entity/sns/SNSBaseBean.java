package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Generic {status, msg} result of SNS actions; status 1 is success.
 */
public class SNSBaseBean {
    /**
     * Reads 0 when not set, so a missing status counts as failure, not success.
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
