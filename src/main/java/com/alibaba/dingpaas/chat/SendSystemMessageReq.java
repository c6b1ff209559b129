/*
 * Holds the topic ID and body for a system message sent to a whole topic, with getters and a
 * toString that prints both fields.
 */
package com.alibaba.dingpaas.chat;

/*SendSystemMessageReq：发送系统消息请求相关信息*/
public final class SendSystemMessageReq {
    //话题ID
    public String topicId;
    //正文
    public String body;

    public SendSystemMessageReq(
            String topicId,
            String body) {
        this.topicId = topicId;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        return "SendSystemMessageReq{" +
                "topicId=" + topicId +
                "," + "body=" + body +
                "}";
    }

    public SendSystemMessageReq() {
        // Only body becomes an empty string; topicId remains null.
        body = "";
    }

}
