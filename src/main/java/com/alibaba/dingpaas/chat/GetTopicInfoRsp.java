/*
 * Holds a topic's like count, comment count and mute flag as public fields with getters. For
 * example, 3 likes, 10 comments and no mute prints
 * GetTopicInfoRsp{likeCount=3,commentCount=10,mute=false}.
 */
package com.alibaba.dingpaas.chat;

public final class GetTopicInfoRsp {

    public GetTopicInfoRsp(int likeCount,
                           int commentCount,
                           boolean mute) {
        super();
        // The counts are stored as given, with no check against negative values.
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.mute = mute;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean getMute() {
        return mute;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("GetTopicInfoRsp").append("{");
        os.append("likeCount").append("=").append(likeCount).append(",");
        os.append("commentCount").append("=").append(commentCount).append(",");
        os.append("mute").append("=").append(mute);
        os.append("}");
        return os.toString();
    }

    /**
     * A no-argument instance reports zero for both counts and mute as false.
     */
    public GetTopicInfoRsp() {
    }

    public int likeCount = 0;
    public int commentCount = 0;
    public boolean mute = false;
}
