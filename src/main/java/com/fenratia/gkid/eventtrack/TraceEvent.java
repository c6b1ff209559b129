/*
 * Plain record of a user id, method name, success flag and day value; unlike the classes beside
 * it, it does not extend BaseEvent.
 */
package com.fenratia.gkid.eventtrack;

public class TraceEvent {
    private String user_id;
    private String method;
    private Boolean isSuccess;
    private Integer day;

    public TraceEvent setDay(Integer day) {
        this.day = day;
        return this;
    }

    public TraceEvent setMethod(String method) {
        this.method = method;
        return this;
    }

    /**
     * Writes the isSuccess field; like every setter here it returns this, so calls chain.
     */
    public TraceEvent setSuccess(Boolean success) {
        isSuccess = success;
        return this;
    }

    public TraceEvent setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }
}
