/*
 * Request for RtcManager.setLayout: a conference ID, a list of target user IDs and an integer
 * layout mode. It provides getters and a toString.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

/** 调整会议布局 请求参数 */
public final class SetLayoutReq {
    /** 会议 id */
    public String confId;

    /** 目标用户id列表 */
    public ArrayList<String> userIds;

    /** 布局模式 */
    public int model;

    public SetLayoutReq(String confId, ArrayList<String> userIds, int model) {
        this.confId = confId;
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // appear in this request, and getUserIds returns the same list.
        this.userIds = userIds;
        this.model = model;
    }

    public String getConfId() {
        return this.confId;
    }

    public int getModel() {
        return this.model;
    }

    public ArrayList<String> getUserIds() {
        return this.userIds;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("SetLayoutReq");
        {
            s.append("{");
            s.append("confId=");
            s.append(this.confId);
            s.append(",");
            s.append("userIds=");
            // ArrayList.toString renders the list as [u1, u2]. If no list was set, it prints null.
            s.append(this.userIds);
            s.append(",");
            s.append("model=");
            s.append(this.model);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public SetLayoutReq() {
        // Unlike the other fields, userIds is not set here and stays null, so toString prints
        // userIds=null.
        this.confId = "";
        this.model = 0;
    }
}
