/*
 * Parsed reply to entering or leaving a live session: a code, a message and a data object with
 * viewer avatars, the viewer count and an enter time. Unlike the BaseRsp subclasses, it declares
 * code and msg itself.
 */
package com.fenratia.gkid.network.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnterLiveRsp {

    /**
     * Read as a nullable Integer, so compare it with equals rather than ==.
     */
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
         * All data fields are boxed, so a missing key leaves null rather than 0; unbox
         * getViewerNumber and getEnterTime only after a null check.
         */
        @SerializedName("viewer_avatars")
        private List<String> viewerAvatars;
        @SerializedName("viewer_number")
        private Integer viewerNumber;
        @SerializedName("enter_time")
        private Long enterTime;

        public Long getEnterTime() {
            return enterTime;
        }

        public List<String> getViewerAvatars() {
            return viewerAvatars;
        }

        public Integer getViewerNumber() {
            return viewerNumber;
        }

        public void setEnterTime(Long enterTime) {
            this.enterTime = enterTime;
        }

        public void setViewerAvatars(List<String> viewerAvatars) {
            this.viewerAvatars = viewerAvatars;
        }

        public void setViewerNumber(Integer viewerNumber) {
            this.viewerNumber = viewerNumber;
        }
    }
}
