/*
 * Request to send a system message body to a list of receiver ids; its fields and behaviour match
 * the custom message request.
 */
package com.alibaba.dingpaas.room;

import java.util.ArrayList;

public final class SendSystemMessageToUsersReq {
    /** 消息体 */
    public String body;

    /** 接受者Id列表 */
    public ArrayList<String> receiverList;

    /**
     * Keeps the given list object itself rather than a copy, so later changes to that list change
     * this request.
     */
    public SendSystemMessageToUsersReq(String body, ArrayList<String> receiverList) {
        this.body = body;
        this.receiverList = receiverList;
    }

    public String getBody() {
        return this.body;
    }

    public ArrayList<String> getReceiverList() {
        return this.receiverList;
    }

    @Override
    public String toString() {
        return "SendSystemMessageToUsersReq{"
                + "body="
                + body
                + ","
                + "receiverList="
                + receiverList
                + "}";
    }

    /**
     * body starts empty while receiverList stays null, so a request built this way has no
     * receivers until the field is assigned.
     */
    public SendSystemMessageToUsersReq() {
        this.body = "";
    }
}
