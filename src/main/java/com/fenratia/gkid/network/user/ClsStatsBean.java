/*
 * Pairs a display string with a value string; the value stays text, so numeric use requires
 * parsing by the caller.
 */
package com.fenratia.gkid.network.user;

public class ClsStatsBean {
    private String show_info;
    private String value;

    public String getShow_info() {
        return show_info;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
