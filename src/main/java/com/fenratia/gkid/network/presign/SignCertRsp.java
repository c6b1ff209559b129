/*
 * Reply from PresignService.signCert, a certificate image upload-sign call: BaseRsp's fields plus
 * a data object with the upload URL, HTTP method, content type and cert_img_url.
 */
package com.fenratia.gkid.network.presign;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.google.gson.annotations.SerializedName;

public class SignCertRsp extends BaseRsp {

    /**
     * Remains null until setData runs or a decoded body fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built on its own without a SignCertRsp.
     */
    public static class DataBean {

        private String cert_img_url;
        /**
         * Java names cannot contain a hyphen, so this annotation binds contenttype to the
         * content-type key.
         */
        @SerializedName("content-type")
        private String contenttype;
        private String http_method;
        private String upload_url;

        public String getCert_img_url() {
            return cert_img_url;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getHttp_method() {
            return http_method;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setCert_img_url(String cert_img_url) {
            this.cert_img_url = cert_img_url;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setHttp_method(String http_method) {
            this.http_method = http_method;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }
    }
}
