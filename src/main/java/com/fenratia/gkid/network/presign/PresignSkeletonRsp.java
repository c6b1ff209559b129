package com.fenratia.gkid.network.presign;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.google.gson.annotations.SerializedName;

/**
 * Presigned upload target for one skeleton (pose) log file. data is null when the reply has no
 * "data" key.
 */
public class PresignSkeletonRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Missing keys leave fields null.
     */
    public static class DataBean {

        private String file_upload_url;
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
