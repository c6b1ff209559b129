/*
 * Request body that registers a push client id against a user and device, along with the app's
 * type, channel and version; all six fields are strings sent under their field names.
 */
package com.fenratia.gkid.network.user;

public class CIdReq {

    /**
     * Nothing here checks for null or empty strings; whatever the setters received is sent.
     */
    private String push_cid;
    private String user_no;
    private String device_id;
    private String app_type;
    private String app_channel;
    /**
     * The version is a string, so it travels as given, not as a number.
     */
    private String app_version;

    public String getApp_channel() {
        return app_channel;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getPush_cid() {
        return push_cid;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setPush_cid(String push_cid) {
        this.push_cid = push_cid;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }
}
