/*
 * Carries a topic id, the user to mute and a mute time for a mute request, as public fields with
 * getters and a name=value toString.
 */
package com.alibaba.dingpaas.chat;

public final class MuteUserReq {

    public MuteUserReq(String topicId,
                       String muteUser,
                       int muteTime) {
        super();
        this.topicId = topicId;
        this.muteUser = muteUser;
        // muteTime is stored unchecked, so zero and negative values pass through unchanged.
        this.muteTime = muteTime;
    }

    public int getMuteTime() {
        return muteTime;
    }

    public String getMuteUser() {
        return muteUser;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("MuteUserReq").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("muteUser").append("=").append(muteUser).append(",");
        os.append("muteTime").append("=").append(muteTime);
        os.append("}");
        return os.toString();
    }

    public MuteUserReq() {
    }

    public String topicId;
    public String muteUser;
    /**
     * The default is 0, and no unit for the value is fixed by this class.
     */
    public int muteTime = 0;
}
