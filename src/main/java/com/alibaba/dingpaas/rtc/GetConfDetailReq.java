/*
 * Wraps the single conference id used to request a conference's details; the no-arg form sets it
 * to "".
 */
package com.alibaba.dingpaas.rtc;

public final class GetConfDetailReq {
    public String confId;

    public GetConfDetailReq(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    @Override
    public String toString() {
        return "GetConfDetailReq{" +
                "confId=" + confId +
                "}";
    }

    public GetConfDetailReq() {
        this.confId = "";
    }
}
