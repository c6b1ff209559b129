/*
 * Carries the topic, text and an optional string-to-string extension map for posting a comment, as
 * public fields with getters and a name=value toString.
 */
package com.alibaba.dingpaas.chat;

import java.util.HashMap;

public final class SendCommentReq {

    public SendCommentReq(String topicId,
                          String content,
                          HashMap<String, String> extension) {
        super();
        this.topicId = topicId;
        this.content = content;
        // The map is kept by reference, not copied, so the caller's later edits change this
        // request.
        this.extension = extension;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("SendCommentReq").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("content").append("=").append(content).append(",");
        os.append("extension").append("=").append(extension);
        os.append("}");
        return os.toString();
    }

    public SendCommentReq() {
    }

    public String topicId;
    public String content;
    /**
     * The map is null on a no-argument instance, and toString then prints extension=null.
     */
    public HashMap<String, String> extension;
}
