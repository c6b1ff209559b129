/*
 * Describes one page request for a topic's comments: topic id, sort type, page number and page
 * size. For example, topic t1, sort 0, page 1, size 20 prints
 * ListCommentReq{topicId=t1,sortType=0,pageNum=1,pageSize=20}.
 */
package com.alibaba.dingpaas.chat;

public final class ListCommentReq {

    public ListCommentReq(String topicId,
                          int sortType,
                          int pageNum,
                          int pageSize) {
        super();
        this.topicId = topicId;
        this.sortType = sortType;
        this.pageNum = pageNum;
        // No range check is done, so zero or negative page numbers and sizes are kept as passed.
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSortType() {
        return sortType;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("ListCommentReq").append("{");
        os.append("topicId").append("=").append(topicId).append(",");
        os.append("sortType").append("=").append(sortType).append(",");
        os.append("pageNum").append("=").append(pageNum).append(",");
        os.append("pageSize").append("=").append(pageSize);
        os.append("}");
        return os.toString();
    }

    public ListCommentReq() {
    }

    public String topicId;
    /**
     * All three ints default to 0, and what 0 means for each is not defined in this class.
     */
    public int sortType = 0;
    public int pageNum = 0;
    public int pageSize = 0;
}
