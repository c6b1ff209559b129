/*
 * Describes one room user by open id, nick, role and a map of custom extension fields, with
 * getters and a toString that prints the map through the map's own toString.
 */
package com.alibaba.dingpaas.room;

import java.util.HashMap;

public final class RoomUserModel {
    /** 用户OpenId */
    public String openId;

    /** 用户的Nick */
    public String nick;

    /** 角色 */
    public String role;

    /** 用户的自定义扩展字段 */
    public HashMap<String, String> extension;

    /**
     * The extension map is stored by reference, so later changes the caller makes to it show up in
     * this model.
     */
    public RoomUserModel(
            String openId,
            String nick,
            String role,
            HashMap<String, String> extension) {
        this.openId = openId;
        this.nick = nick;
        this.role = role;
        this.extension = extension;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this model.
     */
    public HashMap<String, String> getExtension() {
        return this.extension;
    }

    public String getNick() {
        return this.nick;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRole() {
        return this.role;
    }

    @Override
    public String toString() {
        return "RoomUserModel{"
                + "openId="
                + openId
                + ","
                + "nick="
                + nick
                + ","
                + "role="
                + role
                + ","
                + "extension="
                + extension
                + "}";
    }

    /**
     * Strings start empty but extension stays null, so the result of getExtension must be checked
     * before use.
     */
    public RoomUserModel() {
        this.openId = "";
        this.nick = "";
        this.role = "";
    }
}
