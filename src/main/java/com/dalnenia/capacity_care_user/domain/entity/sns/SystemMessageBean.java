package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * One system message of User/getSystemMessage; ctime is a timestamp in seconds.
 */
public class SystemMessageBean {
    private String body;
    /**
     * Parse as a long before multiplying by 1000 for milliseconds, because 1500000000 * 1000
     * overflows an int.
     */
    private String ctime;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
