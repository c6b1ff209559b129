package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * QR code of the course's teaching assistant. data is null when omitted.
 */
public class CourseAssistQrCodeRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * qr_code is the image URL of the code; empty when there is no assistant.
     */
    public static class DataBean {
        private String qr_code;

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }
    }
}
