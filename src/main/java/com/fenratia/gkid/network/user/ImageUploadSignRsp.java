package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.google.gson.annotations.SerializedName;

/**
 * Response of an image upload presign call. data is null when the reply has no "data" key.
 */
public class ImageUploadSignRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Upload target and the URL the stored file is fetched from afterwards. Missing keys leave
     * fields null.
     */
    public static class DataBean {

        private String file_upload_url;
        private String fetch_url;
        // The JSON key has a hyphen, as in the other presign answers
        @SerializedName("content-type")
        private String contenttype;
        private String http_method;

        public String getFile_upload_url() {
            return file_upload_url;
        }

        public void setFile_upload_url(String file_upload_url) {
            this.file_upload_url = file_upload_url;
        }

        public String getFetch_url() {
            return fetch_url;
        }

        public void setFetch_url(String fetch_url) {
            this.fetch_url = fetch_url;
        }

        public String getContenttype() {
            return contenttype;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public String getHttp_method() {
            return http_method;
        }

        public void setHttp_method(String http_method) {
            this.http_method = http_method;
        }
    }
}
