/*
 * Carries four string values through plain getters and setters with no checks; each field reads
 * null until its setter is called, and none depends on another, so they can be set in any order.
 */
package com.fenratia.gkid.network.user;

public class WxOrderExtReq {

    private String channel;
    private String origin;
    private String purchase_type;
    private String device_id;

    public String getChannel() {
        return channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPurchase_type(String purchase_type) {
        this.purchase_type = purchase_type;
    }
}
