package com.fenratia.gkid.network.home;

/**
 * Marks one teacher message as read; message_id is the message's content_id.
 */
public class TeacherMessageReadReq {

    private String message_id;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
