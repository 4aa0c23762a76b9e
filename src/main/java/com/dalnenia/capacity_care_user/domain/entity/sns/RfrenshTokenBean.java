/*
 * Bundles two token sets in one mutable bean: the outer access and refresh tokens with their
 * timeouts, and a nested SnsJsonBean with its own token pair, status and uid. Nothing links the
 * two sets, and each is read through its own getters.
 */
package com.dalnenia.capacity_care_user.domain.entity.sns;

/**
 * Tokens returned by login/refresh: the care API tokens with their timeouts and the SNS
 * oauth tokens (snsJson).
 */
public class RfrenshTokenBean {
    private String accessToken;
    /**
     * Boxed Integer, unlike the int fields of SnsJsonBean, so an absent timeout stays null;
     * assigning it to an int unboxes it and throws NullPointerException, so test for null first.
     */
    private Integer accessTokenTimeout;
    private String refreshToken;
    private Integer refreshTokenTimeout;
    /**
     * Null until set, so code reading oauth_token must check both this object and the field.
     */
    private SnsJsonBean snsJson;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getAccessTokenTimeout() {
        return accessTokenTimeout;
    }

    public void setAccessTokenTimeout(Integer accessTokenTimeout) {
        this.accessTokenTimeout = accessTokenTimeout;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Integer getRefreshTokenTimeout() {
        return refreshTokenTimeout;
    }

    public void setRefreshTokenTimeout(Integer refreshTokenTimeout) {
        this.refreshTokenTimeout = refreshTokenTimeout;
    }

    public SnsJsonBean getSnsJson() {
        return snsJson;
    }

    public void setSnsJson(SnsJsonBean snsJson) {
        this.snsJson = snsJson;
    }

    /**
     * SNS login result: oauth tokens, SNS uid and status.
     */
    public static class SnsJsonBean {
        /**
         * toString is not overridden here or in the outer class, so logging either object prints
         * only the class name and hash code, not the token strings.
         */
        private String oauth_token;
        private String oauth_token_secret;
        private int status;
        private int uid;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
