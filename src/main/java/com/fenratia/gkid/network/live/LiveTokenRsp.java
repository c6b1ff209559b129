/*
 * Parsed reply to the live token request: a code, a message and a data object holding an access
 * token, its expiry value, a refresh token and a request id. Each field is bound to its JSON key
 * by @SerializedName.
 */
package com.fenratia.gkid.network.live;

import com.google.gson.annotations.SerializedName;

public class LiveTokenRsp {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * The data keys are PascalCase, unlike the snake_case keys elsewhere, so the annotations
         * are what make these fields fill; a missing key leaves the field null.
         */
        @SerializedName("AccessToken")
        private String accessToken;
        /**
         * Boxed Integer, so it is null when absent; its unit is not stated in this class.
         */
        @SerializedName("AccessTokenExpiredTime")
        private Integer accessTokenExpiredTime;
        @SerializedName("RefreshToken")
        private String refreshToken;
        @SerializedName("RequestId")
        private String requestId;

        public String getAccessToken() {
            return accessToken;
        }

        public Integer getAccessTokenExpiredTime() {
            return accessTokenExpiredTime;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccessTokenExpiredTime(Integer accessTokenExpiredTime) {
            this.accessTokenExpiredTime = accessTokenExpiredTime;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
