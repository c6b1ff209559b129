/*
 * Holds one comment as a mutable value: topic and comment ids, an int type, creator id and nick,
 * text, a long creation time and a string-to-string extension map. Fields are public and also
 * readable through getters, and toString lists them in declaration order.
 */
package com.alibaba.dingpaas.chat;

import java.util.HashMap;

public final class CommentModel {

    public CommentModel(String topicId,
                        String commentId,
                        int type,
                        String creatorId,
                        String creatorNick,
                        String content,
                        long createAt,
                        HashMap<String, String> extension) {
        super();
        this.topicId = topicId;
        this.commentId = commentId;
        this.type = type;
        this.creatorId = creatorId;
        this.creatorNick = creatorNick;
        this.content = content;
        this.createAt = createAt;
        // The map is kept by reference, not copied, so later changes the caller makes to it show
        // through getExtension.
        this.extension = extension;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    /**
     * Returns the same map instance the object holds, so edits to the result change this comment.
     */
    public HashMap<String, String> getExtension() {
        return extension;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("CommentModel").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("commentId").append("=").append(commentId).append(",");
        os.append("type").append("=").append(type).append(",");
        os.append("creatorId").append("=").append(creatorId).append(",");
        os.append("creatorNick").append("=").append(creatorNick).append(",");
        os.append("content").append("=").append(content).append(",");
        // createAt is appended as a raw long with no date formatting, such as createAt=0 for a
        // no-argument instance.
        os.append("createAt").append("=").append(createAt).append(",");
        // HashMap prints as {key=value, ...} in no fixed order, or as null when no map was set.
        os.append("extension").append("=").append(extension);
        os.append("}");
        return os.toString();
    }

    /**
     * Leaves every string and the map null, with type and createAt at 0.
     */
    public CommentModel() {
    }

    public String topicId;
    public String commentId;
    // 评论类型
    public int type = 0;
    public String creatorId;
    public String creatorNick;
    public String content;
    /**
     * The unit of this value is not defined anywhere in this class.
     */
    public long createAt = 0;
    public HashMap<String, String> extension;
}
