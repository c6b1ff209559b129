/*
 * Request object carrying an ad channel, an app type and two oaid strings (oaid and oaid_toutiao),
 * which the caller fills through setters before sending.
 */
package com.fenratia.gkid.network.gsport;

public class AdInfoReq {
    private String ad_channel;
    private String app_type;

    public String getAd_channel() {
        return ad_channel;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getOaid_toutiao() {
        return oaid_toutiao;
    }

    private String oaid;
    private String oaid_toutiao;

    public void setAd_channel(String ad_channel) {
        this.ad_channel = ad_channel;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOaid_toutiao(String oaid_toutiao) {
        this.oaid_toutiao = oaid_toutiao;
    }
}
