/*
 * Holds one WeChat account linked to a user: its open and union ids, the owning user_id, display
 * name and avatar, a numeric type, and created and updated times, each with a plain getter and
 * setter.
 */
package com.fenratia.gkid.network.user;

public class WeChatUserInfo {

    /**
     * Keeps both timestamps as raw strings; nothing here parses or compares them.
     */
    private String created_time;
    private String open_id;
    /**
     * A primitive int, so a type that was never set reads 0.
     */
    private int type;
    private String union_id;
    private String updated_time;
    private String user_id;
    private String wechat_avatar;
    private String wechat_name;

    public String getCreated_time() {
        return created_time;
    }

    public String getOpen_id() {
        return open_id;
    }

    public int getType() {
        return type;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWechat_avatar() {
        return wechat_avatar;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWechat_avatar(String wechat_avatar) {
        this.wechat_avatar = wechat_avatar;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }
}
