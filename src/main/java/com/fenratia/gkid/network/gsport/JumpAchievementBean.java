/*
 * Holds one achievement record for a user: its day, numeric value, record and user ids, type, and
 * created and updated times. Implementing Serializable lets it be serialized as an element of the
 * achievements list in JumpTargetListRsp's Serializable JumpInfoBean, and every accessor simply
 * stores or returns a field.
 */
package com.fenratia.gkid.network.gsport;

import java.io.Serializable;

public class JumpAchievementBean implements Serializable {

    /**
     * 用户勋章日期
     */
    private String achievement_day;


    /**
     * 用户勋章数值
     */
    private int achieve_value;
    /**
     * 用户获勋章ID
     */
    private String record_id;
    /**
     * 用户ID
     */
    private String user_id;
    /**
     * 勋章类型
     */
    private String achievement_type;

    /**
     * Timestamps are raw Strings with no format enforced here; parse them before comparing, since
     * string order matches time order only for a fixed-width format.
     */
    private String created_time;
    private String updated_time;

    public String getAchievement_day() {
        return achievement_day;
    }

    public void setAchievement_day(String achievement_day) {
        this.achievement_day = achievement_day;
    }

    public int getAchieve_value() {
        return achieve_value;
    }

    public void setAchieve_value(int achieve_value) {
        this.achieve_value = achieve_value;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAchievement_type() {
        return achievement_type;
    }

    public void setAchievement_type(String achievement_type) {
        this.achievement_type = achievement_type;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }
}
