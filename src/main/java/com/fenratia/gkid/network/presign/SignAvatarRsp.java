/*
 * Reply from PresignService.signUploadAvatar: BaseRsp's fields plus a data object holding the
 * upload URL, HTTP method and content type, and the resulting head_img_url.
 */
package com.fenratia.gkid.network.presign;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.google.gson.annotations.SerializedName;

public class SignAvatarRsp extends BaseRsp {

    /**
     * Null until setData runs or a decoded body fills it, so guard before reading the upload
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a response instance, unlike
     * NotifyWxPayResp.Data.
     */
    public static class DataBean {

        private String upload_url;

        /**
         * These values come from the server reply; SerializedName maps the hyphenated content-type
         * key onto a legal Java field name.
         */
        @SerializedName("content-type")
        private String contenttype;
        private String http_method;
        private String head_img_url;

        public String getContenttype() {
            return contenttype;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getHttp_method() {
            return http_method;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setHttp_method(String http_method) {
            this.http_method = http_method;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }
    }
}
