/*
 * Carries the topic, message body and recipient list for sending a custom message to chosen users
 * of a topic. Fields are public and also read through getters, and toString renders all three.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

/*SendCustomMessageToUsersReq：发送自定义消息给话题指定用户的请求相关信息*/
public final class SendCustomMessageToUsersReq {
    //话题ID
    public String topicId;
    //正文
    public String body;
    //消息接收者
    public ArrayList<String> receiverList;

    public SendCustomMessageToUsersReq(
            String topicId,
            String body,
            ArrayList<String> receiverList) {
        this.topicId = topicId;
        this.body = body;
        // Stores the caller's list reference as is, so later changes to that list show through
        // getReceiverList.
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
        return "SendCustomMessageToUsersReq{" +
                "topicId=" + topicId +
                "," + "body=" + body +
                "," + "receiverList=" + receiverList +
                "}";
    }

    /**
     * Only body gets a default here, so topicId and receiverList stay null until assigned.
     */
    public SendCustomMessageToUsersReq() {
        body = "";
    }

}
