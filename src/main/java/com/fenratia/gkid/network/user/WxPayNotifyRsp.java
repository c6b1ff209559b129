/*
 * Exposes five values of a payment result through getters and setters that store and return them
 * unchanged; is_paid reads false and the other fields read null until set.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class WxPayNotifyRsp {

    /**
     * Declared with a wildcard element type, so readers get elements only as Object and must cast
     * them; the setter accepts a list of any element type.
     */
    private List<?> classinfo;

    private boolean is_paid;
    private String out_trade_no;
    private String purchase_id;
    private String redirect_url;

    public List<?> getClassinfo() {
        return classinfo;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public void setClassinfo(List<?> classinfo) {
        this.classinfo = classinfo;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
