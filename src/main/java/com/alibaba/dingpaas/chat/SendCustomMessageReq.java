/*
 * Carries a topic id and a free-form body string for a custom message, as public fields with
 * getters and a name=value toString.
 */
package com.alibaba.dingpaas.chat;

public final class SendCustomMessageReq {

    public SendCustomMessageReq(String topicId,
                                String body) {
        super();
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
        StringBuilder os = new StringBuilder();
        os.append("SendCustomMessageReq").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("body").append("=").append(body);
        os.append("}");
        return os.toString();
    }

    public SendCustomMessageReq() {
        super();
    }

    public String topicId;
    /**
     * body starts as an empty string rather than null, unlike topicId; the two-argument
     * constructor replaces it with whatever is passed, null included.
     */
    public String body = "";
}
