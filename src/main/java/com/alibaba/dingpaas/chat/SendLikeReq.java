/*
 * Holds a topic ID and a like count. For new SendLikeReq("t1", 3), toString gives
 * SendLikeReq{topicId=t1,count=3}.
 */
package com.alibaba.dingpaas.chat;

/*SendLikeReq：发送点赞请求相关信息*/
public final class SendLikeReq {
    //话题ID
    public String topicId;
    //点赞数量
    public int count;

    public SendLikeReq(
            String topicId,
            int count) {
        this.topicId = topicId;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        return "SendLikeReq{" +
                "topicId=" + topicId +
                "," + "count=" + count +
                "}";
    }

    /**
     * Leaves topicId null. count is already 0 by default, so this assignment only makes it
     * explicit.
     */
    public SendLikeReq() {
        count = 0;
    }

}
