/*
 * Carries the topic id and the user to unmute for a cancel-mute request, as public fields with
 * getters and a name=value toString.
 */
package com.alibaba.dingpaas.chat;

public final class CancelMuteUserReq {

    public CancelMuteUserReq(String topicId,
                             String cancelMuteUser) {
        super();
        this.topicId = topicId;
        this.cancelMuteUser = cancelMuteUser;
    }

    public String getCancelMuteUser() {
        return cancelMuteUser;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("CancelMuteUserReq").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("cancelMuteUser").append("=").append(cancelMuteUser);
        os.append("}");
        return os.toString();
    }

    /**
     * Leaves both fields null until they are assigned directly.
     */
    public CancelMuteUserReq() {
    }

    public String topicId;
    public String cancelMuteUser;
}
