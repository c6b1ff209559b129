/*
 * Carries the topic, body and recipient list for a system message sent to chosen users of a topic.
 * Fields are public and also read through getters, and toString prints all three in declaration
 * order.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

/*SendSystemMessageToUsersReq：发送系统消息给话题指定用户的请求相关信息*/
public final class SendSystemMessageToUsersReq {
    //话题ID
    public String topicId;
    //正文
    public String body;
    //消息接收者
    public ArrayList<String> receiverList;

    public SendSystemMessageToUsersReq(
            String topicId,
            String body,
            ArrayList<String> receiverList) {
        this.topicId = topicId;
        this.body = body;
        // Keeps the passed list itself rather than a copy, so the caller and getReceiverList share
        // one list.
        this.receiverList = receiverList;
    }

    public String getBody() {
        return body;
    }

    public ArrayList<String> getReceiverList() {
        return receiverList;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        return "SendSystemMessageToUsersReq{" +
                "topicId=" + topicId +
                "," + "body=" + body +
                "," + "receiverList=" + receiverList +
                "}";
    }

    /**
     * Sets body to empty but leaves topicId and receiverList null.
     */
    public SendSystemMessageToUsersReq() {
        body = "";
    }

}
