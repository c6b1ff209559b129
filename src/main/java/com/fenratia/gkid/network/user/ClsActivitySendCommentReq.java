/*
 * Holds comment text with a record_id, an int class_id, reply_id and reply_uid, and a status
 * string; each value is set through its own setter with no checks.
 */
package com.fenratia.gkid.network.user;

public class ClsActivitySendCommentReq {
    private String content;
    private String record_id;
    /**
     * An int, so an unset class_id reads as 0 rather than null, unlike the String fields beside
     * it.
     */
    private int class_id;
    /**
     * reply_id and reply_uid stay null unless set, and nothing here requires both or neither.
     */
    private String reply_id;
    private String reply_uid;
    private String status;

    public int getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public String getStatus() {
        return status;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
