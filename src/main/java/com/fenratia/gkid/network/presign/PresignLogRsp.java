package com.fenratia.gkid.network.presign;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Presigned upload URL for one client log file. data is null when the reply has no "data" key.
 */
public class PresignLogRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
