/*
 * Carries the result of a login or registration: the account identity (uid, username, nickname,
 * face), an access token and a refresh token each with its own timeout, and a nested SnsJsonBean
 * with a second token pair. Every member is a plain getter and setter, so the class keeps no rules
 * of its own, and any expiry check or token refresh has to be done by the code that reads it.
 */
package com.dalnenia.capacity_care_user.domain.entity;

/**
 * Login / register response: care API tokens (timeouts in seconds) and SNS credentials.
 */
public class LoginBean {
    private String uid;
    private String username;
    private String nickname;
    private String face;
    private String access_token;
    /**
     * Boxed Integer, so it stays null when never set. Unboxing it into an int, for example to add
     * it to the current time, then throws NullPointerException, so check it for null first.
     */
    private Integer access_token_timeout;
    private String refresh_token;
    /**
     * Boxed like access_token_timeout and follows the same null rule. The two timeouts are
     * independent, and nothing here keeps the refresh timeout longer than the access timeout.
     */
    private Integer refresh_token_timeout;
    private SnsJsonBean sns_json;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getAccess_token_timeout() {
        return access_token_timeout;
    }

    public void setAccess_token_timeout(Integer access_token_timeout) {
        this.access_token_timeout = access_token_timeout;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Integer getRefresh_token_timeout() {
        return refresh_token_timeout;
    }

    public void setRefresh_token_timeout(Integer refresh_token_timeout) {
        this.refresh_token_timeout = refresh_token_timeout;
    }

    public SnsJsonBean getSns_json() {
        return sns_json;
    }

    public void setSns_json(SnsJsonBean sns_json) {
        this.sns_json = sns_json;
    }

    /**
     * SNS community credentials; optional.
     */
    public static class SnsJsonBean {
        private String oauth_token;
        private String oauth_token_secret;
        /**
         * A primitive int, unlike the String uid of the outer class, so comparing the two needs a
         * conversion; if never set it reads 0.
         */
        private int uid;
        private int status;

        public String getOauth_token() {
            return oauth_token;
        }

        public void setOauth_token(String oauth_token) {
            this.oauth_token = oauth_token;
        }

        public String getOauth_token_secret() {
            return oauth_token_secret;
        }

        public void setOauth_token_secret(String oauth_token_secret) {
            this.oauth_token_secret = oauth_token_secret;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
