/*
 * Holds a comment_id and a record_id as two Strings, both null until their setters run, with no
 * checks.
 */
package com.fenratia.gkid.network.user;

public class ClsDeleteCommentReq {

    private String comment_id;
    private String record_id;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
